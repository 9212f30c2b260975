/*
 * Registers handlers for paying errand ("paotui") orders. payInfo and payStatus read the order;
 * wxPay, aliPay and unionPay record the channel and answer with payment parameters built from the
 * order; finish charges the member's balance or adds to the signed debt; thirdPartyPaid later
 * settles an order whose channel was recorded. Settling sets status 4 and realPay to shouldPay +
 * yuanchengMoney + otherMoney + guoluMoney - couponMoney - preyMoney, never below 0.
 */
package com.garvoza.server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the backend's errand (paotui) payment endpoints: fees, channels, balance and sign
 * settlement, and the third-party (WeChat, Alipay, UnionPay) payment orders.
 */
public class ErrandPayHandlers {
    static final int FINISHED = 4;

    static void register(StubServer s) {
        Store st = s.store;
        s.route("api/errand/v2/orders/payInfo", r -> {
            Store.Order o = errand(st, r);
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
        s.route("api/errand/v2/orders/payStatus", r -> errand(st, r).status == FINISHED);
        s.route("api/errand/v2/orders/wxPay", r -> {
            Store.Order o = open(st, r, "weixin");
            Map<String, Object> wx = new LinkedHashMap<>();
            wx.put("appid", r.str("appId"));
            wx.put("partnerid", "stub");
            wx.put("prepayid", "wx" + o.orderId + "_" + System.currentTimeMillis());
            wx.put("package", "Sign=WXPay");
            wx.put("noncestr", Long.toHexString(st.nextId()));
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.put("sign", r.str("sign"));
            return wx;
        });
        s.route("api/errand/v2/orders/aliPay", r -> {
            Store.Order o = open(st, r, "alipay");
            Map<String, Object> ali = new LinkedHashMap<>();
            ali.put("url", "out_trade_no=" + o.orderId + "&total_amount=" + payMoney(o) + "&subject=errand");
            return ali;
        });
        s.route("api/errand/unionPay", r -> {
            Store.Order o = open(st, r, "unionpay");
            return String.valueOf(o.orderId * 1000 + st.nextId() % 1000);
        });
        s.route("api/errand/v2/orders/finish", r -> {
            Store.Order o = errand(st, r);
            Store.Member m = st.member(o.passengerId);
            double money = payMoney(o);
            String type = r.str("payType");
            if ("balance".equals(type)) {
                if (m == null || m.memberBalance < money) {
                    throw new StubServer.Fail(-1, "余额不足");
                }
                m.memberBalance -= money;
            } else if ("sign".equals(type)) {
                if (m == null || !m.memberCanSign) {
                    throw new StubServer.Fail(-1, "不能签单");
                }
                m.debt += money;
            } else {
                throw new StubServer.Fail(-1, "不支持的支付方式");
            }
            o.payType = type;
            settle(o, money);
            return null;
        });
    }

    /** The pay channel reports that the started third-party payment of the order went through. */
    public static void thirdPartyPaid(Store st, long orderId) {
        synchronized (st) {
            Store.Order o = st.order(orderId);
            if (o.payType != null && o.status != FINISHED) {
                settle(o, payMoney(o));
            }
        }
    }

    private static void settle(Store.Order o, double money) {
        o.status = FINISHED;
        o.treatment = false;
        o.realPay = money;
    }

    private static double payMoney(Store.Order o) {
        return Math.max(0, o.shouldPay + o.yuanchengMoney + o.otherMoney + o.guoluMoney - o.couponMoney - o.preyMoney);
    }

    private static Store.Order errand(Store st, StubServer.Req r) {
        Store.Order o = st.order(r.lng("orderId"));
        if (o == null || !"paotui".equals(o.service)) {
            throw new StubServer.Fail(-1, "订单不存在");
        }
        return o;
    }

    /** Records the channel of a payment about to start; a paid order cannot be paid again. */
    private static Store.Order open(Store st, StubServer.Req r, String channel) {
        Store.Order o = errand(st, r);
        if (o.status == FINISHED) {
            throw new StubServer.Fail(-1, "订单已支付");
        }
        o.payType = channel;
        return o;
    }
}
