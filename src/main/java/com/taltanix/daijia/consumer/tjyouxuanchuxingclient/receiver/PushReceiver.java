/*
 * Takes push broadcasts that carry either a JSON message or a client id and turns each one into
 * stored flags, a system notification or an in-app broadcast. onReceive switches on the int extra
 * "action". Payload bytes are parsed with Gson into a PushMessage and passed to handlePushMessage,
 * while a client id goes to bindDevice. handlePushMessage acts only when the "em" preferences mark
 * the user as logged in. Depending on the message type it writes flags to those preferences, shows
 * a notification through one of six show*Notify helpers when the app is in the background, or
 * sends a permission-protected broadcast with title, message and order extras when it is in the
 * foreground. bindDevice reports the client id and stored phone to the server until a success
 * result stores a "bindDevice" flag, which ends further attempts.
 */
package com.taltanix.daijia.consumer.tjyouxuanchuxingclient.receiver;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R;
import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.app.ApiService;
import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.app.RetrofitUtils;
import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.params.ApiResult;
import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.params.PushMessage;
import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.utils.ApiAdapterFactory;
import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.utils.LogUtil;
import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.utils.SecurityUtils;
import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.utils.Utils;
import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.AgreementActivity;
import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.BaseActivity;
import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.LoginActivity;
import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.MessageNotifiActionActivity;
import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.MyOrderActivity;
import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.OrderDetailReview;
import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.OrderDetailRunning;
import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.PostPaid;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Lint's CommitPrefEdits check is turned off for the whole class. Every editor opened here is
 * still finished with apply() or handed to applyPreferenceChanges.
 */
@SuppressLint("CommitPrefEdits")
public class PushReceiver extends BroadcastReceiver {

    /**
     * Public action string. Any component that matches on it must use this exact spelling, ACTIVCE
     * included.
     */
    public final static String ACTIVCE_MESSAGE = "com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.activity.ACTIVCE_MESSAGE";

