/*
 * Registers handlers on the stub server for company and settings lookup, the latest version, SMS
 * code sending and checking, login that adds a member the first time a phone logs in, the
 * introducer check, device binding, unfinished-order checks and an agreement page built from the
 * company name. Each code is stored per phone together with its send time, must be younger than
 * Store.CODE_LIFE to pass, and is removed on login.
 */
package com.garvoza.server;

import java.util.Random;

/**
 * Stands in for the backend's shared endpoints (base.api.DjService): company and settings lookup,
 * update check, SMS login, introducer check, push binding, the unfinished-order checks and the
 * agreement page.
 */
public class BaseHandlers {
    /** Code of an answer that says an unfinished order exists. */
    public static final int UNFINISHED = -86;

    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        Store st = s.store;
        s.route("member/api/rest/v3/getCompany", r -> {
            Store.Company c = st.companies.get(r.lng("memberCompanyId"));
            if (c == null) {
                c = company(st, r);
            }
            if (c == null) {
                throw new StubServer.Fail(-1, "当前位置暂无服务公司");
            }
            return c;
        });
        s.route("member/api/rest/v3/getAppSettings", r -> {
            Store.Settings set = st.settings(r.lng("companyId"));
            if (set == null) {
                throw new StubServer.Fail(-1, "公司不存在");
            }
            return set;
        });
        s.route("member/api/rest/v3/latestVersion",
                r -> new StubServer.Raw("application/json; charset=utf-8", s.gson.toJson(st.version)));
        s.route("member/api/rest/v3/getCode", r -> {
            String phone = phone(r);
            String code = String.valueOf(100000 + RANDOM.nextInt(900000));
            st.codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
            return st.member(phone) == null ? "newMember" : "oldMember";
        });
        s.route("member/api/rest/v3/checkCode", r -> {
            checkCode(st, phone(r), r.str("code"));
            return null;
        });
        s.route("member/api/rest/v3/login", r -> {
            String phone = phone(r);
            checkCode(st, phone, r.str("code"));
            st.codes.remove(phone);
            Store.Member m = st.member(phone);
            if (m == null) {
                m = st.addMember(phone, r.str("name"));
                m.memberGender = "1".equals(r.str("gender")) ? "女士" : "0".equals(r.str("gender")) ? "先生" : null;
                m.introducer = r.str("introducer");
            }
            return m;
        });
        s.route("member/api/rest/v3/checkIntroducer",
                r -> String.valueOf(st.member(r.str("introducer")) != null));
        s.route("member/api/rest/v3/bindDevice", r -> {
            st.devices.put(phone(r), r.str("deviceId"));
            return null;
        });
        StubServer.Handler unfinished = r -> {
            long id = r.lng(r.params.containsKey("memberId") ? "memberId" : "passengerId");
            if (st.hasUnfinishedOrder(id)) {
                throw new StubServer.Fail(UNFINISHED, "您有未完成的订单");
            }
            return null;
        };
        s.route("member/api/rest/v3/queryOrderStatus", unfinished);
        s.route("member/api/rest/v3/checkUnFinishOrder", unfinished);
        s.route("member/api/rest/v3/agreement", r -> {
            Store.Company c = company(st, r);
            return new StubServer.Raw("text/html; charset=utf-8", "<html><head><title>服务协议</title></head><body><h3>"
                    + (c == null ? "" : c.companyName) + "服务协议</h3><p>乘客通过本应用下单，即表示同意"
                    + (c == null ? "平台" : c.companyName) + "的服务条款与计价规则。</p></body></html>");
        });
    }

    /** The company named by companyId, else the one serving the position, else null. */
    private static Store.Company company(Store st, StubServer.Req r) {
        Store.Company c = st.companies.get(r.lng("companyId"));
        if (c == null) {
            for (Store.Company each : st.companies.values()) {
                if (each.covers(r.dbl("latitude"), r.dbl("longitude"))) {
                    return each;
                }
            }
        }
        return c;
    }

    private static String phone(StubServer.Req r) {
        String phone = r.str("phone");
        if (phone == null || phone.isEmpty()) {
            throw new StubServer.Fail(-1, "请输入手机号");
        }
        return phone;
    }

    private static void checkCode(Store st, String phone, String code) {
        String[] sent = st.codes.get(phone);
        if (sent == null || !sent[0].equals(code)) {
            throw new StubServer.Fail(-1, "验证码错误");
        }
        if (System.currentTimeMillis() - Long.parseLong(sent[1]) > Store.CODE_LIFE) {
            throw new StubServer.Fail(-1, "验证码已过期");
        }
    }
}
