package com.garvoza.server;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the backend's private-car (zhuanche) side: car types and fare rules, nearby
 * drivers, coupons, price estimates, orders, prepayment, bill and payment, reviews and favourite
 * drivers. The driver side does not exist: accept, arrive, start, finish and gps are plain methods
 * that move the stored order and push to the passenger's device.
 */
public class ZhuancheHandlers {
    /** A zhuanche order as findOne answers it; id is the order id under the app's name. */
    public static class ZcOrder extends Store.Order {
        public long id, employId;
        public String employPhone, employPhoto, employName, employNo, carNumber, carName, carTypeName;
        public double employScore, orderScore;
        public String orderContent;
        public transient long groupId, carTypeId, areaId;
        public transient double budgetPay, mileage;
        public transient int time, reminders;
    }

    /** A fare rule: startPrice covers startKm and startMin, then per km and per minute. */
    public static class FareRule {
        public long areaId;
        public double startPrice, startKm, startMin, perKm, perMin, minFare;
    }

    /** A car type with its "tangzu" service entry. */
    public static class CarType {
        public long typeId;
        public String typeName, img, checkedImg;
        public List<Map<String, Object>> services = new ArrayList<>();
    }

    /** A passenger's zhuanche coupon: type 0 discount in tenths, type 1 money off. */
    public static class Coupon {
        public long couponId;
        public int couponType;
        public double couponMoney, couponDiscount;
        transient long passengerId;
        transient boolean used;
    }

    /** A zhuanche driver; the first fields are what the app reads (base.entry.Driver). */
    public static class Driver {
        public long driverId;
        public double driverLat, driverLng, driverStar = 5;
        public String driverName, driverHead;
        public int driverTimes;
        public transient String phone, no, carNumber, carName;
        transient boolean online = true;
        transient double scoreSum;
        transient int scoreCount;
    }

    /** The orders made by one create call and their prepayment. */
    static class Group {
        final List<ZcOrder> orders = new ArrayList<>();
        double budget;
        String payType;
        boolean prepaid;
    }

    /** One line of the "cars" JSON the app sends. */
    static class CarLine {
        long carTypeId, couponIds, areaId;
        int number;
        double budgetPay;
    }

    public static final Map<Long, FareRule> RULES = new LinkedHashMap<>();
    public static final List<CarType> CAR_TYPES = new ArrayList<>();
    public static final Map<Long, Driver> DRIVERS = new LinkedHashMap<>();
    public static final List<Coupon> COUPONS = new ArrayList<>();
    /** passengerId -> favourite driver ids. */
    public static final Map<Long, Set<Long>> FAVOURITES = new LinkedHashMap<>();
    static final Map<Long, Group> GROUPS = new LinkedHashMap<>();

