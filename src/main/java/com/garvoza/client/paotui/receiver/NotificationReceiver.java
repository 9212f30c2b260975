/*
 * Handles taps on the banner notifications that PushReceiver posts. Each tap arrives as a
 * broadcast whose action names the order stage and whose "orderId" extra carries the order id.
 * onReceive picks a branch from the action. When AppUtil.isStartApp reports the app already
 * started, it either routes inside the app with ARouter or brings the app forward through
 * TranslucentActivity. Otherwise it launches the app with AppUtil.startApp, passing the arouter
 * URL to open where there is one. The run and pay helpers check ActivityManager first, so an
 * existing running or payment screen is brought forward rather than routed to again.
 */
package com.garvoza.client.paotui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garvoza.client.base.activity.TranslucentActivity;
import com.garvoza.client.base.entry.XRunEvent;
import com.garvoza.client.base.util.AppUtil;
import com.garvoza.client.lib.app.ActivityManager;
import com.garvoza.client.lib.rxbus.RxBus;

public class NotificationReceiver extends BroadcastReceiver {

    /**
     * These action strings are the ones PushReceiver sets on its notification intents; the switch
     * below compares them literally.
     */
    public static final String ORDER_ACCEPT = "accept"; //司机接单
    public static final String ORDER_RUN = "run";   //开始服务
    public static final String ORDER_ARRIVE = "arrive"; //完成服务
    public static final String ORDER_CANCEL = "cancel"; //取消行程
    public static final String ORDER_CONFIRM = "confirm"; //去支付
    public static final String ORDER_FINISHED = "finished";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == intent) {
            return;
        }
        String action = intent.getAction();
        if (!TextUtils.isEmpty(action)) {
            // Falls back to 0 when the extra is absent; the cancel notification, for example,
            // carries no orderId.
            long mOrderId = intent.getLongExtra("orderId", 0);
            switch (action) {
                case ORDER_ACCEPT:
                case ORDER_RUN:
                case ORDER_ARRIVE:
                    run(context, mOrderId);
                    break;
                case ORDER_CANCEL:
                    // A cancel tap on a started app closes the order screens; on a cold start the
                    // app is launched with a null route, so no order screen is opened.
                    if (AppUtil.isStartApp()){
                        cancel(context);
                    } else{
                        AppUtil.startApp(context, null);
                    }
                    break;
                case ORDER_CONFIRM:
                    pay(context, mOrderId);
                    break;
                case ORDER_FINISHED:
                    if (AppUtil.isStartApp()){
                        // If the payment, estimate or review screen is already on top, the app is
                        // only brought forward; otherwise the estimate screen is opened for this
                        // order.
                        if (AppUtil.equalTopActivity("paotui.activity.PTPayActivity")
                                || AppUtil.equalTopActivity("paotui.activity.OrderEstimateActivity")
                                || AppUtil.equalTopActivity("paotui.activity.OrderReviewActivity")){
                            Intent toApp = new Intent(context, TranslucentActivity.class);
                            AppUtil.startActivity(context, toApp);
                        } else {
                            String url_PTEstimate = "arouter://client.garvoza.com/paotui/OrderEstimateActivity?orderId=" + mOrderId;
                            ARouter.getInstance().build(Uri.parse(url_PTEstimate)).navigation();
                        }
                    } else {
                        // On a cold start the same estimate URL is handed to startApp instead of
                        // ARouter.
                        String url_PTEstimate = "arouter://client.garvoza.com/paotui/OrderEstimateActivity?orderId=" + mOrderId;
                        AppUtil.startApp(context, url_PTEstimate);
                    }
                    break;
            }
        }
    }

    /**
     * 服务中推送
     * @param context
     * @param orderId
     */
    private void run(Context context, long orderId) {
        String activityName = "paotui.activity.PTRunningV2Activity";
        // This route uses the query key mOrderId, while the pay and estimate routes use orderId;
        // keep each key as written when editing.
        String url_PTRunning = "arouter://client.garvoza.com/paotui/PTRunningV2Activity?mOrderId=" + orderId;
        if (AppUtil.isStartApp()){
            if (!ActivityManager.getInstance().existActivity(activityName)){
                ARouter.getInstance().build(Uri.parse(url_PTRunning)).navigation();
            } else{
                //唤起app跳转到当前activity
                Intent toApp = new Intent(context, TranslucentActivity.class);
                AppUtil.startActivity(context, toApp);
                // The running screen already exists, so an XRunEvent is posted for RxBus
                // subscribers to refresh instead of opening a second copy.
                XRunEvent runEvent = new XRunEvent();
                RxBus.getDefault().post(runEvent);
            }
        } else{
            AppUtil.startApp(context, url_PTRunning);
        }
    }


    /**
     * 去支付跳转到支付页
     * @param context
     * @param orderId
     */
    private void pay(Context context, long orderId) {
        String activityName = "paotui.activity.PTRunningV2Activity";
        String url_PTPay = "arouter://client.garvoza.com/paotui/PTPayActivity?orderId=" + orderId;
        if (AppUtil.isStartApp()){
            // The running screen is closed before the payment screen is checked or opened, so the
            // stack ends on payment rather than on running.
            ActivityManager.getInstance().finishActivity(activityName);
            if (!ActivityManager.getInstance().existActivity("paotui.activity.PTPayActivity")){
                ARouter.getInstance().build(Uri.parse(url_PTPay)).navigation();
            } else{
                //唤起app跳转到当前activity
                Intent toApp = new Intent(context, TranslucentActivity.class);
                AppUtil.startActivity(context, toApp);
            }
        } else{
            AppUtil.startApp(context, url_PTPay);
        }
    }


    /**
     * 取消订单推送
     * @param context
     */
    private void cancel(Context context) {
        // Calls finishCurrentTop for the cancel-order screen first and then for the running
        // screen, and only then brings the app forward.
        AppUtil.finishCurrentTop("base.activity.CancelOrderActivity");
        AppUtil.finishCurrentTop("paotui.activity.PTRunningV2Activity");
        Intent toApp = new Intent(context, TranslucentActivity.class);
        AppUtil.startActivity(context, toApp);
    }


}
