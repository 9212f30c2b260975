/*
 * Shows a dialog for order-cancel and order-pay broadcasts and then reshapes the activity stack.
 * registerReceiver installs an inner receiver for ORDER_CANCEL and ORDER_PAY that accepts only
 * senders holding Config.BROADCAST_PERMISSION. unregisterBroadcast removes that receiver, so the
 * two calls must be paired on the same context. On each broadcast the previous dialog is dismissed
 * and a new one shows the pushed title and message. Either button runs handleReceive, which
 * finishes matching top activities through ActivityManager and, for payment, reopens the order
 * screen through ARouter.
 */
package com.garvoza.client.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garvoza.client.base.Config;
import com.garvoza.client.base.R;
import com.garvoza.client.lib.app.ActivityManager;
import com.garvoza.client.lib.widget.dialog.MsgDialog;

public class Receiver {

    private Context mContext;
    /**
     * Null until registerReceiver runs, and null again after unregisterBroadcast; the latter uses
     * this to tell whether there is anything to remove.
     */
    private EMessageBroadcastReceiver mBroadcastReceiver;

    public Receiver(Context context) {
        this.mContext = context;
    }

    public static final String ORDER_CANCEL = "receiver.ORDER_CANCEL";
    public static final String ORDER_PAY = "receiver.ORDER_PAY";

    /**
     * Keeps the dialog from the latest broadcast so the next broadcast can dismiss it before
     * showing its own.
     */
    private MsgDialog msgDialog;

    /**
     * 注册Broadcast Receiver
     */
    public void registerReceiver() {
        if (mContext == null) {
            return;
        }

        mBroadcastReceiver = new EMessageBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ORDER_CANCEL);
        intentFilter.addAction(ORDER_PAY);
        mContext.registerReceiver(mBroadcastReceiver, intentFilter, Config.BROADCAST_PERMISSION, null);
    }


    /**
     * 注销广播
     */
    public void unregisterBroadcast() {
        if (mContext == null || mBroadcastReceiver == null) {
            return;
        }

        mContext.unregisterReceiver(mBroadcastReceiver);
        // Clearing the field turns a second call into a no-op. Without it, unregisterReceiver
        // would be called on a receiver that is no longer registered, and Android throws
        // IllegalArgumentException in that case.
        mBroadcastReceiver = null;
    }

    /**
     * 关闭当前指定Activity
     */
    private void finishCurrentTop(String localClassName) {
        if (equalTopActivity(localClassName)) {
            ActivityManager.getInstance().finishTopActivity();
        }
    }

    /**
     * 栈顶Activity的类名是否包含指定名称
     */
    private boolean equalTopActivity(String localClassName) {
        String name = ActivityManager.getInstance().getTopLocalClassName();
        // Matches by substring on the top activity's local class name. The package prefix used by
        // callers keeps similar names apart: "base.activity.OrderActivity" does not match
        // "base.activity.CancelOrderActivity".
        return !TextUtils.isEmpty(name) && name.contains(localClassName);
    }


    /**
     * 处理推送
     */
    private void handleReceive(String action, int orderType) {
        if (!TextUtils.isEmpty(action)) {
            switch (action) {
                case ORDER_CANCEL:
                    orderCancel(orderType);
                    break;
                case ORDER_PAY:
                    // The order screen is finished first if it is on top, so a visible order
                    // screen is replaced rather than covered by a second one.
                    finishCurrentTop("base.activity.OrderActivity");
                    ARouter.getInstance().build("/base/OrderActivity")
                            .withString("this_is_service_flag", "service_zhuanche").navigation();
                    break;
            }
        }
    }

    private void orderCancel(int orderType) {
        // Each call reads the top activity again, so the order of these calls matters. The cancel
        // screen is checked first, then the order screen, then the running screen for the module.
        finishCurrentTop("base.activity.CancelOrderActivity");
        finishCurrentTop("base.activity.OrderActivity");
        // orderType comes from the "order_type" extra. Values 1 to 5 select a module's running
        // screen. A missing extra gives -1, and -1 or any other value closes only the two common
        // screens above.
        switch (orderType) {
            case 1:
                finishCurrentTop("daijia.activity.DJRunningActivity");
                break;
            case 2:
                finishCurrentTop("zhuanche.activity.RunningActivity");
                break;
            case 3:
                finishCurrentTop("paotui.activity.PTRunningV2Activity");
                break;
            case 4:
                finishCurrentTop("freight.activity.HyRunActivity");
                break;
            case 5:
                finishCurrentTop("zhuanxian.activity.ZXRunActivity");
                break;
            default:
                break;
        }
    }

    /**
     * 广播接收器.
     */
    private class EMessageBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action and order type are captured as finals for the button callbacks. Title and
            // message are shown exactly as sent.
            final String action = intent.getAction();
            String title = intent.getStringExtra("push_title");
            String message = intent.getStringExtra("push_message");
            final int orderType = intent.getIntExtra("order_type", -1);
            if (msgDialog != null) {
                msgDialog.dismiss();
            }
            msgDialog = new MsgDialog.Builder(mContext)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.yes, new MsgDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            handleReceive(action, orderType);
                        }
                    })
                    .setNegativeButton(R.string.no, new MsgDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            handleReceive(action, orderType);
                        }
                    })
                    .create();
            msgDialog.show();
        }
    }
}
