/*
 * Each register call builds one instance over the server's Store, seeds three stations, and files
 * it in a weak map that of() reads, so of() gives null for a server never registered. Routes share
 * the instance's stations and coupons maps, and every mutator locks on the Store. Gas orders live
 * in the Store's order map beside other services' orders. The station list works on Gson copies,
 * so its distance and reordered prices never touch stored stations. Pay recomputes the amount to
 * the fen and needs the client's figure within half a fen; only the balance channel marks an order
 * paid, debits and spends the coupon.
 */
package com.garvoza.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stands in for the backend's fuel-station endpoints (base.api.DjService, gasstation block): brands,
 * stations near a point (filtered, paged by distance), a station with its prices and newest review,
 * reviews, the member discount and coupons, paying for fuel (balance debited; WeChat, Alipay and
 * UnionPay orders stay unpaid, as their stand-ins never pay), reviews of fill-ups and gas orders.
 */
public class GasHandlers {
    /** A station; reviews stay on the server. */
    public static class Station {
        public long gsId;
        public String name, brand, serviceNo, county, address, distanceStr;
        public double lat, lng, reviewScore;
        public boolean privilege;
        public Review review;
        public List<Price> priceList = new ArrayList<>();
        transient List<Review> reviews = new ArrayList<>();

        public Station price(String gasNum, double price, String straightDown) {
            Price p = new Price();
            p.id = priceList.size() + 1;
            p.gasNum = gasNum;
            p.price = price;
            p.straightDown = straightDown;
            priceList.add(p);
            return this;
        }
    }

    public static class Price {
        public long id;
        public String gasNum, straightDown;
        public double price;
    }

    public static class Review {
        public String clientName, clientPhoto, content;
        public double score;
        public long created, updated;
    }

    /** A coupon as the pay screen reads it (Coupon2). */
    public static class Coupon {
        public long couponId;
        public int couponType;
        public double couponMoney, couponDiscount;
        public transient long owner;
        public transient boolean used;
    }

    /** A fill-up; only paid ones are listed and may be reviewed. */
    public static class GasOrder extends Store.Order {
        public String orderNum, gsName, serviceNo, gasNum, gun, reviewContent;
        public long gsId, created;
        public double money, realMoney, discountMoney, reviewScore;
        public transient boolean paid;
        public transient long couponId;
    }

    private static final Map<StubServer, GasHandlers> ALL = new WeakHashMap<>();

    public final Map<Long, Station> stations = new LinkedHashMap<>();
    public final Map<Long, Coupon> coupons = new LinkedHashMap<>();
    /** memberId -> member discount in tenths (9 = 10% off); none when absent. */
    public final Map<Long, Double> discounts = new HashMap<>();
    private final Store st;

    private GasHandlers(Store st) {
        this.st = st;
        addStation("中石化人民广场加油站", "中石化", 31.2330, 121.4770, true)
                .price("92", 6.85, "直降0.30元").price("95", 7.29, "直降0.30元").price("0", 6.62, null);
        addStation("中石油南京西路加油站", "中石油", 31.2290, 121.4600, false)
                .price("92", 6.88, null).price("95", 7.35, null).price("98", 8.15, null);
        addStation("壳牌陆家嘴加油站", "壳牌", 31.2397, 121.4998, true)
                .price("92", 6.95, "直降0.20元").price("天然气", 4.20, null);
    }

    public static synchronized GasHandlers of(StubServer s) {
        return ALL.get(s);
    }

    public Station addStation(String name, String brand, double lat, double lng, boolean privilege) {
        synchronized (st) {
            Station s = new Station();
            s.gsId = st.nextId();
            s.name = name;
            s.brand = brand;
            s.serviceNo = "S" + s.gsId;
            s.county = "黄浦区";
            s.address = name.replace("加油站", "路" + s.gsId + "号");
            s.lat = lat;
            s.lng = lng;
            s.privilege = privilege;
            stations.put(s.gsId, s);
            return s;
        }
    }

    public Review addReview(long gsId, String clientName, double score, String content) {
        synchronized (st) {
            Review r = new Review();
            r.clientName = clientName;
            r.score = score;
            r.content = content;
            r.created = System.currentTimeMillis();
            stations.get(gsId).reviews.add(0, r);
            return r;
        }
    }

    public Coupon addCoupon(long owner, int type, double value) {
        synchronized (st) {
            Coupon c = new Coupon();
            c.couponId = st.nextId();
            c.owner = owner;
            c.couponType = type;
            if (type == 0) {
                c.couponDiscount = value;
            } else {
                c.couponMoney = value;
            }
            coupons.put(c.couponId, c);
            return c;
        }
    }

