/*
 * Every record, coupon, invoice, notice and top-up sits in a static list shared by all servers,
 * and the routes live under member/api/rest/v3/. The member route rebuilds memberCoupon on each
 * call from the member's type-1 coupons with status 1. An issued coupon stays unbound, memberId 0,
 * until bind matches its number and key. The invoice limit is the realPay of the phone's finished
 * orders less invoices already applied for, floored at 0. addNotice gathers the company's members
 * under the Store lock and pushes to them only after releasing it.
 */
package com.garvoza.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the backend's account-centre endpoints (personal area of base.api.DjService): member
 * profile and head photo, balance records, top-up orders, coupons, invoices, notices, suggestions,
 * share reports and the price page. Tests seed coupons, records and notices through the static
 * methods.
 */
public class PersonalHandlers {
    /** One balance movement, as the app's AccountItem. */
    public static class Record {
        public String recirdOrderNo, recordPayType, recordMemo;
        public double recordMoney, recordBalance;
        public long recordCreatedStr;
        transient long memberId;
    }

    /** A coupon, bound to a member (memberId) or waiting for its number and key. */
    public static class Coupon {
        public long id;
        public int status = 1;
        public Rule couponRule = new Rule();
        transient String number, key;
        transient long memberId;

        public static class Rule {
            public double discount, money;
            public long start, end;
            public String couponType;
            public int type;
        }
    }

    /** An invoice application (status 0 pending). */
    public static class Invoice {
        public long id, created;
        public double money;
        public String memo;
        public int status;
        transient String phone;
    }

    public static class Notice {
        public long id, created;
        public String title, content, url;
        transient long companyId;
    }

    /** A top-up order waiting for its payment. */
    public static class Recharge {
        public long id;
        public String phone, channel;
        public double money;
        public boolean paid;
    }

    public static final List<Record> RECORDS = new ArrayList<>();
    public static final List<Coupon> COUPONS = new ArrayList<>();
    public static final List<Invoice> INVOICES = new ArrayList<>();
    public static final List<Notice> NOTICES = new ArrayList<>();
    public static final List<Recharge> RECHARGES = new ArrayList<>();
    public static final List<String> SUGGESTIONS = new ArrayList<>();
    /** "memberId platform" -> reported shares. */
    public static final Map<String, Integer> SHARES = new HashMap<>();
    /** photo id -> bytes of an uploaded head photo. */
    public static final Map<Long, byte[]> PHOTOS = new HashMap<>();

