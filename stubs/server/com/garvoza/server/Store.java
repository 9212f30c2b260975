package com.garvoza.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's database: members, companies and their settings, codes, devices and
 * orders, in memory. Gson field names are the JSON names the app reads; transient fields stay
 * on the server. Tests seed and read it through these methods.
 */
public class Store {
    /** A passenger account. */
    public static class Member {
        public long memberId;
        public long memberCompanyId;
        public String memberName, memberHead, memberGender, memberType = "普通用户", memberAccount;
        public String memberEcn, memberEcp, memberUsual, memberCarId;
        public double memberBalance, memberCoupon, memberMileage;
        public boolean memberCanSign, memberInBlackList;
        public int limitAmounts;
        public transient String memberPhone, introducer;
        /** Amount owed from sign (欠款) payments. */
        public transient double debt;
    }

    /** A company and the rectangle it serves. */
    public static class Company {
        public long companyId;
        public String companyName;
        public transient double minLat, minLng, maxLat, maxLng;

        boolean covers(double lat, double lng) {
            return lat >= minLat && lat <= maxLat && lng >= minLng && lng <= maxLng;
        }
    }

    /** The app settings of one company, as getAppSettings answers them. */
    public static class Settings {
        public ServiceType serviceType = new ServiceType();
        public List<Tel> tels = new ArrayList<>();
        public String customContent, customTitle, insurance;
        public About about = new About();
        public Share share = new Share();
        public OnlinePay onlinePay = new OnlinePay();
        public long bookTimeZhuanxian;
        public boolean prePay, errandPrePay;

        public static class ServiceType {
            public boolean paotui = true, zhuanche = true, gasstation = true;
            public boolean freight, daijia, zhuanxian, zuche;
        }

        public static class Tel {
            public String city, isMain, emergencyPhone, tel;
            public long companyId;
        }

        public static class About {
            public String image, web, tel;
        }

        public static class Share {
            public String content, image, title, shareURL;
        }

        public static class OnlinePay {
            public boolean weixinPay = true, aliPay = true, unionPay = true;
        }
    }

    /** An order of any service; areas may extend it with their own fields. */
    public static class Order {
        public long orderId;
        public transient long passengerId, companyId;
        public transient String service;
        public int status;
        public boolean treatment, review;
        public long serverTime;
        public String startAddress, endAddress;
        public double startLat, startLng, endLat, endLng;
        public double shouldPay, realPay;
        public transient double couponMoney, preyMoney, guoluMoney, yuanchengMoney, otherMoney;
        /** Channel of a started or finished payment. */
        public transient String payType;

        /** Zhuanche 0-4 and paotui 0-3 are open; other services while treatment (unpaid) holds. */
        public boolean unfinished() {
            if ("zhuanche".equals(service)) {
                return status <= 4;
            }
            if ("paotui".equals(service)) {
                return status <= 3;
            }
            return treatment;
        }
    }

    /** The newest app version offered by the update check. */
    public static class Version {
        public int versionCode;
        public String versionName, url, description;
    }

    public static final long CODE_LIFE = 5 * 60 * 1000;

    public final Map<Long, Member> members = new LinkedHashMap<>();
    public final Map<Long, Company> companies = new LinkedHashMap<>();
    public final Map<Long, Settings> settings = new HashMap<>();
    public final Map<Long, Order> orders = new LinkedHashMap<>();
    /** phone -> {code, time sent}. */
    public final Map<String, String[]> codes = new HashMap<>();
    /** phone -> push client id. */
    public final Map<String, String> devices = new HashMap<>();
    public Version version = new Version();
    private long ids = 100;

    /** Starts with company 1 covering every position, so an empty store still answers a start. */
    public Store() {
        Company c = addCompany(1, "默认出行", -90, -180, 90, 180);
        Settings.Tel t = new Settings.Tel();
        t.companyId = c.companyId;
        t.isMain = "1";
        t.tel = "4000000001";
        t.emergencyPhone = "4000000002";
        settings(1).tels.add(t);
    }

    public synchronized long nextId() {
        return ++ids;
    }

    public synchronized Member addMember(String phone, String name) {
        Member m = new Member();
        m.memberId = nextId();
        m.memberPhone = phone;
        m.memberAccount = phone;
        m.memberName = name;
        members.put(m.memberId, m);
        return m;
    }

    public synchronized Member member(String phone) {
        for (Member m : members.values()) {
            if (m.memberPhone.equals(phone)) {
                return m;
            }
        }
        return null;
    }

    public synchronized Member member(long id) {
        return members.get(id);
    }

    public synchronized Company addCompany(long id, String name, double minLat, double minLng, double maxLat, double maxLng) {
        Company c = new Company();
        c.companyId = id;
        c.companyName = name;
        c.minLat = minLat;
        c.minLng = minLng;
        c.maxLat = maxLat;
        c.maxLng = maxLng;
        companies.put(id, c);
        settings.put(id, new Settings());
        return c;
    }

    public synchronized Settings settings(long companyId) {
        return settings.get(companyId);
    }

    /** Settings of the company, else of the first company. */
    public synchronized Settings settingsOrFirst(long companyId) {
        Settings s = settings.get(companyId);
        return s != null ? s : settings.values().iterator().next();
    }

    public synchronized void setLatestVersion(int code, String name, String url) {
        version.versionCode = code;
        version.versionName = name;
        version.url = url;
    }

    /** Stores the order, giving it an id and server time when it has none. */
    public synchronized <T extends Order> T putOrder(T o) {
        if (o.orderId == 0) {
            o.orderId = nextId();
        }
        if (o.serverTime == 0) {
            o.serverTime = System.currentTimeMillis();
        }
        orders.put(o.orderId, o);
        return o;
    }

    public synchronized Order order(long id) {
        return orders.get(id);
    }

    public synchronized boolean hasUnfinishedOrder(long memberId) {
        for (Order o : orders.values()) {
            if (o.passengerId == memberId && o.unfinished()) {
                return true;
            }
        }
        return false;
    }

    /** The last SMS code sent to the phone, or null. */
    public synchronized String smsCode(String phone) {
        String[] c = codes.get(phone);
        return c == null ? null : c[0];
    }

    /** The push client id bound to the phone, or null. */
    public synchronized String clientIdOf(String phone) {
        return devices.get(phone);
    }
}