    /** A fill-up of the member at the station; a paid one is listed and may be reviewed. */
    public GasOrder addOrder(long passengerId, Station station, String gasNum, double money, double real, boolean paid) {
        synchronized (st) {
            GasOrder o = new GasOrder();
            o.service = "gasstation";
            o.passengerId = passengerId;
            o.gsId = station.gsId;
            o.gsName = station.name;
            o.serviceNo = station.serviceNo;
            o.gasNum = gasNum;
            o.money = money;
            o.realMoney = real;
            o.discountMoney = money - real;
            o.created = System.currentTimeMillis();
            o.paid = paid;
            st.putOrder(o);
            o.orderNum = "G" + o.orderId;
            return o;
        }
    }

    /**
     * The amount to pay, as the pay screen computes it: a member discount d (0 < d < 10) takes
     * money·(1−0.1d) off; a rate coupon c takes money·(1−0.1c) off, and with a member discount only
     * the larger of the two counts; an amount coupon adds to the member discount. Never below 0.
     */
    public static double realMoney(double money, double discount, Coupon coupon) {
        double pMoney = discount > 0 && discount < 10 ? money - money * discount * 0.1 : 0;
        double dMoney = 0;
        if (coupon != null && coupon.couponType == 0) {
            dMoney = money - coupon.couponDiscount * money * 0.1;
            if (pMoney > 0) {
                return Math.max(0, money - Math.max(pMoney, dMoney));
            }
        } else if (coupon != null) {
            dMoney = coupon.couponMoney;
        }
        return Math.max(0, money - pMoney - dMoney);
    }