    static void register(StubServer s) {
        Store st = s.store;
        String p = "member/api/rest/v3/";
        s.route(p + "member", r -> {
            Store.Member m = st.member(r.str("phone"));
            if (m != null) {
                m.memberCoupon = 0;
                for (Coupon c : COUPONS) {
                    if (c.memberId == m.memberId && c.status == 1 && c.couponRule.type == 1) {
                        m.memberCoupon += c.couponRule.money;
                    }
                }
            }
            return m;
        });
        s.route(p + "member/photo", r -> {
            Map<String, byte[]> parts = multipart(r);
            Store.Member m = member(st, Long.parseLong(new String(parts.get("memberId"), StandardCharsets.UTF_8)));
            byte[] photo = parts.get("photo");
            if (photo == null || photo.length == 0) {
                throw new StubServer.Fail(-1, "请选择照片");
            }
            long id = st.nextId();
            PHOTOS.put(id, photo);
            m.memberHead = s.host() + p + "member/head?id=" + id;
            return m.memberHead;
        });
        s.route(p + "member/head", r -> {
            byte[] photo = PHOTOS.get(r.lng("id"));
            if (photo == null) {
                throw new StubServer.Fail(-1, "照片不存在");
            }
            return new StubServer.Raw("image/png", photo);
        });
        s.route(p + "member/name", r -> {
            Store.Member m = member(st, r.lng("memberId"));
            m.memberName = required(r, "name");
            m.memberGender = r.str("gender");
            return null;
        });
        s.route(p + "member/carNumber", r -> {
            member(st, r.lng("memberId")).memberCarId = required(r, "carNumber");
            return null;
        });
        s.route(p + "member/contact", r -> {
            Store.Member m = member(st, r.lng("memberId"));
            m.memberEcn = required(r, "ecn");
            m.memberEcp = required(r, "ecp");
            return null;
        });
        s.route(p + "member/usual", r -> {
            member(st, r.lng("memberId")).memberUsual = required(r, "usual");
            return null;
        });
        s.route(p + "member/records", r -> {
            List<Record> list = new ArrayList<>();
            for (Record rec : RECORDS) {
                if (rec.memberId == r.lng("memberId")) {
                    list.add(rec);
                }
            }
            return page(list, r);
        });
        s.route(p + "recharge/wx", r -> {
            Recharge rc = recharge(st, r, "wx");
            Map<String, String> params = new HashMap<>();
            params.put("appid", "wx-stub");
            params.put("partnerid", "stub");
            params.put("prepayid", "R" + rc.id);
            params.put("package", "Sign=WXPay");
            params.put("noncestr", Long.toHexString(rc.id * 7919));
            params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            params.put("sign", Integer.toHexString(params.hashCode()));
            return params;
        });
        s.route(p + "recharge/alipay", r -> {
            Recharge rc = recharge(st, r, "alipay");
            Map<String, String> info = new HashMap<>();
            info.put("url", "out_trade_no=R" + rc.id + "&total_amount=" + rc.money + "&subject=充值");
            return info;
        });
        s.route(p + "recharge/unionpay", r -> "TN" + recharge(st, r, "unionpay").id);
        s.route(p + "coupons", r -> {
            List<Coupon> list = new ArrayList<>();
            for (Coupon c : COUPONS) {
                if (c.memberId != 0 && c.memberId == r.lng("memberId")) {
                    list.add(c);
                }
            }
            return page(list, r);
        });
        s.route(p + "coupons/bind", r -> {
            member(st, r.lng("memberId"));
            for (Coupon c : COUPONS) {
                if (c.number != null && c.number.equals(r.str("couponNumber"))) {
                    if (!c.key.equals(r.str("couponKey"))) {
                        throw new StubServer.Fail(-1, "券密码错误");
                    }
                    if (c.memberId != 0) {
                        throw new StubServer.Fail(-1, "优惠券已被绑定");
                    }
                    c.memberId = r.lng("memberId");
                    c.status = 1;
                    return null;
                }
            }
            throw new StubServer.Fail(-1, "优惠券不存在");
        });
        s.route(p + "invoice/limit", r -> invoiceLimit(st, r.str("phone")));
        s.route(p + "invoice/apply", r -> {
            double money = r.dbl("money");
            if (money <= 0) {
                throw new StubServer.Fail(-1, "请输入开票金额");
            }
            if (money > invoiceLimit(st, r.str("phone"))) {
                throw new StubServer.Fail(-1, "超出可开票金额");
            }
            Invoice i = new Invoice();
            i.id = st.nextId();
            i.phone = r.str("phone");
            i.money = money;
            i.memo = r.str("memo");
            i.created = System.currentTimeMillis();
            INVOICES.add(0, i);
            return null;
        });
        s.route(p + "invoice/records", r -> {
            List<Invoice> list = new ArrayList<>();
            for (Invoice i : INVOICES) {
                if (i.phone.equals(r.str("phone"))) {
                    list.add(i);
                }
            }
            return page(list, r);
        });
        s.route(p + "notices", r -> {
            List<Notice> list = new ArrayList<>();
            for (Notice n : NOTICES) {
                if (n.companyId == r.lng("companyId")) {
                    list.add(n);
                }
            }
            return page(list, r);
        });
        s.route(p + "notice", r -> {
            for (Notice n : NOTICES) {
                if (n.id == r.lng("id")) {
                    return html(n.title, n.content);
                }
            }
            throw new StubServer.Fail(-1, "通知不存在");
        });
        s.route(p + "listAreas", r -> {
            Store.Company c = st.companies.get(r.lng("companyId"));
            return html("服务价格", c == null ? "" : c.companyName);
        });
        s.route(p + "suggestion", r -> {
            member(st, r.lng("memberId"));
            SUGGESTIONS.add(required(r, "content"));
            return null;
        });
        s.route(p + "share", r -> {
            String key = member(st, r.lng("memberId")).memberId + " " + required(r, "platform");
            SHARES.merge(key, 1, Integer::sum);
            return null;
        });
    }

    /** Moves the member's balance by money (negative for a payment) and records it. */
    public static Record addRecord(StubServer s, Store.Member m, String payType, double money, String memo) {
        synchronized (s.store) {
            m.memberBalance += money;
            Record r = new Record();
            r.memberId = m.memberId;
            r.recirdOrderNo = String.valueOf(s.store.nextId());
            r.recordPayType = payType;
            r.recordMoney = money;
            r.recordBalance = m.memberBalance;
            r.recordMemo = memo;
            r.recordCreatedStr = System.currentTimeMillis();
            RECORDS.add(0, r);
            return r;
        }
    }

