/*
 * Receives broadcasts that carry a JSON push message in the "push_message" extra, parses it into a
 * PushMessage and dispatches on its type string. A black-list push stores a boolean flag in the
 * app's shared preferences. Notice and activity pushes raise a fixed-text system notification and
 * post the description on the RxBus as an XMessage. An unpaid-order push is re-sent as a
 * permission-guarded "receiver.ORDER_PAY" broadcast, but only while the app is in the foreground.
 * A null parse result, an empty type or any unlisted type does nothing.
 */
package com.garvoza.client.personal.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.garvoza.client.base.Config;
import com.garvoza.client.base.entry.XMessage;
import com.garvoza.client.base.receiver.PushMessage;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.http.GsonUtil;
import com.garvoza.client.lib.rxbus.RxBus;
import com.garvoza.client.lib.utils.SysUtil;
import com.garvoza.client.personal.R;

public class PushReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // The value may be missing, so a null json is passed on and left to the parser and the
            // null check after it.
            String json = intent.getStringExtra("push_message");
            handMsg(context, json);
        }
    }


    private void handMsg(Context context, String json) {
        PushMessage msg = GsonUtil.parseJson(json, PushMessage.class);
        // Without a parsed message and a non-empty type there is nothing to dispatch on, so the
        // push is dropped silently.
        if (msg != null && !TextUtils.isEmpty(msg.type)) {
            switch (msg.type) {
                case "BLACK_LIST":
                    SharedPreferences.Editor editor = App.getPreferencesEditor();
                    try {
                        // A null or non-boolean data field throws here. The catch below swallows
                        // it, so the stored flag keeps its previous value.
                        boolean memberInBlackList = msg.data.getAsBoolean();
                        editor.putBoolean("memberInBlackList", memberInBlackList);
                        // apply writes the preference asynchronously, so a reader right after this
                        // may still see the old flag.
                        editor.apply();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "NEW_NOTICE":
                case "NEW_ACTIVITY":
                    // The notification always uses the fixed texts below; the description goes to
                    // the home banner.
                    if (!TextUtils.isEmpty(msg.description)) {
                        showMessageNotify(context, "新通知！", "温馨提示", "您有新的消息了！");
                        XMessage xMessage = new XMessage();
                        xMessage.message = msg.description;
                        RxBus.getDefault().post(xMessage);
                    }
                    break;
                case "DUNNING_NOTPAY":
                    // A push with an empty description is ignored rather than forwarded as a blank
                    // payment prompt.
                    if (!TextUtils.isEmpty(msg.description)) {
                        notifyPay(context, msg);
                    }
                    break;
            }
        }
    }


    private void notifyPay(Context context, PushMessage message) {
        // If the app is in the background, nothing is sent and the payment reminder is lost;
        // nothing here queues it for later.
        if (!SysUtil.isRunningInBackground(context)) {
            Intent payIntent = new Intent("receiver.ORDER_PAY");
            payIntent.putExtra("push_title", message.title);
            payIntent.putExtra("push_message", message.description);
            // Only receivers holding Config.BROADCAST_PERMISSION get this broadcast, with the
            // title and description as extras.
            context.sendBroadcast(payIntent, Config.BROADCAST_PERMISSION);
        }
    }

    //显示通知消息
    private void showMessageNotify(Context context, String tickerText, String contentTitle, String
            contentText) {

        NotificationManager mNotificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, NotificationReceiver.class);// Create the intent for notification bar.
        intent.setAction("com.garvoza.client.personal.notification");
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every notification
        // shown here, updating it instead of creating a new one.
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification noti = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_bar)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), com.garvoza.client.personal.R.mipmap.lg_launcher))
                .setColor(Color.argb(255, 27, 102, 185))
                .setTicker(tickerText)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();

        // The fixed id 99 makes each new notice replace the previous one in the status bar instead
        // of stacking.
        mNotificationManager.notify(99, noti);
    }
}
