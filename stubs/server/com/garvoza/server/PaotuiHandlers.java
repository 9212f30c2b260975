/*
 * State lives in static maps and lists shared by every server, and register seeds area 1's tariff
 * and two types only while TYPES is empty, under the Store lock. Create parses the multipart body
 * first, so later parameter reads see its text fields. It then refuses blacklisted members or
 * those with an unfinished order, spends a matching coupon, stores the order and routes each
 * uploaded file at its own path. The driver-side statics set a status through move and push to the
 * passenger. Review folds the score into the driver's average: the first review replaces the
 * starting 5.
 */
package com.garvoza.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's errand (paotui) endpoints: errand types, nearby errand drivers,
 * coupons, the price for an area's tariff, orders (create, one, paged list), reminders and reviews.
 * The driver side is the public static methods that move an order and push to the passenger.
 */
public class PaotuiHandlers {
    /** An errand type a company offers; endAddress says whether an end site is required. */
    public static class Type {
        public long id, areaId, companyId;
        public String typeName, startHint, endHint, companyName;
        public boolean endAddress;
    }

    /** An errand driver; online ones are offered near a position and may take orders. */
    public static class ErrandDriver {
        public long driverId;
        public double driverLat, driverLng, driverStar = 5;
        public String driverName, driverHead;
        transient String phone, no;
        transient boolean online = true;
        transient int reviews;
    }

    /** An errand coupon: type 0 a discount in tenths, type 1 money off. */
    public static class Coupon {
        public long couponId;
        public int couponType;
        public double couponMoney, couponDiscount;
        transient long memberId, expires = Long.MAX_VALUE;
        transient boolean used;
    }

    /** An errand order with the fields the errand screens read. */
    public static class ErrandOrder extends Store.Order {
        public String orderType, memo, content, imgs, orderContent;
        public String employName, employNo, employPhoto, employPhone;
        public double employScore, orderScore, mileage;
        public long employId, startTime;
        public int travelTime;
        transient long typeId;
        transient int reminders;
    }

    /** An area's tariff: start price, per km, per minute. */
    public static final Map<Long, double[]> TARIFFS = new HashMap<>();
    public static final List<Type> TYPES = new ArrayList<>();
    public static final List<ErrandDriver> DRIVERS = new ArrayList<>();
    public static final List<Coupon> COUPONS = new ArrayList<>();
    /** path -> uploaded photo. */
    static final Map<String, byte[]> PHOTOS = new HashMap<>();

    static void register(StubServer s) {
        final Store st = s.store;
        synchronized (st) {
            if (TYPES.isEmpty()) {
                TARIFFS.put(1L, new double[]{8, 2, 0.5});
                addType(1, 1, "帮我送", true, "取件地址", "送达地址");
                addType(1, 1, "帮我办", false, "办事地址", "");
            }
        }
        s.route("api/errand/v2/orderType", r -> {
            List<Type> list = new ArrayList<>();
            for (Type t : TYPES) {
                if (t.companyId == r.lng("companyId")) {
                    list.add(t);
                }
            }
            return list.isEmpty() ? typesOf(st.companies.keySet().iterator().next()) : list;
        });
        s.route("api/errand/queryErrandDriver", r -> {
            List<ErrandDriver> list = new ArrayList<>();
            for (ErrandDriver d : DRIVERS) {
                if (d.online && km(d.driverLat, d.driverLng, r.dbl("lat"), r.dbl("lng")) <= r.dbl("scope")) {
                    list.add(d);
                }
            }
            return list;
        });
        s.route("api/errand/listValidCouponsByPassenger", r -> {
            List<Coupon> list = new ArrayList<>();
            for (Coupon c : COUPONS) {
                if (c.memberId == r.lng("passengerId") && !c.used && c.expires > System.currentTimeMillis()) {
                    list.add(c);
                }
            }
            return list;
        });
        s.route("member/api/rest/v3/getNewPrice", r -> price(r.lng("areaId"), r.dbl("mileage"), (int) r.lng("time")));
        s.route("api/errand/v2/orders/create", r -> create(s, r));
        s.route("api/errand/v2/orders/findOne", r -> order(st, r.lng("orderId")));
        s.route("api/errand/v2/orders/findOrder", r -> {
            List<ErrandOrder> mine = new ArrayList<>();
            for (Store.Order o : st.orders.values()) {
                if (o instanceof ErrandOrder && o.passengerId == r.lng("passengerId")) {
                    mine.add(0, (ErrandOrder) o);
                }
            }
            int rows = (int) r.lng("rows"), from = (int) (r.lng("page") - 1) * rows;
            Map<String, Object> page = new HashMap<>();
            page.put("rows", mine.subList(Math.min(from, mine.size()), Math.min(from + rows, mine.size())));
            page.put("total", mine.size());
            return page;
        });
        s.route("api/errand/v2/orders/reminder", r -> {
            ErrandOrder o = order(st, r.lng("orderId"));
            if (o.status > 1) {
                throw new StubServer.Fail(-1, "订单已被接单");
            }
            o.reminders++;
            return null;
        });
        s.route("api/errand/v2/orders/review", r -> {
            ErrandOrder o = order(st, r.lng("orderId"));
            if (o.status != ErrandPayHandlers.FINISHED || o.review) {
                throw new StubServer.Fail(-1, "订单不能评价");
            }
            o.review = true;
            o.orderScore = r.dbl("score");
            o.orderContent = r.str("content");
            ErrandDriver d = driver(o.employId);
            d.driverStar = (d.driverStar * d.reviews + o.orderScore) / ++d.reviews;
            o.employScore = d.driverStar;
            return null;
        });
    }