    /**
     * Reads the int extra "action", which selects the work. 10001 carries a byte array under
     * "payload" and 10002 a String under "clientid". Any other value is ignored, including a
     * missing extra, which getInt reads as 0.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // A broadcast with no extras cannot be dispatched, so it is dropped before getInt.
        if (bundle == null) {
            return;
        }
        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传数据推送的消息
                byte[] payload = bundle.getByteArray("payload");
                if (payload != null) {
                    // The bytes are decoded with the platform default charset, so the sender's
                    // encoding must match it for the JSON text to come out right.
                    String data = new String(payload);
                    //处理消息
                    Gson gson = new Gson();
                    // Gson fills PushMessage fields by JSON key name. For example,
                    // {"type":"NEW_NOTICE","title":"t","description":"d"} sets type, title and
                    // description and leaves data unset.
                    PushMessage pushMessage = gson.fromJson(data, PushMessage.class);
                    // Logs the type before dispatch. handlePushMessage compares this same field
                    // against its fixed type names.
                    LogUtil.e("datadata", "推送数据:" + pushMessage.type);
                    handlePushMessage(context, pushMessage);
                } else {
                    // A 10001 broadcast without a payload only produces this log line; nothing
                    // else changes.
                    LogUtil.e("datadata", "推送数据:为空");
                }
                break;

            case 10002:
                // cid绑定手机号
                String cid = bundle.getString("clientid");
                // A missing client id is skipped. Otherwise bindDevice decides, from its stored
                // flag, whether a request is needed.
                if (cid != null) {
                    bindDevice(context, cid);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Picks one branch by exact, case-sensitive comparison of pushMessage.type with fixed names.
     * Each comparison is written as "NAME".equals(type), so a null type matches nothing and the
     * message is dropped without error, as is any unlisted type. Order branches read an order id
     * from data and then either notify (background) or broadcast (foreground). The orderType codes
     * are 0 daijia, 1 zhuanche, 2 freight, 3 errand and 4 zhuanxian, matching the prefixes decoded
     * in the ORDER_FINISHED branch.
     */
    private void handlePushMessage(Context context, PushMessage pushMessage) {
        SharedPreferences sp = context.getSharedPreferences("em", Context.MODE_PRIVATE);
        // Login gate for every branch below. An absent "login" key reads as false, so before the
        // first login each push is ignored.
        boolean isLogin = sp.getBoolean("login", false);
        if (isLogin) {
            //1.黑名单  2.新通知  3.订单接单（代驾，专车） 4.司机到达出发地  5.发送代驾结单和支付成功结单
            if ("BLACK_LIST".equals(pushMessage.type)) {
                //不验证
                //1.是否存在于黑名单中
                SharedPreferences.Editor editor = context.getSharedPreferences("em", Context.MODE_PRIVATE).edit();
                // Any exception while reading data as a boolean, including a missing data field,
                // stores false instead. A failed read therefore clears an earlier true rather than
                // keeping it.
                try {
                    boolean aBoolean = pushMessage.data.getAsBoolean();
                    editor.putBoolean("memberInBlackList", aBoolean);
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so later reads in this process already see the new value.
                    editor.apply();
                } catch (Exception e) {
                    e.printStackTrace();
                    editor.putBoolean("memberInBlackList", false);
                    editor.apply();
                }

            } else if ("NEW_NOTICE".equals(pushMessage.type)) {
                //不验证
                //2.新通知
                SharedPreferences.Editor editor = context.getSharedPreferences("em", Context.MODE_PRIVATE).edit();
                // The unread flag and the description are stored before any notification or
                // broadcast. Screens that read "haveNewNotice" and "notiMessage" from "em" then
                // see the notice even if the user never taps the notification.
                editor.putBoolean("haveNewNotice", true);
                editor.putString("notiMessage",pushMessage.description);
                editor.apply();
                // In the background the user gets a system notification. In the foreground a
                // broadcast is sent so that an open screen can react in place.
                if (Utils.isRunningInBackground(context)) {
                    showNewMessageNotify(context,
                            context.getResources().getString(R.string.new_notify),
                            context.getResources().getString(R.string.tips1),
                            context.getResources().getString(R.string.new_msg),
                            R.mipmap.lg_launcher);
                } else {
                    // Sent with BaseActivity.BROADCAST_PERMISSION, so only receivers holding that
                    // permission get it. Title and message come straight from the push.
                    Intent intent = new Intent("com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.activity.NEW_NOTICE_ARRIVED");
                    intent.putExtra("title", pushMessage.title);
                    intent.putExtra("message", pushMessage.description);
                    context.sendBroadcast(intent, BaseActivity.BROADCAST_PERMISSION);
                }
            } else if ("ORDER_ACCEPT".equals(pushMessage.type)) {
                //代驾接单
                Long orderID = pushMessage.data.getAsLong();
                // Order id read from data for a daijia acceptance. The same id goes into the
                // notification extras or the broadcast.
                LogUtil.e("datadata", "orderId---->" + orderID);
                SharedPreferences s = context.getSharedPreferences("em", Context.MODE_PRIVATE);
                if (s.getBoolean("login", false)) {
                    if (Utils.isRunningInBackground(context)) {
                        // orderType 0 makes the notification open OrderDetailRunning for a daijia
                        // order.
                        showOrderNotify(context,
                                context.getResources().getString(R.string.new_notify),
                                context.getResources().getString(R.string.tips1),
                                context.getResources().getString(R.string.driver_accept),
                                R.mipmap.lg_launcher,
                                orderID, 0);
                    } else {
                        // Every acceptance branch, and the start-of-service branch further down,
                        // uses the ORDER_ACCEPT action. Receivers tell them apart only by the
                        // orderType extra and the text.
                        Intent intent = new Intent("com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.activity.ORDER_ACCEPT");
                        intent.putExtra("title", pushMessage.title);
                        intent.putExtra("message", pushMessage.description);
                        intent.putExtra("orderId", orderID);
                        intent.putExtra("orderType", 0);
                        context.sendBroadcast(intent, BaseActivity.BROADCAST_PERMISSION);
                    }
                }
            } else if ("ORDER_ACCEPT_ZHUANXIAN".equals(pushMessage.type)) {
                //专线接单
                Long orderID = pushMessage.data.getAsLong();
                // zhuanxian acceptance follows the daijia acceptance branch exactly, except that
                // orderType is 4.
                LogUtil.e("datadata", "orderId---->" + orderID);
                SharedPreferences s = context.getSharedPreferences("em", Context.MODE_PRIVATE);
                if (s.getBoolean("login", false)) {
                    if (Utils.isRunningInBackground(context)) {
                        // orderType 4 is passed to OrderDetailRunning for a zhuanxian order.
                        showOrderNotify(context,
                                context.getResources().getString(R.string.new_notify),
                                context.getResources().getString(R.string.tips1),
                                context.getResources().getString(R.string.driver_accept),
                                R.mipmap.lg_launcher,
                                orderID, 4);
                    } else {
                        Intent intent = new Intent("com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.activity.ORDER_ACCEPT");
                        intent.putExtra("title", pushMessage.title);
                        intent.putExtra("message", pushMessage.description);
                        intent.putExtra("orderId", orderID);
                        // The foreground broadcast carries the same orderType 4 as the background
                        // notification, so both paths lead to the same kind of order.
                        intent.putExtra("orderType", 4);
                        context.sendBroadcast(intent, BaseActivity.BROADCAST_PERMISSION);
                    }
                }
            } else if ("ARRIVE_PLACE".equals(pushMessage.type)) {
                //司机示意到达
                Long orderID = pushMessage.data.getAsLong();
                // Arrival uses the driver_arrived text, and in the foreground the ORDER_ARRIVE
                // action rather than ORDER_ACCEPT.
                SharedPreferences s = context.getSharedPreferences("em", Context.MODE_PRIVATE);
                if (s.getBoolean("login", false)) {
                    if (Utils.isRunningInBackground(context)) {
                        // A daijia arrival opens OrderDetailRunning with orderType 0, the same
                        // target as a daijia acceptance.
                        showOrderNotify(context,
                                context.getResources().getString(R.string.new_notify),
                                context.getResources().getString(R.string.tips1),
                                context.getResources().getString(R.string.driver_arrived),
                                R.mipmap.lg_launcher,
                                orderID, 0);
                    } else {
                        // The ORDER_ARRIVE action is shared by the daijia, freight and zhuanxian
                        // arrival branches, which differ only in orderType.
                        Intent intent = new Intent("com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.activity.ORDER_ARRIVE");
                        intent.putExtra("title", pushMessage.title);
                        intent.putExtra("message", pushMessage.description);
                        intent.putExtra("orderId", orderID);
                        intent.putExtra("orderType", 0);
                        context.sendBroadcast(intent, BaseActivity.BROADCAST_PERMISSION);
                    }
                }
            } else if ("WAIT_ORDER_FREIGHT".equals(pushMessage.type)) {
                //货运司机示意到达
                Long orderID = pushMessage.data.getAsLong();
                SharedPreferences s = context.getSharedPreferences("em", Context.MODE_PRIVATE);
                // Freight arrival gives orderType 2 on both the notification and the broadcast
                // path.
                if (s.getBoolean("login", false)) {
                    if (Utils.isRunningInBackground(context)) {
                        // Same text and target as the daijia arrival, with orderType 2.
                        showOrderNotify(context,
                                context.getResources().getString(R.string.new_notify),
                                context.getResources().getString(R.string.tips1),
                                context.getResources().getString(R.string.driver_arrived),
                                R.mipmap.lg_launcher,
                                orderID, 2);
                    } else {
                        Intent intent = new Intent("com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.activity.ORDER_ARRIVE");
                        intent.putExtra("title", pushMessage.title);
                        intent.putExtra("message", pushMessage.description);
                        intent.putExtra("orderId", orderID);
                        intent.putExtra("orderType", 2);
                        context.sendBroadcast(intent, BaseActivity.BROADCAST_PERMISSION);
                    }
                }
            } else if ("WAIT_ORDER_ZHUANXIAN".equals(pushMessage.type) || "RUN_ORDER_ZHUANXIAN".equals(pushMessage.type)) {
                //专线司机示意到达
                Long orderID = pushMessage.data.getAsLong();
                SharedPreferences s = context.getSharedPreferences("em", Context.MODE_PRIVATE);
                if (s.getBoolean("login", false)) {
                    // Both zhuanxian types share this branch. Only the notification text differs
                    // between them.
                    if (Utils.isRunningInBackground(context)) {
                        String contentStr = "";
                        // RUN_ORDER_ZHUANXIAN shows service_begin and WAIT_ORDER_ZHUANXIAN shows
                        // driver_arrived. For example, a RUN push in the background shows the
                        // service-begin text for order type 4.
                        if ("RUN_ORDER_ZHUANXIAN".equals(pushMessage.type)) {
                            contentStr = context.getResources().getString(R.string.service_begin);
                        } else {
                            contentStr = context.getResources().getString(R.string.driver_arrived);
                        }
                        showOrderNotify(context,
                                context.getResources().getString(R.string.new_notify),
                                context.getResources().getString(R.string.tips1),
                                contentStr,
                                R.mipmap.lg_launcher,
                                orderID, 4);
                    } else {
                        // In the foreground both zhuanxian types send ORDER_ARRIVE with orderType
                        // 4. A receiver can tell a service start from an arrival only by the
                        // pushed title and message.
                        Intent intent = new Intent("com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.activity.ORDER_ARRIVE");
                        intent.putExtra("title", pushMessage.title);
                        intent.putExtra("message", pushMessage.description);
                        intent.putExtra("orderId", orderID);
                        intent.putExtra("orderType", 4);
                        context.sendBroadcast(intent, BaseActivity.BROADCAST_PERMISSION);
                    }
                }
            } else if ("ORDER_ACCEPT_FREIGHT".equals(pushMessage.type)) {
                //货运接单
                Long orderID = pushMessage.data.getAsLong();
                SharedPreferences s = context.getSharedPreferences("em", Context.MODE_PRIVATE);
                if (s.getBoolean("login", false)) {
                    if (Utils.isRunningInBackground(context)) {
                        // Freight acceptance uses the look_driver text instead of driver_accept,
                        // with orderType 2.
                        showOrderNotify(context,
                                context.getResources().getString(R.string.new_notify),
                                context.getResources().getString(R.string.tips1),
                                context.getResources().getString(R.string.look_driver),
                                R.mipmap.lg_launcher,
                                orderID, 2);
                    } else {
                        // Foreground freight acceptance joins the shared ORDER_ACCEPT action with
                        // orderType 2.
                        Intent intent = new Intent("com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.activity.ORDER_ACCEPT");
                        intent.putExtra("title", pushMessage.title);
                        intent.putExtra("message", pushMessage.description);
                        intent.putExtra("orderId", orderID);
                        intent.putExtra("orderType", 2);
                        context.sendBroadcast(intent, BaseActivity.BROADCAST_PERMISSION);
                    }
                }
            } else if ("NEW_ACTIVITY".equals(pushMessage.type)) {
                //平台活动  不验证
                SharedPreferences.Editor editor = context.getSharedPreferences("em", Context.MODE_PRIVATE).edit();
                // Platform activities set the same unread flag as notices but leave "notiMessage"
                // untouched, so the last notice text stays stored.
                editor.putBoolean("haveNewNotice", true);
                editor.apply();
                if (Utils.isRunningInBackground(context)) {
                    // Background activity pushes go to showActiveNotify, which picks its screen
                    // from the stored agreement and login flags.
                    showActiveNotify(context,
                            context.getResources().getString(R.string.new_notify),
                            context.getResources().getString(R.string.tips1),
                            context.getResources().getString(R.string.new_active_msg),
                            R.mipmap.lg_launcher);
                } else {
                    // The NEW_ACTIVITY_ARRIVED broadcast carries only title and message; there is
                    // no order data.
                    Intent intent = new Intent("com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.activity.NEW_ACTIVITY_ARRIVED");
                    intent.putExtra("title", pushMessage.title);
                    intent.putExtra("message", pushMessage.description);
                    context.sendBroadcast(intent, BaseActivity.BROADCAST_PERMISSION);
                }
            } else if ("ORDER_CONFIRM_ZHUAN".equals(pushMessage.type)) {
                //专车订单确认
                Long orderId = pushMessage.data.getAsLong();
                LogUtil.e("datadata", "orderId--->" + orderId);
                // The order-confirmation branches do not read the login flag a second time, unlike
                // the acceptance branches; the outer check is the only gate. A background
                // confirmation opens PostPaid.
                if (Utils.isRunningInBackground(context)) {
                    showPostPaidNotify(context,
                            context.getResources().getString(R.string.new_notify),
                            context.getResources().getString(R.string.tips1),
                            context.getResources().getString(R.string.go_pay),
                            R.mipmap.lg_launcher,
                            orderId, 1);
                } else {
                    // Every confirmation type sends ORDER_CONFIRM, told apart by orderType. Here
                    // it is 1 for zhuanche.
                    Intent intent = new Intent("com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.activity.ORDER_CONFIRM");
                    intent.putExtra("title", pushMessage.title);
                    intent.putExtra("message", pushMessage.description);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("orderType", 1);
                    context.sendBroadcast(intent, BaseActivity.BROADCAST_PERMISSION);
                }
            } else if ("ORDER_FINISHED".equals(pushMessage.type)) {
                //1.代驾支付完成  2.代驾自动扣费完成  3.货运支付完成
                String data = pushMessage.data.getAsString();
                // A missing data string ends handling without any notification or broadcast.
                if (data == null) return;
                // data must look like "<kind>_<orderId>". For example, "freight_123" splits into
                // ["freight","123"], giving orderType 2 and orderId 123. "daijia_1_2" splits into
                // three parts and is dropped by the length check.
                String[] str = data.split("_");
                if (str.length != 2) return;
                // -1 marks an unknown kind. A prefix such as "bus" leaves it at -1, so nothing is
                // shown or sent.
                int orderType = -1;
                if ("daijia".equals(str[0])) {
                    //代驾支付完成
                    orderType = 0;
                } else if ("zhuanche".equals(str[0])) {
                    //专车自动扣费完成
                    orderType = 1;
                } else if ("errand".equals(str[0])) {
                    //跑腿自动扣费完成
                    orderType = 3;
                } else if ("freight".equals(str[0])) {
                    //货运支付完成
                    orderType = 2;
                } else if ("zhuanxian".equals(str[0])) {
                    //专线支付完成
                    orderType = 4;
                }
                if (orderType != -1) {
                    // The suffix must be a decimal long. A non-numeric suffix such as "daijia_x"
                    // makes Long.parseLong throw NumberFormatException, which is not caught here.
                    long orderId = Long.parseLong(str[1]);
                    if (Utils.isRunningInBackground(context)) {
                        // A finished order opens OrderDetailReview with the decoded id and type,
                        // not the running-order screen.
                        showReviewNotify(context,
                                context.getResources().getString(R.string.new_notify),
                                context.getResources().getString(R.string.tips1),
                                context.getResources().getString(R.string.pay_complete),
                                R.mipmap.lg_launcher,
                                orderId, orderType);
                    } else {
                        // The foreground ORDER_FINISHED broadcast carries the same decoded orderId
                        // and orderType as the notification path.
                        Intent intent = new Intent("com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.activity.ORDER_FINISHED");
                        intent.putExtra("title", pushMessage.title);
                        intent.putExtra("message", pushMessage.description);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("orderType", orderType);
                        context.sendBroadcast(intent, BaseActivity.BROADCAST_PERMISSION);
                    }
                }
            } else if ("ORDER_CONFIRM_ZHUANXIAN".equals(pushMessage.type)) {
                //专线订单确认
                Long orderId = pushMessage.data.getAsLong();
                LogUtil.e("datadata", "orderId--->" + orderId);
                // zhuanxian confirmation mirrors the zhuanche confirmation branch, with orderType
                // 4 on both paths.
                if (Utils.isRunningInBackground(context)) {
                    showPostPaidNotify(context,
                            context.getResources().getString(R.string.new_notify),
                            context.getResources().getString(R.string.tips1),
                            context.getResources().getString(R.string.go_pay),
                            R.mipmap.lg_launcher,
                            orderId, 4);
                } else {
                    Intent intent = new Intent("com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.activity.ORDER_CONFIRM");
                    intent.putExtra("title", pushMessage.title);
                    intent.putExtra("message", pushMessage.description);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("orderType", 4);
                    context.sendBroadcast(intent, BaseActivity.BROADCAST_PERMISSION);
                }
            } else if ("ORDER_CONFIRM_FREIGHT".equals(pushMessage.type)) {
                //货运订单确认
                Long orderId = pushMessage.data.getAsLong();
                LogUtil.e("datadata", "orderId--->" + orderId);
                // freight confirmation opens PostPaid with orderType 2.
                if (Utils.isRunningInBackground(context)) {
                    showPostPaidNotify(context,
                            context.getResources().getString(R.string.new_notify),
                            context.getResources().getString(R.string.tips1),
                            context.getResources().getString(R.string.go_pay),
                            R.mipmap.lg_launcher,
                            orderId, 2);
                } else {
                    Intent intent = new Intent("com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.activity.ORDER_CONFIRM");
                    intent.putExtra("title", pushMessage.title);
                    intent.putExtra("message", pushMessage.description);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("orderType", 2);
                    context.sendBroadcast(intent, BaseActivity.BROADCAST_PERMISSION);
                }
            } else if ("ORDER_CONFIRM_ERRAND".equals(pushMessage.type)) {
                //跑腿订单确认
                Long orderId = pushMessage.data.getAsLong();
                LogUtil.e("datadata", "orderId--->" + orderId);
                // errand confirmation opens PostPaid with orderType 3.
                if (Utils.isRunningInBackground(context)) {
                    showPostPaidNotify(context,
                            context.getResources().getString(R.string.new_notify),
                            context.getResources().getString(R.string.tips1),
                            context.getResources().getString(R.string.go_pay),
                            R.mipmap.lg_launcher,
                            orderId, 3);
                } else {
                    Intent intent = new Intent("com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.activity.ORDER_CONFIRM");
                    intent.putExtra("title", pushMessage.title);
                    intent.putExtra("message", pushMessage.description);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("orderType", 3);
                    context.sendBroadcast(intent, BaseActivity.BROADCAST_PERMISSION);
                }
            } else if ("ORDER_CONFIRM".equals(pushMessage.type)) {
                //代驾订单确认
                Long orderId = pushMessage.data.getAsLong();
                LogUtil.e("datadata", "orderId--->" + orderId);
                // daijia confirmation opens PostPaid with orderType 0.
                if (Utils.isRunningInBackground(context)) {
                    showPostPaidNotify(context,
                            context.getResources().getString(R.string.new_notify),
                            context.getResources().getString(R.string.tips1),
                            context.getResources().getString(R.string.go_pay),
                            R.mipmap.lg_launcher,
                            orderId, 0);
                } else {
                    Intent intent = new Intent("com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.activity.ORDER_CONFIRM");
                    intent.putExtra("title", pushMessage.title);
                    intent.putExtra("message", pushMessage.description);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("orderType", 0);
                    context.sendBroadcast(intent, BaseActivity.BROADCAST_PERMISSION);
                }
            } else if ("CANCEL_ORDER".equals(pushMessage.type)) {
                //取消
                Long orderId = pushMessage.data.getAsLong();
                LogUtil.e("datadata", "orderId--->" + orderId);
                // A cancellation notification opens the order list rather than an order screen.
                // The localized service name is passed so that the list can be chosen by it.
                if (Utils.isRunningInBackground(context)) {
                    showCancelNotify(context,
                            context.getResources().getString(R.string.new_notify),
                            context.getResources().getString(R.string.tips1),
                            context.getResources().getString(R.string.cancel_daijia),
                            R.mipmap.lg_launcher,
                            orderId, context.getResources().getString(R.string.daijia));
                } else {
                    // The ORDER_CANCEL broadcast carries title, message and the service name only.
                    // No order id is put into the intent.
                    Intent intent = new Intent("com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.activity.ORDER_CANCEL");
                    intent.putExtra("title", pushMessage.title);
                    intent.putExtra("message", pushMessage.description);
                    intent.putExtra("serviceType", context.getResources().getString(R.string.daijia));
                    context.sendBroadcast(intent, BaseActivity.BROADCAST_PERMISSION);
                }
            } else if ("CANCEL_ORDER_ZHUANCHE".equals(pushMessage.type)) {
                //取消专车
                Long orderId = pushMessage.data.getAsLong();
                LogUtil.e("datadata", "orderId--->" + orderId);
                if (Utils.isRunningInBackground(context)) {
                    // zhuanche cancellation passes the zhuance string as serviceType.
                    showCancelNotify(context,
                            context.getResources().getString(R.string.new_notify),
                            context.getResources().getString(R.string.tips1),
                            context.getResources().getString(R.string.cancel_zhuance),
                            R.mipmap.lg_launcher,
                            orderId, context.getResources().getString(R.string.zhuance));
                } else {
                    Intent intent = new Intent("com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.activity.ORDER_CANCEL");
                    intent.putExtra("title", pushMessage.title);
                    intent.putExtra("message", pushMessage.description);
                    intent.putExtra("serviceType", context.getResources().getString(R.string.zhuance));
                    context.sendBroadcast(intent, BaseActivity.BROADCAST_PERMISSION);
                }
            } else if ("CANCEL_ORDER_FREIGHT".equals(pushMessage.type)) {
                //取消货运
                Long orderId = pushMessage.data.getAsLong();
                LogUtil.e("datadata", "orderId--->" + orderId);
                if (Utils.isRunningInBackground(context)) {
                    // freight cancellation passes the huoyun string as serviceType.
                    showCancelNotify(context,
                            context.getResources().getString(R.string.new_notify),
                            context.getResources().getString(R.string.tips1),
                            context.getResources().getString(R.string.cancel_huoyun),
                            R.mipmap.lg_launcher,
                            orderId, context.getResources().getString(R.string.huoyun));
                } else {
                    Intent intent = new Intent("com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.activity.ORDER_CANCEL");
                    intent.putExtra("title", pushMessage.title);
                    intent.putExtra("message", pushMessage.description);
                    intent.putExtra("serviceType", context.getResources().getString(R.string.huoyun));
                    context.sendBroadcast(intent, BaseActivity.BROADCAST_PERMISSION);
                }
            } else if ("CANCEL_ORDER_ZHUANXIAN".equals(pushMessage.type)) {
                //取消专线
                Long orderId = pushMessage.data.getAsLong();
                LogUtil.e("datadata", "orderId--->" + orderId);
                if (Utils.isRunningInBackground(context)) {
                    // zhuanxian cancellation passes the special_line string as serviceType.
                    showCancelNotify(context,
                            context.getResources().getString(R.string.new_notify),
                            context.getResources().getString(R.string.tips1),
                            context.getResources().getString(R.string.cancel_zhuanxian),
                            R.mipmap.lg_launcher,
                            orderId, context.getResources().getString(R.string.special_line));
                } else {
                    Intent intent = new Intent("com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.activity.ORDER_CANCEL");
                    intent.putExtra("title", pushMessage.title);
                    intent.putExtra("message", pushMessage.description);
                    intent.putExtra("serviceType", context.getResources().getString(R.string.special_line));
                    context.sendBroadcast(intent, BaseActivity.BROADCAST_PERMISSION);
                }
            } else if ("ORDER_ACCEPT_ZHUANCHE".equals(pushMessage.type)) {
                //专车接单
                Long orderID = pushMessage.data.getAsLong();
                LogUtil.e("datadata", "orderId---->" + orderID);
                SharedPreferences s = context.getSharedPreferences("em", Context.MODE_PRIVATE);
                if (s.getBoolean("login", false)) {
                    if (Utils.isRunningInBackground(context)) {
                        // zhuanche acceptance gives orderType 1 for the running-order screen.
                        showOrderNotify(context,
                                context.getResources().getString(R.string.new_notify),
                                context.getResources().getString(R.string.tips1),
                                context.getResources().getString(R.string.driver_accept),
                                R.mipmap.lg_launcher,
                                orderID, 1);
                    } else {
                        Intent intent = new Intent("com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.activity.ORDER_ACCEPT");
                        intent.putExtra("title", pushMessage.title);
                        intent.putExtra("message", pushMessage.description);
                        intent.putExtra("orderId", orderID);
                        intent.putExtra("orderType", 1);
                        context.sendBroadcast(intent, BaseActivity.BROADCAST_PERMISSION);
                    }
                }
            } else if ("ORDER_ACCEPT_ERRAND".equals(pushMessage.type)) {
                //跑腿接单
                Long orderID = pushMessage.data.getAsLong();
                LogUtil.e("datadata", "orderId---->" + orderID);
                SharedPreferences s = context.getSharedPreferences("em", Context.MODE_PRIVATE);
                if (s.getBoolean("login", false)) {
                    if (Utils.isRunningInBackground(context)) {
                        // errand acceptance uses the service_accept text, with orderType 3.
                        showOrderNotify(context,
                                context.getResources().getString(R.string.new_notify),
                                context.getResources().getString(R.string.tips1),
                                context.getResources().getString(R.string.service_accept),
                                R.mipmap.lg_launcher,
                                orderID, 3);
                    } else {
                        Intent intent = new Intent("com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.activity.ORDER_ACCEPT");
                        intent.putExtra("title", pushMessage.title);
                        intent.putExtra("message", pushMessage.description);
                        intent.putExtra("orderId", orderID);
                        intent.putExtra("orderType", 3);
                        context.sendBroadcast(intent, BaseActivity.BROADCAST_PERMISSION);
                    }
                }
            } else if ("RUN_ORDER_ERRAND".equals(pushMessage.type) || "RUN_ORDER_ZHUAN".equals(pushMessage.type) || "RUN_ORDER".equals(pushMessage.type)) {
                //代驾、专车或跑腿开始服务
                Long orderID = pushMessage.data.getAsLong();
                LogUtil.e("datadata", "orderId---->" + orderID);
                SharedPreferences s = context.getSharedPreferences("em", Context.MODE_PRIVATE);
                if (s.getBoolean("login", false)) {
                    // Maps the three start-of-service types to order codes: RUN_ORDER_ERRAND
                    // becomes 3, RUN_ORDER_ZHUAN becomes 1 and RUN_ORDER becomes 0.
                    int mOrderType = 0;
                    if ("RUN_ORDER_ERRAND".equals(pushMessage.type)) {
                        //跑腿
                        mOrderType = 3;
                    } else if ("RUN_ORDER_ZHUAN".equals(pushMessage.type)) {
                        //专车
                        mOrderType = 1;
                    } else if ("RUN_ORDER".equals(pushMessage.type)) {
                        //代驾
                        mOrderType = 0;
                    } else {
                        return;
                    }
                    // A service start reuses showOrderNotify with the service_begin text, so it
                    // opens OrderDetailRunning like an acceptance.
                    if (Utils.isRunningInBackground(context)) {
                        showOrderNotify(context,
                                context.getResources().getString(R.string.new_notify),
                                context.getResources().getString(R.string.tips1),
                                context.getResources().getString(R.string.service_begin),
                                R.mipmap.lg_launcher,
                                orderID, mOrderType);
                    } else {
                        // A service start in the foreground is broadcast as ORDER_ACCEPT, so
                        // listeners get it on the same action as acceptances.
                        Intent intent = new Intent("com.taltanix.daijia.consumer.tjyouxuanchuxingclient.view.activity.ORDER_ACCEPT");
                        intent.putExtra("title", pushMessage.title);
                        intent.putExtra("message", pushMessage.description);
                        intent.putExtra("orderId", orderID);
                        intent.putExtra("orderType", mOrderType);
                        context.sendBroadcast(intent, BaseActivity.BROADCAST_PERMISSION);
                    }
                }
            }
        }
    }