    /** Issues a coupon that a member can bind with its number and key. */
    public static Coupon issueCoupon(StubServer s, String number, String key, String service, int type, double value) {
        synchronized (s.store) {
            Coupon c = new Coupon();
            c.id = s.store.nextId();
            c.number = number;
            c.key = key;
            c.couponRule.couponType = service;
            c.couponRule.type = type;
            if (type == 1) {
                c.couponRule.money = value;
            } else {
                c.couponRule.discount = value;
            }
            c.couponRule.start = System.currentTimeMillis();
            COUPONS.add(0, c);
            return c;
        }
    }

    /** Publishes a notice of the company and tells each of its members' devices. */
    public static Notice addNotice(StubServer s, long companyId, String title, String content) {
        Notice n = new Notice();
        List<Store.Member> to = new ArrayList<>();
        synchronized (s.store) {
            n.id = s.store.nextId();
            n.companyId = companyId;
            n.title = title;
            n.content = content;
            n.created = System.currentTimeMillis();
            n.url = s.host() + "member/api/rest/v3/notice?id=" + n.id;
            NOTICES.add(0, n);
            for (Store.Member m : s.store.members.values()) {
                if (m.memberCompanyId == companyId) {
                    to.add(m);
                }
            }
        }
        for (Store.Member m : to) {
            PushHandlers.notice(s, m, false, title, content);
        }
        return n;
    }

    /** Paid consumption of the phone's member less the invoices already applied for. */
    static double invoiceLimit(Store st, String phone) {
        Store.Member m = st.member(phone);
        if (m == null) {
            throw new StubServer.Fail(-1, "用户不存在");
        }
        double limit = 0;
        for (Store.Order o : st.orders.values()) {
            if (o.passengerId == m.memberId && !o.unfinished()) {
                limit += o.realPay;
            }
        }
        for (Invoice i : INVOICES) {
            if (i.phone.equals(phone)) {
                limit -= i.money;
            }
        }
        return Math.max(0, limit);
    }

    private static Recharge recharge(Store st, StubServer.Req r, String channel) {
        if (st.member(r.str("phone")) == null) {
            throw new StubServer.Fail(-1, "用户不存在");
        }
        if (r.dbl("money") <= 0) {
            throw new StubServer.Fail(-1, "充值金额错误");
        }
        Recharge rc = new Recharge();
        rc.id = st.nextId();
        rc.phone = r.str("phone");
        rc.channel = channel;
        rc.money = r.dbl("money");
        RECHARGES.add(rc);
        return rc;
    }

    private static Store.Member member(Store st, long id) {
        Store.Member m = st.member(id);
        if (m == null) {
            throw new StubServer.Fail(-1, "用户不存在");
        }
        return m;
    }

    private static String required(StubServer.Req r, String name) {
        String v = r.str(name);
        if (v == null || v.trim().isEmpty()) {
            throw new StubServer.Fail(-1, "输入不能为空");
        }
        return v;
    }

    private static Map<String, Object> page(List<?> all, StubServer.Req r) {
        int rows = (int) r.lng("rows");
        int from = (int) Math.min(all.size(), (r.lng("page") - 1) * rows);
        Map<String, Object> page = new HashMap<>();
        page.put("rows", from < 0 ? Collections.emptyList() : all.subList(from, Math.min(all.size(), from + rows)));
        page.put("total", all.size());
        return page;
    }

    private static StubServer.Raw html(String title, String body) {
        return new StubServer.Raw("text/html; charset=utf-8",
                "<html><head><title>" + title + "</title></head><body><h3>" + title + "</h3><p>" + body + "</p></body></html>");
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> multipart(StubServer.Req r) {
        String boundary = "--" + r.contentType.substring(r.contentType.indexOf("boundary=") + 9);
        String text = new String(r.body, StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        for (int at = text.indexOf(boundary); at >= 0; ) {
            int next = text.indexOf(boundary, at + boundary.length());
            if (next < 0) {
                break;
            }
            String part = text.substring(at + boundary.length(), next);
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head > 0 && name >= 0 && name < head) {
                String key = part.substring(name + 6, part.indexOf('"', name + 6));
                parts.put(key, part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
            at = next;
        }
        return parts;
    }
}