    /** Adds an errand type for the company and area. */
    public static Type addType(long companyId, long areaId, String name, boolean endAddress, String startHint, String endHint) {
        Type t = new Type();
        t.id = TYPES.size() + 1;
        t.companyId = companyId;
        t.areaId = areaId;
        t.typeName = name;
        t.endAddress = endAddress;
        t.startHint = startHint;
        t.endHint = endHint;
        TYPES.add(t);
        return t;
    }

    public static ErrandDriver addDriver(Store st, String name, String phone, double lat, double lng) {
        ErrandDriver d = new ErrandDriver();
        d.driverId = st.nextId();
        d.driverName = name;
        d.phone = phone;
        d.no = "PT" + d.driverId;
        d.driverLat = lat;
        d.driverLng = lng;
        synchronized (st) {
            DRIVERS.add(d);
        }
        return d;
    }

    public static Coupon addCoupon(Store st, long memberId, int type, double money, double discount) {
        Coupon c = new Coupon();
        c.couponId = st.nextId();
        c.memberId = memberId;
        c.couponType = type;
        c.couponMoney = money;
        c.couponDiscount = discount;
        synchronized (st) {
            COUPONS.add(c);
        }
        return c;
    }

    /** The tariff's price: start price + km * per km + minutes * per minute, to the fen. */
    static Map<String, Object> price(long areaId, double mileage, int minutes) {
        double[] t = TARIFFS.get(areaId);
        if (t == null) {
            throw new StubServer.Fail(-1, "该区域暂未开通跑腿");
        }
        double mileagePrice = round(mileage * t[1]), timePrice = round(minutes * t[2]);
        Map<String, Object> b = new HashMap<>();
        b.put("startPrice", t[0]);
        b.put("mileagePrice", mileagePrice);
        b.put("travelTimePrice", timePrice);
        b.put("money", round(t[0] + mileagePrice + timePrice));
        return b;
    }

    private static Object create(StubServer s, StubServer.Req r) {
        Store st = s.store;
        Map<String, byte[]> files = multipart(r);
        Store.Member m = st.member(r.lng("passengerId"));
        if (m == null || m.memberInBlackList) {
            throw new StubServer.Fail(-1, "用户不能下单");
        }
        if (st.hasUnfinishedOrder(m.memberId)) {
            throw new StubServer.Fail(BaseHandlers.UNFINISHED, "您有未完成的订单");
        }
        ErrandOrder o = new ErrandOrder();
        o.service = "paotui";
        o.passengerId = m.memberId;
        o.companyId = r.lng("companyId");
        o.typeId = r.lng("orderTypeId");
        for (Type t : TYPES) {
            if (t.id == o.typeId) {
                o.orderType = t.typeName;
            }
        }
        o.startLat = r.dbl("startLat");
        o.startLng = r.dbl("startLng");
        o.startAddress = r.str("startAddress");
        o.endLat = r.dbl("deliverLat");
        o.endLng = r.dbl("deliverLng");
        o.endAddress = r.str("deliverAddress");
        o.memo = o.content = r.str("content");
        o.mileage = r.dbl("mileage");
        o.travelTime = (int) r.lng("travelTime");
        o.startTime = r.lng("startTime");
        o.shouldPay = r.dbl("shouldPay");
        for (Coupon c : COUPONS) {
            if (c.couponId == r.lng("couponId") && c.memberId == m.memberId && !c.used) {
                c.used = true;
                o.couponMoney = c.couponType == 0 ? round(o.shouldPay * (1 - c.couponDiscount / 10))
                        : Math.min(o.shouldPay, c.couponMoney);
            }
        }
        st.putOrder(o);
        StringBuilder imgs = new StringBuilder();
        for (Map.Entry<String, byte[]> f : files.entrySet()) {
            String path = "upload/errand/" + o.orderId + "_" + f.getKey() + ".png";
            PHOTOS.put(path, f.getValue());
            s.route(path, q -> new StubServer.Raw("image/png", PHOTOS.get(path)));
            imgs.append(imgs.length() > 0 ? "," : "").append(path).append('-').append(path);
        }
        o.imgs = imgs.length() > 0 ? imgs.toString() : null;
        return o.orderId;
    }