    //显示订单消息
    private void showOrderNotify(Context context, String tips, String title, String content, int icon, long orderID, int orderType) {
        // Builds a notification that opens OrderDetailRunning with the orderId and orderType
        // extras. The icon argument does not change the icons, which are fixed below.
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(ns);
        Intent notificationIntent = new Intent(context, OrderDetailRunning.class);
        notificationIntent.putExtra("orderId", orderID);
        notificationIntent.putExtra("orderType", orderType);
        LogUtil.e("showOrderNotify", "orderType-->" + orderType);
        // If OrderDetailRunning is already in the task, CLEAR_TOP removes the activities above it
        // so that the tap returns to it.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 together with FLAG_UPDATE_CURRENT reuses an existing matching
        // PendingIntent for the same activity and replaces its extras. A tap therefore opens the
        // latest order id and type.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.mipmap.bar_icon);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.lg_launcher));
        // The brand color from title_bg tints the notification on platforms that support
        // notification colors.
        builder.setColor(context.getResources().getColor(R.color.title_bg));
        builder.setTicker(tips);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setContentIntent(contentIntent);
        Notification notification = builder.build();
        // FLAG_AUTO_CANCEL removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // All six helpers post under id 1, so each new notification replaces the one before. For
        // example, an acceptance followed by an arrival leaves only the arrival visible.
        mNotificationManager.notify(1, notification);
    }

