package com.garvoza.server;

import com.garvoza.client.base.mpush.GPSMessagePushBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mpush.client.PushClient;

/**
 * Stands in for the backend's push side that no endpoint starts: notices, the black list flag,
 * payment reminders, a zhuanche cancel by the driver side and the drivers' GPS reports, each handed
 * to the member's bound device.
 */
public class PushHandlers {

    /** The push JSON {type,title,description,data} the app's receivers parse. */
    public static String message(String type, String title, String description, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("title", title);
        o.addProperty("description", description);
        o.add("data", new Gson().toJsonTree(data));
        return o.toString();
    }

    /** A system notice (NEW_NOTICE) or an activity (NEW_ACTIVITY) for the member. */
    public static void notice(StubServer s, Store.Member m, boolean activity, String title, String text) {
        s.pushTo(m, message(activity ? "NEW_ACTIVITY" : "NEW_NOTICE", title, text, null));
    }

    /** Puts the member on or off the black list and tells the device. */
    public static void blackList(StubServer s, Store.Member m, boolean in) {
        synchronized (s.store) {
            m.memberInBlackList = in;
        }
        s.pushTo(m, message("BLACK_LIST", "温馨提示", in ? "您已被加入黑名单" : "您已被移出黑名单", in));
    }

    /** Reminds the passenger of an order still to be paid; false when nothing is due. */
    public static boolean dunning(StubServer s, long orderId) {
        Store.Order o = s.store.order(orderId);
        double due = o == null ? 0 : o.shouldPay - o.realPay;
        if (due <= 0) {
            return false;
        }
        String text = String.format("您的订单%d尚有%.2f元未支付，请尽快支付", orderId, due);
        s.pushTo(s.store.member(o.passengerId), message("DUNNING_NOTPAY", "温馨提示", text, orderId));
        return true;
    }

    /** The driver side cancels a zhuanche order (status 6): CANCEL_ORDER_ZHUANCHE. */
    public static void cancelZhuanche(StubServer s, long orderId) {
        Store.Order o = s.store.order(orderId);
        synchronized (s.store) {
            o.status = 6;
        }
        s.pushTo(s.store.member(o.passengerId), message("CANCEL_ORDER_ZHUANCHE", "温馨提示", "司机已取消订单", orderId));
    }

    /**
     * The driver's position report for a running order ("zhuanche" or "errand" service), with the
     * distance (km), time (s) and fare so far.
     */
    public static void gps(StubServer s, Store.Order o, long driverId, double lat, double lng,
                           double mileage, int runTime, double total) {
        String cid = s.store.clientIdOf(s.store.member(o.passengerId).memberPhone);
        GPSMessagePushBuilder.GPSMessagePush gps = GPSMessagePushBuilder.GPSMessagePush.newBuilder()
                .setLat(lat).setLng(lng).setDriverId(driverId).setMileage(mileage)
                .setOrderType("paotui".equals(o.service) ? "errand" : o.service)
                .setOrderId(o.orderId).setOrderStatu(o.status).setRunTime(runTime).setTotalAmount(total)
                .setStartPrice(0).setRunTimePrice(0).setMileagePrice(0).setWaitPrice(0).setAzimuth(0)
                .build();
        PushClient.deliverGps(cid, gps.toByteArray());
    }
}