    /** Puts the text fields of a multipart form into the params; returns the files by field name. */
    private static Map<String, byte[]> multipart(StubServer.Req r) {
        Map<String, byte[]> files = new java.util.TreeMap<>();
        String boundary = "--" + r.contentType.substring(r.contentType.indexOf("boundary=") + 9);
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int n = part.indexOf("name=\"");
            if (head < 0 || n < 0) {
                continue;
            }
            String name = part.substring(n + 6, part.indexOf('"', n + 6));
            byte[] value = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, head).contains("filename=")) {
                files.put(name, value);
            } else {
                r.params.put(name, new String(value, StandardCharsets.UTF_8));
            }
        }
        return files;
    }

    static ErrandOrder order(Store st, long orderId) {
        Store.Order o = st.order(orderId);
        if (!(o instanceof ErrandOrder)) {
            throw new StubServer.Fail(-1, "订单不存在");
        }
        return (ErrandOrder) o;
    }

    static ErrandDriver driver(long driverId) {
        for (ErrandDriver d : DRIVERS) {
            if (d.driverId == driverId) {
                return d;
            }
        }
        throw new StubServer.Fail(-1, "司机不存在");
    }

    private static List<Type> typesOf(long companyId) {
        List<Type> list = new ArrayList<>();
        for (Type t : TYPES) {
            if (t.companyId == companyId) {
                list.add(t);
            }
        }
        return list;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    // ---- the driver side ----

    /** The driver takes the order (status 2): ORDER_ACCEPT_ERRAND. */
    public static void accept(StubServer s, long orderId, ErrandDriver d) {
        ErrandOrder o = move(s, orderId, 2);
        synchronized (s.store) {
            o.employId = d.driverId;
            o.employName = d.driverName;
            o.employNo = d.no;
            o.employPhone = d.phone;
            o.employPhoto = d.driverHead;
            o.employScore = d.driverStar;
        }
        push(s, o, "ORDER_ACCEPT_ERRAND", "司机已接单");
    }

    /** The service starts (status 3): RUN_ORDER_ERRAND. */
    public static void start(StubServer s, long orderId) {
        push(s, move(s, orderId, 3), "RUN_ORDER_ERRAND", "跑腿服务已开始");
    }

    /** The errand is nearly done: WAIT_ORDER__ERRAND. */
    public static void arrive(StubServer s, long orderId) {
        push(s, order(s.store, orderId), "WAIT_ORDER__ERRAND", "跑腿服务即将完成");
    }

    /** The driver settles the fee (treatment, extra fees): ORDER_CONFIRM_ERRAND. */
    public static void confirm(StubServer s, long orderId, double guolu, double yuancheng, double other) {
        ErrandOrder o = order(s.store, orderId);
        synchronized (s.store) {
            o.treatment = true;
            o.guoluMoney = guolu;
            o.yuanchengMoney = yuancheng;
            o.otherMoney = other;
        }
        push(s, o, "ORDER_CONFIRM_ERRAND", "订单待支付");
    }

    /** The driver side cancels the order (status 5): CANCEL_ORDER_ERRAND. */
    public static void cancel(StubServer s, long orderId) {
        push(s, move(s, orderId, 5), "CANCEL_ORDER_ERRAND", "订单已取消");
    }

    /** The driver's position for the running order. */
    public static void gps(StubServer s, long orderId, double lat, double lng) {
        ErrandOrder o = order(s.store, orderId);
        PushHandlers.gps(s, o, o.employId, lat, lng, o.mileage, o.travelTime * 60, o.shouldPay);
    }

    private static ErrandOrder move(StubServer s, long orderId, int status) {
        ErrandOrder o = order(s.store, orderId);
        synchronized (s.store) {
            o.status = status;
        }
        return o;
    }

    private static void push(StubServer s, ErrandOrder o, String type, String title) {
        s.pushTo(s.store.member(o.passengerId), PushHandlers.message(type, title, title, o.orderId));
    }
}