    static void register(StubServer s) {
        GasHandlers g = new GasHandlers(s.store);
        synchronized (GasHandlers.class) {
            ALL.put(s, g);
        }
        s.route("api/gasstation/brands", r -> {
            LinkedHashSet<String> brands = new LinkedHashSet<>();
            for (Station each : g.stations.values()) {
                brands.add(each.brand);
            }
            return brands;
        });
        s.route("api/gasstation/stations", r -> {
            String brand = r.str("brand"), gasNum = r.str("gasNum");
            final Map<Station, Double> far = new HashMap<>();
            List<Station> found = new ArrayList<>();
            for (Station each : g.stations.values()) {
                Price p = price(each, gasNum);
                if ((brand == null || brand.equals(each.brand)) && (gasNum == null || p != null)
                        && (!"true".equals(r.str("privilege")) || each.privilege)) {
                    Station c = s.gson.fromJson(s.gson.toJson(each), Station.class);
                    double km = km(r.dbl("lat"), r.dbl("lng"), each.lat, each.lng);
                    c.distanceStr = km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km);
                    if (p != null) {
                        c.priceList.remove(each.priceList.indexOf(p));
                        c.priceList.add(0, s.gson.fromJson(s.gson.toJson(p), Price.class));
                    }
                    far.put(c, km);
                    found.add(c);
                }
            }
            Collections.sort(found, Comparator.comparing(far::get));
            return page(found, r);
        });
        s.route("api/gasstation/station", r -> {
            Station each = g.station(r.lng("gsId"));
            Station c = s.gson.fromJson(s.gson.toJson(each), Station.class);
            double sum = 0;
            for (Review v : each.reviews) {
                sum += v.score;
            }
            c.reviewScore = each.reviews.isEmpty() ? 0 : sum / each.reviews.size();
            c.review = each.reviews.isEmpty() ? null : each.reviews.get(0);
            return c;
        });
        s.route("api/gasstation/reviews", r -> page(g.station(r.lng("gsId")).reviews, r));
        s.route("api/gasstation/discount", r -> {
            Store.Member m = member(s.store, r);
            g.station(r.lng("gsId"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("balance", m.memberBalance);
            d.put("discount", g.discount(m.memberId));
            List<Coupon> own = new ArrayList<>();
            for (Coupon c : g.coupons.values()) {
                if (c.owner == m.memberId && !c.used) {
                    own.add(c);
                }
            }
            d.put("coupons", own);
            return d;
        });
        for (String channel : new String[]{"balance", "wx", "alipay", "unionpay"}) {
            s.route("api/gasstation/pay/" + channel, r -> g.pay(channel, r));
        }
        s.route("api/gasstation/review", r -> {
            Store.Member m = member(s.store, r);
            GasOrder o = g.order(r.str("orderNum"));
            if (o == null || o.passengerId != m.memberId || !o.paid) {
                throw new StubServer.Fail(-1, "订单不存在");
            }
            if (o.review) {
                throw new StubServer.Fail(-1, "该订单已评价");
            }
            Review v = g.addReview(o.gsId, r.str("passengerName"), r.dbl("score"), r.str("content"));
            v.clientPhoto = r.str("passengerPhoto");
            o.review = true;
            o.reviewScore = v.score;
            o.reviewContent = v.content;
            return null;
        });
        s.route("api/gasstation/orders", r -> {
            List<GasOrder> own = new ArrayList<>();
            for (Store.Order o : s.store.orders.values()) {
                if (o instanceof GasOrder && ((GasOrder) o).paid && o.passengerId == r.lng("passengerId")) {
                    own.add(0, (GasOrder) o);
                }
            }
            return page(own, r);
        });
    }

    private Object pay(String channel, StubServer.Req r) {
        Store.Member m = member(st, r);
        Station station = station(r.lng("gsId"));
        double money = r.dbl("money");
        if (money < 100 || money > 999.99) {
            throw new StubServer.Fail(-1, "加油金额须在100至999.99元之间");
        }
        Coupon coupon = null;
        if (r.lng("couponId") != 0) {
            coupon = coupons.get(r.lng("couponId"));
            if (coupon == null || coupon.owner != m.memberId || coupon.used) {
                throw new StubServer.Fail(-1, "优惠券不可用");
            }
        }
        double real = Math.round(realMoney(money, discount(m.memberId), coupon) * 100) / 100.0;
        if (Math.abs(real - r.dbl("realMoney")) > 0.005) {
            throw new StubServer.Fail(-1, "支付金额有误");
        }
        boolean balance = "balance".equals(channel);
        if (balance && m.memberBalance < real) {
            throw new StubServer.Fail(-1, "余额不足");
        }
        GasOrder o = addOrder(m.memberId, station, r.str("gasNum"), money, real, balance);
        o.gun = r.str("gun");
        o.couponId = r.lng("couponId");
        o.payType = channel;
        if (balance) {
            m.memberBalance -= real;
            if (coupon != null) {
                coupon.used = true;
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("orderNum", o.orderNum);
        if ("wx".equals(channel)) {
            out.put("appid", "stub");
            out.put("partnerid", "stub");
            out.put("prepayid", "wx" + o.orderNum);
            out.put("package", "Sign=WXPay");
            out.put("noncestr", Long.toHexString(st.nextId()));
            out.put("timestamp", String.valueOf(o.created / 1000));
            out.put("sign", "stub");
        } else if ("alipay".equals(channel)) {
            out.put("orderInfo", "out_trade_no=" + o.orderNum + "&total_amount=" + real + "&subject=gas");
        } else if ("unionpay".equals(channel)) {
            out.put("tn", String.valueOf(o.orderId * 1000 + st.nextId() % 1000));
        }
        return out;
    }

    private double discount(long memberId) {
        Double d = discounts.get(memberId);
        return d == null ? 0 : d;
    }

    private Station station(long gsId) {
        Station s = stations.get(gsId);
        if (s == null) {
            throw new StubServer.Fail(-1, "加油站不存在");
        }
        return s;
    }

    private GasOrder order(String orderNum) {
        for (Store.Order o : st.orders.values()) {
            if (o instanceof GasOrder && ((GasOrder) o).orderNum.equals(orderNum)) {
                return (GasOrder) o;
            }
        }
        return null;
    }

    private static Store.Member member(Store st, StubServer.Req r) {
        Store.Member m = st.member(r.lng("passengerId"));
        if (m == null) {
            throw new StubServer.Fail(-1, "用户不存在");
        }
        return m;
    }

    private static Price price(Station s, String gasNum) {
        for (Price p : s.priceList) {
            if (p.gasNum.equals(gasNum)) {
                return p;
            }
        }
        return null;
    }

    private static Map<String, Object> page(List<?> all, StubServer.Req r) {
        int rows = (int) r.lng("rows"), from = (int) Math.min(all.size(), (r.lng("page") - 1) * rows);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("rows", new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows))));
        p.put("total", all.size());
        return p;
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.toRadians(lat1), b = Math.toRadians(lat2);
        double h = Math.pow(Math.sin((b - a) / 2), 2)
                + Math.cos(a) * Math.cos(b) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(h));
    }
}