    //显示确认费用 建议跳转至确认费用
    private void showPostPaidNotify(Context context, String tips, String title, String content, int icon, long orderID, int orderType) {
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(ns);
        // The tap target is the PostPaid payment screen, which gets the same orderId and orderType
        // extras as the running-order case.
        Intent notificationIntent = new Intent(context, PostPaid.class);
        notificationIntent.putExtra("orderId", orderID);
        notificationIntent.putExtra("orderType", orderType);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // As in the other helpers, request code 0 with FLAG_UPDATE_CURRENT makes the pending
        // PostPaid intent carry the latest order's extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.mipmap.bar_icon);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.lg_launcher));
        builder.setColor(context.getResources().getColor(R.color.title_bg));
        builder.setTicker(tips);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setContentIntent(contentIntent);
        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        mNotificationManager.notify(1, notification);
    }

    //显示点评
    private void showReviewNotify(Context context, String tips, String title, String content, int icon, long orderID, int orderType) {
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(ns);
        // Finished orders open OrderDetailReview, which gets the order id and type decoded from
        // the ORDER_FINISHED data.
        Intent notificationIntent = new Intent(context, OrderDetailReview.class);
        notificationIntent.putExtra("orderId", orderID);
        notificationIntent.putExtra("orderType", orderType);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.mipmap.bar_icon);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.lg_launcher));
        builder.setColor(context.getResources().getColor(R.color.title_bg));
        builder.setTicker(tips);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setContentIntent(contentIntent);
        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Shares id 1, so a review notification replaces any pending order or payment
        // notification.
        mNotificationManager.notify(1, notification);
    }

    //显示取消订单
    private void showCancelNotify(Context context, String tips, String title, String content, int icon, long orderID, String serviceType) {
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(ns);
        // The order list receives only serviceType. The orderID parameter is not put into this
        // intent.
        Intent notificationIntent = new Intent(context, MyOrderActivity.class);
        notificationIntent.putExtra("serviceType", serviceType);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.mipmap.bar_icon);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.lg_launcher));
        builder.setColor(context.getResources().getColor(R.color.title_bg));
        builder.setTicker(tips);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setContentIntent(contentIntent);
        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Shares id 1 with the other helpers, so a cancellation replaces any earlier notification.
        mNotificationManager.notify(1, notification);
    }

    /**
     * Picks the tap target from the "em" flags. Without agreement it opens AgreementActivity
     * whatever the login state. With agreement it opens MessageNotifiActionActivity when logged in
     * and LoginActivity otherwise.
     */
    private void showNewMessageNotify(Context context, String tips, String title, String content, int icon) {
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(ns);
        Intent notificationIntent;
        //校验.isAgreed
        SharedPreferences sp = context.getSharedPreferences("em", Context.MODE_PRIVATE);
        // Both flags are read now, so the target reflects the stored values at the moment the
        // notification is built.
        boolean isLogin = sp.getBoolean("login", false);
        boolean isAgreed = sp.getBoolean("isAgreed", false);
        // Agreement is checked before login, so a logged-in user who has not agreed still lands on
        // the agreement screen.
        if (isAgreed) {
            if (isLogin) {
                notificationIntent = new Intent(context, MessageNotifiActionActivity.class);
                // "message" set to true separates a notice tap from an activity tap, which sends
                // false to the same screen.
                notificationIntent.putExtra("message", true);
            } else {
                //未登录 跳转至登录页面
                notificationIntent = new Intent(context, LoginActivity.class);
            }
        } else {
            //1.跳转至协议页面
            notificationIntent = new Intent(context, AgreementActivity.class);
        }
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT again replaces the extras of a matching pending
        // intent with this one's.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.mipmap.bar_icon);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.lg_launcher));
        builder.setColor(context.getResources().getColor(R.color.title_bg));
        builder.setTicker(tips);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setContentIntent(contentIntent);
        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        mNotificationManager.notify(1, notification);
    }

    /**
     * Same screen choice as showNewMessageNotify, built from the same "isAgreed" and "login"
     * flags.
     */
    private void showActiveNotify(Context context, String tips, String title, String content, int icon) {
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(ns);
        Intent notificationIntent = new Intent();
        //校验.isAgreed
        SharedPreferences sp = context.getSharedPreferences("em", Context.MODE_PRIVATE);
        boolean isLogin = sp.getBoolean("login", false);
        boolean isAgreed = sp.getBoolean("isAgreed", false);
        if (isAgreed) {
            if (isLogin) {
                notificationIntent = new Intent(context, MessageNotifiActionActivity.class);
                // false tells MessageNotifiActionActivity that this tap came from a platform
                // activity push, not a new notice.
                notificationIntent.putExtra("message", false);
            } else {
                //未登录 跳转至登录页面
                notificationIntent = new Intent(context, LoginActivity.class);
            }
        } else {
            // Without agreement the agreement screen opens, as for new notices.
            notificationIntent = new Intent(context, AgreementActivity.class);
        }
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.mipmap.bar_icon);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.lg_launcher));
        builder.setColor(context.getResources().getColor(R.color.title_bg));

        builder.setTicker(tips);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setContentIntent(contentIntent);
        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Shares id 1, so an activity notification replaces any other notification from this
        // receiver.
        mNotificationManager.notify(1, notification);
    }

    /**
     * Registers the push client id against the stored phone number with a signed request. It runs
     * only while the "bindDevice" flag is false, so once the flag is stored, later client id
     * broadcasts send nothing.
     */
    private void bindDevice(final Context context, final String cid) {
        final SharedPreferences sp = context.getSharedPreferences("em", Context.MODE_PRIVATE);
        // The phone comes from key "phone". The same value goes into both the signed map and the
        // request, so the two always agree.
        String phone = sp.getString("phone", "");
        String appKey = "YOUR_APP_KEY";
        // Milliseconds since the epoch as a decimal string. The one string is both signed and
        // sent, so the server sees the exact value that was signed.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String deviceType = "ANDROID";
        boolean bindDevice = sp.getBoolean("bindDevice", false);
        // The guard relies on the flag set on success below. Until then each client id broadcast
        // and each failure retry sends a new request.
        if (!bindDevice) {
            ApiService apiService = RetrofitUtils.create(ApiService.class);
            // 创建待签名Map
            Map<String, String> tokenMap = new HashMap<>();
            tokenMap.put("phone", phone);
            tokenMap.put("deviceType", deviceType);
            tokenMap.put("cid", cid);
            // The literal must stay identical to the appKey variable sent in the request, or the
            // signature covers a different value.
            tokenMap.put("appKey", "YOUR_APP_KEY");
            tokenMap.put("timestamp", timestamp);
            // SecurityUtils builds the token from the map entries alone. Any change to the keys or
            // values changes the token.
            String token = SecurityUtils.getToken(tokenMap);
            // Asynchronous call; the result arrives in one of the two callback methods below.
            apiService.bindDevice(phone, deviceType, cid, appKey, timestamp, token, new Callback<ApiResult>() {
                @Override
                public void success(ApiResult apiResult, Response response) {
                    // Only a non-null result with code 0 counts as bound. Any other code leaves
                    // the flag false and schedules no retry, so the next attempt waits for another
                    // client id broadcast.
                    if (apiResult != null && apiResult.code == 0) {
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putBoolean("bindDevice", true);
                        // The editor is handed to ApiAdapterFactory's adapter to apply the change,
                        // instead of calling apply() directly.
                        ApiAdapterFactory.getApiAdapter().applyPreferenceChanges(editor);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // On any failure bindDevice runs again one second later, posted so that the
                    // main thread, where this callback runs, is not blocked while waiting. It
                    // builds a fresh request with a new timestamp and token. There is no attempt
                    // limit, so it keeps retrying until the request gets a response. Each retry
                    // re-reads the "bindDevice" flag first.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The retry reuses the captured context and cid, so it sends the same
                            // client id even if a newer one has been broadcast in the meantime.
                            bindDevice(context, cid);
                        }
                    }, 1000);
                }
            });
        }
    }
}
