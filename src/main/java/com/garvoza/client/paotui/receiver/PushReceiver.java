/*
 * Turns the "push_message" JSON extra into a PushMessage through GsonUtil and dispatches on its
 * type string. For run-stage and payment messages, the order id is read from data as a long. When
 * SysUtil reports the app in the background, a banner notification is posted, and tapping it sends
 * NotificationReceiver the matching action and order id. Otherwise the matching screen is opened
 * directly, or refreshed through an RxBus XRunEvent. Cancel messages either post their own banner
 * or are rebroadcast as Receiver.ORDER_CANCEL under Config.BROADCAST_PERMISSION. Estimate messages
 * only navigate, and only when the app is started.
 */
package com.garvoza.client.paotui.receiver;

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
import com.garvoza.client.paotui.R;
import com.garvoza.client.paotui.activity.PTRunningV2Activity;

public class PushReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null){
            String json = intent.getStringExtra("push_message");
            handMsg(context, json);
        }
    }


    private void handMsg(Context context, String json){
        PushMessage pushMessage = GsonUtil.parseJson(json, PushMessage.class);
        // A message that fails to parse or has an empty type is dropped, and types not listed in
        // the switch fall through with no effect.
        if (pushMessage != null && !TextUtils.isEmpty(pushMessage.type)){
            switch (pushMessage.type){
                // The type strings are compared exactly as spelled here, so any change must match
                // the sender's spelling character for character.
                case "ORDER_ACCEPT_ERRAND":
                    //司机接单
                    notifyRun(context, pushMessage, context.getString(R.string.driver_accept), NotificationReceiver.ORDER_ACCEPT);
                    break;
                case "RUN_ORDER_ERRAND":
                    //订单服务中
                    notifyRun(context, pushMessage, context.getString(R.string.service_begin), NotificationReceiver.ORDER_RUN);
                    break;
                case "WAIT_ORDER__ERRAND":
                    //订单即将完成
                    notifyRun(context, pushMessage, context.getString(R.string.service_arrive), NotificationReceiver.ORDER_ARRIVE);
                    break;
                case "WAIT_ORDER_ERRAND_APYMENT":
                    //订单待评估
                    toEstimate(pushMessage);
                    break;
                case "ORDER_CONFIRM_ERRAND":
                    //订单待支付
                    notifyPay(context, pushMessage);
                    break;
                case "CANCEL_ORDER_ERRAND":
                    //订单取消
                    notifyCancel(context, pushMessage, context.getString(R.string.cancel_order));
                    break;
            }
        }
    }


    /**
     * 订单待评估消息提醒
     * @param pushMessage
     */
    private void toEstimate(PushMessage pushMessage) {
        if (pushMessage != null){
            long mOrderId;
            try {
                // getAsLong throws if data is missing or not a number; the exception is caught and
                // the message is dropped without any navigation.
                mOrderId = pushMessage.data.getAsLong();
            } catch (Exception e){
                e.printStackTrace();
                return;
            }
            // No banner is posted for this type, so when the app is not started the message has no
            // visible effect.
            if (AppUtil.isStartApp()){
                String url_PTEstimate = "arouter://client.garvoza.com/paotui/OrderEstimateActivity?orderId=" + mOrderId;
                ARouter.getInstance().build(Uri.parse(url_PTEstimate)).navigation();
                // The running screen is finished after navigation to the estimate screen is
                // requested, so going back does not return to the finished service.
                ActivityManager.getInstance().finishActivity(PTRunningV2Activity.class);
            }
        }
    }

    /**
     * 订单服务中推送
     * @param context
     * @param pushMessage
     */
    private void notifyRun(Context context, PushMessage pushMessage, String title, String action) {
        if (pushMessage != null){
            long mOrderId;
            try {
                mOrderId = pushMessage.data.getAsLong();
            } catch (Exception e){
                e.printStackTrace();
                return;
            }
            // In the background the user is only notified; the tap is handled later by
            // NotificationReceiver.run with the same order id.
            if (SysUtil.isRunningInBackground(context)){
                //banner提示
                showOrderNotify(context, title, mOrderId, action);
            } else{
                // In the foreground, a missing running screen is opened by URL; an existing one is
                // told to reload through RxBus.
                if (!ActivityManager.getInstance().existActivity("paotui.activity.PTRunningV2Activity")){
                    //routerUrl方式跳转
                    String url_PTRunning = "arouter://client.garvoza.com/paotui/PTRunningV2Activity?mOrderId=" + mOrderId;
                    ARouter.getInstance().build(Uri.parse(url_PTRunning)).navigation();
                } else{
                    //直接通过RxBus更新数据
                    XRunEvent runEvent = new XRunEvent();
                    RxBus.getDefault().post(runEvent);
                }
            }
        }
    }

    /**
     * 订单支付
     * @param context
     * @param pushMessage
     */
    private void notifyPay(Context context, PushMessage pushMessage) {
        if (pushMessage != null){
            long mOrderId;
            try {
                mOrderId = pushMessage.data.getAsLong();
            } catch (Exception e){
                e.printStackTrace();
                return;
            }
            if (SysUtil.isRunningInBackground(context)){
                //banner提示
                showOrderNotify(context, context.getString(R.string.go_pay), mOrderId, NotificationReceiver.ORDER_CONFIRM);
            } else {
                // Same order of steps as NotificationReceiver.pay: close the running screen, then
                // open payment only if it is not already there.
                ActivityManager.getInstance().finishActivity("paotui.activity.PTRunningV2Activity");
                if (!ActivityManager.getInstance().existActivity("paotui.activity.PTPayActivity")){
                    //routerUrl方式跳转
                    String url_PTPay = "arouter://client.garvoza.com/paotui/PTPayActivity?orderId=" + mOrderId;
                    ARouter.getInstance().build(Uri.parse(url_PTPay)).navigation();
                }
            }
        }
    }

    /**
     * 接收到取消订单的推送
     * @param context
     * @param pushMessage
     * @param title
     */
    private void notifyCancel(Context context, PushMessage pushMessage, String title) {
        // Unlike the other handlers, this one needs no order id; the title comes from the
        // cancel_order string resource.
        if (SysUtil.isRunningInBackground(context)){
            //判断程序是否后台运行
            showCancelNotify(context, title);
        } else {
            //程序不是在后台运行，通过Broadcast传递
            Intent intent = new Intent(Receiver.ORDER_CANCEL);
            // Foreground listeners registered for Receiver.ORDER_CANCEL receive the message's
            // title and description, and only if they hold Config.BROADCAST_PERMISSION.
            intent.putExtra("push_title", pushMessage.title);
            intent.putExtra("push_message", pushMessage.description);
            intent.putExtra("order_type", 3);
            context.sendBroadcast(intent, Config.BROADCAST_PERMISSION);
        }
    }

    /**
     * 通知栏提醒
     * @param context
     * @param title
     * @param orderId
     * @param action
     */
    private void showOrderNotify(Context context, String title, long orderId, String action) {
        // Every order-stage banner uses id 3, so a newer one replaces the previous one in the
        // shade instead of stacking.
        int notifyId = 3;
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intentAction = new Intent(context, NotificationReceiver.class);
        intentAction.setAction(action);
        intentAction.putExtra("orderId", orderId);
        intentAction.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // PendingIntents are matched on action and component plus request code, but not on extras.
        // Each stage action therefore gets its own PendingIntent, and FLAG_UPDATE_CURRENT rewrites
        // the orderId when the same action is reused.
        PendingIntent piAction = PendingIntent.getBroadcast(context, 0, intentAction, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_bar)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.lg_launcher))
                .setColor(Color.argb(255, 27, 102, 185))
                .setTicker("新通知！")
                .setContentTitle("温馨提示")
                .setContentText(title)
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setContentIntent(piAction)
                .setAutoCancel(true)
                .build();
        // setAutoCancel removes the banner once it is tapped.
        mNotificationManager.notify(notifyId, notification);
    }

    /**
     * 显示取消订单提示
     * @param context
     * @param title
     */
    private void showCancelNotify(Context context, String title) {
        // Id 98 keeps the cancel banner separate from order banners, so a cancel does not
        // overwrite them, nor they it.
        int notifyId = 98;
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intentAction = new Intent(context, NotificationReceiver.class);
        intentAction.setAction(NotificationReceiver.ORDER_CANCEL);
        intentAction.putExtra("this_is_service_flag", "service_paotui");
        intentAction.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent piAction = PendingIntent.getBroadcast(context, 0, intentAction, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_bar)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.lg_launcher))
                .setColor(Color.argb(255, 27, 102, 185))
                .setTicker("新通知！")
                .setContentTitle("温馨提示")
                .setContentText(title)
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setContentIntent(piAction)
                .setAutoCancel(true)
                .build();
        mNotificationManager.notify(notifyId, notification);
    }

}