    static void register(StubServer s) {
        final Store st = s.store;
        if (CAR_TYPES.isEmpty()) {
            addCarType(st, "舒适型", rule(st, 10, 3, 10, 2.5, 0.5, 10));
            addCarType(st, "商务型", rule(st, 15, 3, 10, 3.5, 0.8, 15));
            addDriver(st, "王师傅", "13900000001", "沪A12345", "大众帕萨特", 31.2317, 121.4752);
            addDriver(st, "李师傅", "13900000002", "沪B54321", "别克GL8", 31.2397, 121.4998);
        }
        s.route("api/zhuanche/carTypes", r -> CAR_TYPES);
        s.route("api/zhuanche/queryDriver", r -> {
            List<Driver> near = new ArrayList<>();
            for (Driver d : DRIVERS.values()) {
                if (d.online && !busy(st, d.driverId)
                        && km(d.driverLat, d.driverLng, r.dbl("lat"), r.dbl("lng")) <= 5) {
                    near.add(d);
                }
            }
            return near;
        });
        s.route("api/zhuanche/listValidCoupons", r -> {
            List<Coupon> list = new ArrayList<>();
            for (Coupon c : COUPONS) {
                if (c.passengerId == r.lng("passengerId") && !c.used) {
                    list.add(c);
                }
            }
            return list;
        });
        s.route("api/zhuanche/getPrice", r -> {
            FareRule rule = RULES.get(r.lng("areaId"));
            if (rule == null) {
                throw new StubServer.Fail(-1, "该车型暂无计价规则");
            }
            return price(rule, r.dbl("mileage"), (int) r.lng("time"));
        });
        s.route("api/zhuanche/create", r -> create(s, r));
        s.route("api/zhuanche/prepay/balanceOrSign", r -> {
            Group g = group(r);
            Store.Member m = st.member(r.lng("passengerId"));
            charge(m, r.str("payType"), g.budget);
            g.payType = r.str("payType");
            g.prepaid = true;
            for (ZcOrder o : g.orders) {
                o.preyMoney = Math.max(0, o.budgetPay - o.couponMoney);
            }
            return null;
        });
        s.route("api/zhuanche/prepay/wx", r -> wx(st, group(r).payType = "weixin", r));
        s.route("api/zhuanche/prepay/alipay", r -> ali(group(r).payType = "alipay", r.lng("orderGroupId"), r.dbl("money")));
        s.route("api/zhuanche/prepay/union", r -> (group(r).payType = "unionpay") + r.lng("orderGroupId"));
        s.route("api/zhuanche/findOne", r -> {
            ZcOrder o = order(st, r);
            Driver d = DRIVERS.get(o.employId);
            o.employScore = d == null ? 0 : d.driverStar;
            return o;
        });
        s.route("api/zhuanche/orders", r -> {
            List<ZcOrder> all = new ArrayList<>();
            for (Store.Order o : st.orders.values()) {
                if (o instanceof ZcOrder && o.passengerId == r.lng("passengerId")) {
                    all.add(0, (ZcOrder) o);
                }
            }
            int rows = (int) r.lng("rows"), from = (int) (r.lng("page") - 1) * rows;
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("rows", new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + rows, all.size()))));
            page.put("total", all.size());
            return page;
        });
        s.route("api/zhuanche/reminder", r -> {
            ZcOrder o = order(st, r);
            if (o.status > 3) {
                throw new StubServer.Fail(-1, "订单当前状态不能催单");
            }
            o.reminders++;
            return null;
        });
        s.route("api/zhuanche/shareLine", r -> "share/line?orderId=" + order(st, r).orderId);
        s.route("share/line", r -> {
            ZcOrder o = order(st, r);
            return new StubServer.Raw("text/html; charset=utf-8", "<html><body><h3>" + o.employName + " "
                    + o.carNumber + "</h3><p>" + o.startAddress + " → " + o.endAddress + "</p></body></html>");
        });
        s.route("api/zhuanche/payInfo", r -> {
            ZcOrder o = order(st, r);
            Store.Settings.OnlinePay pay = st.settingsOrFirst(o.companyId).onlinePay;
            Store.Member m = st.member(o.passengerId);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("payMoney", payMoney(o));
            info.put("couponMoney", o.couponMoney);
            info.put("yuanchengMoney", o.yuanchengMoney);
            info.put("guoluMoney", o.guoluMoney);
            info.put("otherMoney", o.otherMoney);
            info.put("realCash", o.shouldPay + o.yuanchengMoney + o.otherMoney);
            info.put("preyMoney", o.preyMoney);
            info.put("overdraw", m != null && m.memberCanSign);
            info.put("aliPay", pay.aliPay);
            info.put("unionPay", pay.unionPay);
            info.put("weixinPay", pay.weixinPay);
            return info;
        });
        s.route("api/zhuanche/payStatus", r -> order(st, r).status == 5);
        s.route("api/zhuanche/wxPay", r -> wx(st, unpaid(st, r).payType = "weixin", r));
        s.route("api/zhuanche/aliPay", r -> {
            ZcOrder o = unpaid(st, r);
            return ali(o.payType = "alipay", o.orderId, payMoney(o));
        });
        s.route("api/zhuanche/unionPay", r -> {
            ZcOrder o = unpaid(st, r);
            return (o.payType = "unionpay") + o.orderId;
        });
        s.route("api/zhuanche/finish", r -> {
            ZcOrder o = unpaid(st, r);
            double money = payMoney(o);
            charge(st.member(o.passengerId), r.str("payType"), money);
            o.payType = r.str("payType");
            settle(o, money);
            return null;
        });
        s.route("api/zhuanche/review", r -> {
            ZcOrder o = order(st, r);
            double score = r.dbl("score");
            if (o.status != 5 || o.review) {
                throw new StubServer.Fail(-1, o.review ? "订单已评价" : "订单未完成");
            }
            if (score < 0 || score > 5) {
                throw new StubServer.Fail(-1, "评分无效");
            }
            o.orderScore = score;
            o.orderContent = r.str("content");
            o.review = true;
            Driver d = DRIVERS.get(o.employId);
            d.scoreSum += score;
            d.scoreCount++;
            d.driverStar = Math.round(d.scoreSum / d.scoreCount * 10) / 10.0;
            return null;
        });
        s.route("api/zhuanche/collect", r -> {
            if (st.member(r.lng("passengerId")) == null || !DRIVERS.containsKey(r.lng("employId"))) {
                throw new StubServer.Fail(-1, "司机不存在");
            }
            favourites(r.lng("passengerId")).add(r.lng("employId"));
            return null;
        });
        s.route("api/zhuanche/collects", r -> {
            List<Driver> list = new ArrayList<>();
            for (long id : favourites(r.lng("passengerId"))) {
                list.add(DRIVERS.get(id));
            }
            return list;
        });
        s.route("api/zhuanche/uncollect", r -> {
            favourites(r.lng("passengerId")).remove(r.lng("employId"));
            return null;
        });
    }

    /** The estimate of a fare rule for a mileage (km) and time (min), as getPrice answers it. */
    public static Map<String, Object> price(FareRule rule, double mileage, int time) {
        double mileagePrice = round(rule.perKm * Math.max(0, mileage - rule.startKm));
        double timePrice = round(rule.perMin * Math.max(0, time - rule.startMin));
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("money", round(Math.max(rule.minFare, rule.startPrice + mileagePrice + timePrice)));
        b.put("startPrice", rule.startPrice);
        b.put("mileagePrice", mileagePrice);
        b.put("travelTimePrice", timePrice);
        b.put("pay_detail", String.format("起步价%.2f元+里程费%.2f元+时长费%.2f元", rule.startPrice, mileagePrice, timePrice));
        b.put("newAreaId", rule.areaId);
        b.put("time", time);
        b.put("mileage", mileage);
        return b;
    }

    private static Object create(StubServer s, StubServer.Req r) {
        Store st = s.store;
        Store.Member m = st.member(r.lng("passengerId"));
        if (m == null) {
            throw new StubServer.Fail(-1, "请先登录");
        }
        if (st.hasUnfinishedOrder(m.memberId)) {
            throw new StubServer.Fail(BaseHandlers.UNFINISHED, "您有未完成的订单");
        }
        List<CarLine> lines = s.gson.fromJson(r.str("cars"), new TypeToken<List<CarLine>>() {
        }.getType());
        if (r.dbl("startLat") == 0 || lines == null || lines.isEmpty()) {
            throw new StubServer.Fail(-1, "请选择出发地和车型");
        }
        Group g = new Group();
        long groupId = st.nextId();
        for (CarLine line : lines) {
            Coupon c = coupon(m.memberId, line.couponIds);
            for (int i = 0; i < line.number; i++) {
                ZcOrder o = new ZcOrder();
                o.service = "zhuanche";
                o.passengerId = m.memberId;
                o.companyId = r.lng("companyId");
                o.groupId = groupId;
                o.carTypeId = line.carTypeId;
                o.areaId = line.areaId;
                o.carTypeName = typeName(line.carTypeId);
                o.serverTime = r.lng("startTime");
                o.startAddress = r.str("startAddress");
                o.startLat = r.dbl("startLat");
                o.startLng = r.dbl("startLng");
                o.endAddress = r.str("endAddress");
                o.endLat = r.dbl("endLat");
                o.endLng = r.dbl("endLng");
                o.budgetPay = line.budgetPay;
                o.mileage = r.dbl("mileage");
                o.time = (int) r.lng("time");
                if (c != null && i == 0) {
                    c.used = true;
                    o.couponMoney = discount(c, line.budgetPay);
                }
                st.putOrder(o).id = o.orderId;
                g.orders.add(o);
                g.budget += o.budgetPay - o.couponMoney;
            }
        }
        GROUPS.put(groupId, g);
        Store.Settings.OnlinePay pay = st.settingsOrFirst(r.lng("companyId")).onlinePay;
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("prePay", "true".equals(r.str("prePay")));
        res.put("aliPay", pay.aliPay);
        res.put("weixinPay", pay.weixinPay);
        res.put("overdraw", m.memberCanSign);
        res.put("budgetPay", round(g.budget));
        res.put("orderGroupId", groupId);
        res.put("groupType", "zhuanche");
        return res;
    }

    /** The coupon's deduction from an amount, as the app computes it (EMUtil.subMoney). */
    static double discount(Coupon c, double amount) {
        double pay = amount;
        if (c.couponType == 0 && c.couponDiscount > 0) {
            pay = round1(amount * 0.1 * c.couponDiscount);
        } else if (c.couponType == 1) {
            pay = round1(Math.max(0, amount - c.couponMoney));
        }
        return round1(amount - pay);
    }

    private static double round1(double v) {
        return new java.math.BigDecimal(Double.toString(v)).setScale(1, java.math.RoundingMode.HALF_UP).doubleValue();
    }

    // ---- driver side and test seeds ----

    /** The nearest idle driver takes the order (status 2); the passenger hears ORDER_ACCEPT_ZHUANCHE. */
    public static Driver accept(StubServer s, long orderId) {
        Driver best = null;
        synchronized (s.store) {
            ZcOrder o = (ZcOrder) s.store.order(orderId);
            for (Driver d : DRIVERS.values()) {
                if (d.online && !busy(s.store, d.driverId) && (best == null
                        || km(d.driverLat, d.driverLng, o.startLat, o.startLng) < km(best.driverLat, best.driverLng, o.startLat, o.startLng))) {
                    best = d;
                }
            }
            if (best == null) {
                throw new IllegalStateException("no idle driver");
            }
            o.status = 2;
            o.employId = best.driverId;
            o.employName = best.driverName;
            o.employPhone = best.phone;
            o.employPhoto = best.driverHead;
            o.employNo = best.no;
            o.carNumber = best.carNumber;
            o.carName = best.carName;
        }
        push(s, orderId, "ORDER_ACCEPT_ZHUANCHE", "司机已接单");
        return best;
    }

    /** The driver is at the pickup (status 3). */
    public static void arrive(StubServer s, long orderId) {
        move(s, orderId, 3, "WAIT_ORDER_ZHUANCHE", "司机已到达");
    }

    /** The trip starts (status 4). */
    public static void start(StubServer s, long orderId) {
        move(s, orderId, 4, "RUN_ORDER_ZHUAN", "服务已开始");
    }

    /** The trip ends: the fare is computed from its mileage (km) and time (min), plus tolls. */
    public static void finish(StubServer s, long orderId, double mileage, int minutes, double toll) {
        synchronized (s.store) {
            ZcOrder o = (ZcOrder) s.store.order(orderId);
            o.mileage = mileage;
            o.time = minutes;
            o.shouldPay = (Double) price(RULES.get(o.areaId), mileage, minutes).get("money");
            o.guoluMoney = toll;
            o.treatment = true;
            DRIVERS.get(o.employId).driverTimes++;
        }
        push(s, orderId, "ORDER_CONFIRM_ZHUAN", "行程结束，请支付");
    }

    /** The driver's position report; the fare so far is computed from mileage and runTime (s). */
    public static void gps(StubServer s, long orderId, double lat, double lng, double mileage, int runTime) {
        ZcOrder o = (ZcOrder) s.store.order(orderId);
        Driver d = DRIVERS.get(o.employId);
        d.driverLat = lat;
        d.driverLng = lng;
        double fare = (Double) price(RULES.get(o.areaId), mileage, (runTime + 59) / 60).get("money");
        PushHandlers.gps(s, o, d.driverId, lat, lng, mileage, runTime, fare);
    }

    /** The payment host confirms the third-party payment started for the order. */
    public static void thirdPartyPaid(StubServer s, long orderId) {
        synchronized (s.store) {
            ZcOrder o = (ZcOrder) s.store.order(orderId);
            if (o.payType != null && o.status == 4 && o.treatment) {
                settle(o, payMoney(o));
            }
        }
    }

    public static Coupon addCoupon(StubServer s, long passengerId, int type, double money, double discount) {
        Coupon c = new Coupon();
        c.couponId = s.store.nextId();
        c.passengerId = passengerId;
        c.couponType = type;
        c.couponMoney = money;
        c.couponDiscount = discount;
        synchronized (s.store) {
            COUPONS.add(c);
        }
        return c;
    }

    public static Driver addDriver(Store st, String name, String phone, String plate, String car, double lat, double lng) {
        Driver d = new Driver();
        d.driverId = st.nextId();
        d.driverName = name;
        d.phone = phone;
        d.no = "D" + d.driverId;
        d.carNumber = plate;
        d.carName = car;
        d.driverLat = lat;
        d.driverLng = lng;
        synchronized (st) {
            DRIVERS.put(d.driverId, d);
        }
        return d;
    }

    // ---- helpers ----

    private static FareRule rule(Store st, double start, double km, double min, double perKm, double perMin, double minFare) {
        FareRule f = new FareRule();
        f.areaId = st.nextId();
        f.startPrice = start;
        f.startKm = km;
        f.startMin = min;
        f.perKm = perKm;
        f.perMin = perMin;
        f.minFare = minFare;
        RULES.put(f.areaId, f);
        return f;
    }

    private static void addCarType(Store st, String name, FareRule rule) {
        CarType t = new CarType();
        t.typeId = st.nextId();
        t.typeName = name;
        Map<String, Object> service = new LinkedHashMap<>();
        service.put("serviceType", "tangzu");
        service.put("serviceTypeId", st.nextId());
        service.put("areaId", rule.areaId);
        t.services.add(service);
        CAR_TYPES.add(t);
    }

    private static String typeName(long typeId) {
        for (CarType t : CAR_TYPES) {
            if (t.typeId == typeId) {
                return t.typeName;
            }
        }
        throw new StubServer.Fail(-1, "车型不存在");
    }

    private static Coupon coupon(long passengerId, long couponId) {
        for (Coupon c : COUPONS) {
            if (c.couponId == couponId && c.passengerId == passengerId && !c.used) {
                return c;
            }
        }
        return null;
    }

    private static Set<Long> favourites(long passengerId) {
        Set<Long> set = FAVOURITES.get(passengerId);
        if (set == null) {
            set = new LinkedHashSet<>();
            FAVOURITES.put(passengerId, set);
        }
        return set;
    }

    private static boolean busy(Store st, long driverId) {
        for (Store.Order o : st.orders.values()) {
            if (o instanceof ZcOrder && ((ZcOrder) o).employId == driverId && o.status >= 2 && o.status <= 4) {
                return true;
            }
        }
        return false;
    }

    private static Group group(StubServer.Req r) {
        Group g = GROUPS.get(r.lng("orderGroupId"));
        if (g == null) {
            throw new StubServer.Fail(-1, "订单不存在");
        }
        if (g.prepaid) {
            throw new StubServer.Fail(-1, "订单已预付");
        }
        return g;
    }

    private static ZcOrder order(Store st, StubServer.Req r) {
        Store.Order o = st.order(r.lng("orderId"));
        if (!(o instanceof ZcOrder)) {
            throw new StubServer.Fail(-1, "订单不存在");
        }
        return (ZcOrder) o;
    }

    private static ZcOrder unpaid(Store st, StubServer.Req r) {
        ZcOrder o = order(st, r);
        if (o.status != 4 || !o.treatment) {
            throw new StubServer.Fail(-1, o.status == 5 ? "订单已支付" : "行程未结束");
        }
        return o;
    }

    /** Takes money from the member's balance, or records it as owed (sign). */
    private static void charge(Store.Member m, String payType, double money) {
        if ("balance".equals(payType)) {
            if (m == null || m.memberBalance < money) {
                throw new StubServer.Fail(-1, "余额不足");
            }
            m.memberBalance = round(m.memberBalance - money);
        } else if ("sign".equals(payType)) {
            if (m == null || !m.memberCanSign) {
                throw new StubServer.Fail(-1, "不能签单");
            }
            m.debt += money;
        } else {
            throw new StubServer.Fail(-1, "不支持的支付方式");
        }
    }

    private static void settle(ZcOrder o, double money) {
        o.status = 5;
        o.treatment = false;
        o.review = false;
        o.realPay = money;
    }

    static double payMoney(Store.Order o) {
        return round(Math.max(0, o.shouldPay + o.yuanchengMoney + o.otherMoney + o.guoluMoney - o.couponMoney - o.preyMoney));
    }

    /**
     * Sends back the WeChat Pay app fields with partnerid fixed to "stub", a prepayid built from
     * the channel name and a fresh store id, and sign copied from the request. WeChat Pay instead
     * expects a prepayid issued by its own order call and a sign computed over these fields with
     * the merchant key.
     */
    private static Object wx(Store st, String channel, StubServer.Req r) {
        Map<String, Object> wx = new LinkedHashMap<>();
        wx.put("appid", r.str("appId"));
        wx.put("partnerid", "stub");
        wx.put("prepayid", channel + st.nextId());
        wx.put("package", "Sign=WXPay");
        wx.put("noncestr", Long.toHexString(System.nanoTime()));
        wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        wx.put("sign", r.str("sign"));
        return wx;
    }

    /**
     * Builds an Alipay order string that holds only out_trade_no, total_amount and subject. An
     * Alipay app payment order string also carries app_id, method and a sign, among other fields,
     * none of which appear here.
     */
    private static Object ali(String channel, long id, double money) {
        Map<String, Object> ali = new LinkedHashMap<>();
        ali.put("url", "out_trade_no=" + id + "&total_amount=" + money + "&subject=" + channel);
        return ali;
    }

    private static void move(StubServer s, long orderId, int status, String type, String text) {
        synchronized (s.store) {
            s.store.order(orderId).status = status;
        }
        push(s, orderId, type, text);
    }

    private static void push(StubServer s, long orderId, String type, String text) {
        Store.Member m = s.store.member(s.store.order(orderId).passengerId);
        s.pushTo(m, PushHandlers.message(type, "温馨提示", text, orderId));
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
