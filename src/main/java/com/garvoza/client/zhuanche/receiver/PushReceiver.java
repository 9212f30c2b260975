/*
 * Turns push broadcasts into order actions. JSON in the "push_message" extra is parsed into a
 * PushMessage and dispatched on its type. For accept, run, arrive and confirm, an app in the
 * background gets a system notification whose tap is routed to NotificationReceiver with the
 * matching action. An app in the foreground navigates right away or posts XRunEvent. The
 * payment-wait type opens the estimate screen only when the app is started. A cancel becomes
 * either a notification or a permission-restricted Receiver.ORDER_CANCEL broadcast.
 */
package com.garvoza.client.zhuanche.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garvoza.client.base.Config;
import com.garvoza.client.base.entry.XRunEvent;
import com.garvoza.client.base.receiver.PushMessage;
import com.garvoza.client.base.receiver.Receiver;
import com.garvoza.client.base.util.AppUtil;
import com.garvoza.client.lib.app.ActivityManager;
import com.garvoza.client.lib.http.GsonUtil;
import com.garvoza.client.lib.rxbus.RxBus;
import com.garvoza.client.lib.utils.SysUtil;
import com.garvoza.client.zhuanche.R;
import com.garvoza.client.zhuanche.activity.RunningActivity;

/**
 * 推送消息接收器
 */
public class PushReceiver extends BroadcastReceiver {

    public PushReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // A missing extra passes null on to handMsg, which drops it once parsing yields no
            // message.
            String json = intent.getStringExtra("push_message");
            handMsg(context, json);
        }
    }




    private void handMsg(Context context, String json) {
        PushMessage pushMessage = GsonUtil.parseJson(json, PushMessage.class);
        // Unparseable JSON or an empty type ends here, and unrecognised types fall through the
        // switch with no effect, so later helpers can assume a non-null message.
        if (pushMessage == null) return;
        if (TextUtils.isEmpty(pushMessage.type)) return;
        switch (pushMessage.type) {
            case "ORDER_ACCEPT_ZHUANCHE":
                notifyRun(context, pushMessage, context.getString(R.string.driver_accept), NotificationReceiver.ORDER_ACCEPT);
                break;
            case "RUN_ORDER_ZHUAN":
                notifyRun(context, pushMessage, context.getString(R.string.service_begin), NotificationReceiver.ORDER_RUN);
                break;
            case "WAIT_ORDER_ZHUANCHE":
                notifyRun(context, pushMessage, context.getString(R.string.service_arrive), NotificationReceiver.ORDER_ARRIVE);
                break;
            case "ORDER_CONFIRM_ZHUAN":
                notifyPay(context, pushMessage);
                break;
            case "WAIT_ORDER_ZHUANCHE_APYMENT":
                toEstimate(pushMessage);
                break;
            case "CANCEL_ORDER_ZHUANCHE":
                notifyCancel(context, pushMessage, context.getString(R.string.cancel_order));
                break;
        }

    }



    private void toEstimate(PushMessage pushMessage) {
        if (pushMessage == null) return;
        // The order id comes from the message's data. Any exception in reading it, including a
        // missing data field, is logged and the message is dropped.
        long orderId;
        try {
            orderId = pushMessage.data.getAsLong();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Nothing happens when the app is not started, and no notification is shown for this type.
        if (AppUtil.isStartApp()) {
            String targetUrl = "arouter://client.garvoza.com/zhuanche/OrderEstimateActivity?orderId=" + orderId;
            ARouter.getInstance().build(Uri.parse(targetUrl)).navigation();
            // Runs after navigation and finds RunningActivity by class rather than by path string.
            ActivityManager.getInstance().finishActivity(RunningActivity.class);
        }
    }




    private void notifyRun(Context context, PushMessage pushMessage, String content, String type) {
        if (pushMessage == null) return;
        long orderId;
        try {
            orderId = pushMessage.data.getAsLong();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Background: a notification is shown, and tapping it reaches NotificationReceiver with
        // the given type as the action.
        if (SysUtil.isRunningInBackground(context)) {
            showOrderNotify(context, content, orderId, type);
        } else{
            String activityPath = "zhuanche.activity.RunningActivity";
            if (!ActivityManager.getInstance().existActivity(activityPath)) {
                String targetUrl = "arouter://client.garvoza.com/zhuanche/RunningActivity?mOrderId=" + orderId;
                ARouter.getInstance().build(Uri.parse(targetUrl)).navigation();
            } else {
                // RunningActivity already exists, so it is asked to reload through RxBus instead
                // of opening a second one.
                XRunEvent runEvent = new XRunEvent();
                RxBus.getDefault().post(runEvent);
            }
        }
    }



    private void notifyPay(Context context, PushMessage pushMessage) {
        if (pushMessage == null) return;
        long orderId;
        try {
            orderId = pushMessage.data.getAsLong();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (SysUtil.isRunningInBackground(context)) {
            showOrderNotify(context, context.getString(R.string.go_pay), orderId, NotificationReceiver.ORDER_CONFIRM);
        } else {
            String activityPath = "zhuanche.activity.RunningActivity";
            // RunningActivity is closed first. If PayActivity already exists, nothing more
            // happens.
            ActivityManager.getInstance().finishActivity(activityPath);
            if (!ActivityManager.getInstance().existActivity("zhuanche.activity.PayActivity")) {
                String targetUrl = "arouter://client.garvoza.com/zhuanche/PayActivity?orderId=" + orderId;
                ARouter.getInstance().build(Uri.parse(targetUrl)).navigation();
            }
        }
    }



    /**
     * pushMessage is not null-checked here; handMsg has already returned early for a null message.
     */
    private void notifyCancel(Context context, PushMessage pushMessage, String content) {
        if (SysUtil.isRunningInBackground(context)) {
            // The background notification carries no order id.
            showCancelNotify(context,content);
        } else {
            Intent intent = new Intent(Receiver.ORDER_CANCEL);
            intent.putExtra("push_title", pushMessage.title);
            intent.putExtra("push_message", pushMessage.description);
            intent.putExtra("order_type", 2);
            // Only receivers holding Config.BROADCAST_PERMISSION receive this broadcast.
            context.sendBroadcast(intent, Config.BROADCAST_PERMISSION);
        }
    }





    private void showOrderNotify(Context context, String content, long orderId, String type) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, NotificationReceiver.class);
        // The action tells NotificationReceiver which branch to take when the notification is
        // tapped.
        intent.setAction(type);
        intent.putExtra("orderId", orderId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means intents with the same action share one
        // PendingIntent. Its extras are replaced, so an older notification of the same type now
        // carries the newest orderId.
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_bar)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.lg_launcher))
                .setColor(Color.argb(255, 0x1b, 0x66, 0xb9))
                .setTicker("新通知！")
                .setContentTitle("温馨提示")
                .setContentText(content)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        // Fixed id 2, so each order notification replaces the previous one rather than stacking.
        mNotificationManager.notify(2, notification);
    }




    private void showCancelNotify(Context context, String content) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.setAction(NotificationReceiver.ORDER_CANCEL);
        intent.putExtra("this_is_service_flag", 2);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Uses request code 0 as well, but the cancel action makes this PendingIntent separate
        // from the order ones.
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_bar)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.lg_launcher))
                .setColor(Color.argb(255, 0x1b, 0x66, 0xb9))
                .setTicker("新通知！")
                .setContentTitle("温馨提示")
                .setContentText(content)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        // Id 98 is separate from 2, so a cancel notice does not replace an order notification.
        mNotificationManager.notify(98, notification);
    }


}
