/*
 * Handles taps on order notifications built by PushReceiver. The intent's action chooses the
 * destination, and the "orderId" extra names the order. If AppUtil reports the app as started, it
 * navigates in place with ARouter, or brings the app forward through TranslucentActivity.
 * Otherwise it launches the app with a target route URL. Accept, run and arrive taps that find
 * RunningActivity already open post an XRunEvent, which RunningPresenter.refreshOrder turns into a
 * reload.
 */
package com.garvoza.client.zhuanche.receiver;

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

/**
 * 接收通知消息广播
 */
public class NotificationReceiver extends BroadcastReceiver {

    /**
     * These action strings are what PushReceiver sets on notification intents, so both classes
     * must use the same values.
     */
    public static final String ORDER_ACCEPT = "accept";

    public static final String ORDER_RUN = "run";

    public static final String ORDER_ARRIVE = "arrive";

    public static final String ORDER_CONFIRM = "confirm";

    public static final String ORDER_CANCEL = "cancel";

    public static final String ORDER_FINISHED = "finished";




    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                // 0 when the extra is absent, so the routes are then built with orderId=0.
                long orderId = intent.getLongExtra("orderId", 0);
                // Any action not listed below is ignored.
                switch (action) {
                    case ORDER_ACCEPT:
                    case ORDER_RUN:
                    case ORDER_ARRIVE:
                        run(context, orderId);
                        break;
                    case ORDER_CONFIRM:
                        pay(context, orderId);
                        break;
                    case ORDER_CANCEL:
                        // When the app is not started it is launched with no target screen.
                        if (AppUtil.isStartApp()) {
                            cancel(context);
                        } else {
                            AppUtil.startApp(context,null);
                        }
                        break;
                    case ORDER_FINISHED:
                        if (AppUtil.isStartApp()) {
                            // If a payment, estimate or review screen is on top, the app is only
                            // brought forward. Otherwise the estimate screen is opened for this
                            // order.
                            if (AppUtil.equalTopActivity("zhuanche.activity.PayActivity") ||
                                    AppUtil.equalTopActivity("zhuanche.activity.OrderEstimateActivity") ||
                                    AppUtil.equalTopActivity("zhuanche.activity.OrderReviewActivity")) {
                                Intent toApp = new Intent(context, TranslucentActivity.class);
                                AppUtil.startActivity(context, toApp);
                            } else {
                                String targetUrl = "arouter://client.garvoza.com/zhuanche/OrderEstimateActivity?orderId=" + orderId;
                                ARouter.getInstance().build(Uri.parse(targetUrl)).navigation();
                            }
                        } else {
                            String targetUrl = "arouter://client.garvoza.com/zhuanche/OrderEstimateActivity?orderId=" + orderId;
                            AppUtil.startApp(context, targetUrl);
                        }
                        break;
                }
            }
        }
    }




    /**
     * Opens RunningActivity only when none exists. Otherwise it brings the app forward and posts
     * XRunEvent so the open screen reloads, which avoids a second copy.
     */
    private void run(Context context, long orderId) {
        String classPath = "zhuanche.activity.RunningActivity";
        String targetUrl = "arouter://client.garvoza.com/zhuanche/RunningActivity?mOrderId=" + orderId;
        if (AppUtil.isStartApp()) {
            if (!ActivityManager.getInstance().existActivity(classPath)) {
                ARouter.getInstance().build(Uri.parse(targetUrl)).navigation();
            } else {
                Intent toApp = new Intent(context, TranslucentActivity.class);
                AppUtil.startActivity(context, toApp);
                XRunEvent runEvent = new XRunEvent();
                RxBus.getDefault().post(runEvent);
            }
        } else {
            AppUtil.startApp(context, targetUrl);
        }
    }





    private void pay(Context context, long orderId) {
        String activityPath = "zhuanche.activity.RunningActivity";
        String targetUrl = "arouter://client.garvoza.com/zhuanche/PayActivity?orderId=" + orderId;
        if (AppUtil.isStartApp()) {
            // RunningActivity is closed before PayActivity is checked or opened.
            ActivityManager.getInstance().finishActivity(activityPath);
            if (!ActivityManager.getInstance().existActivity("zhuanche.activity.PayActivity")) {
                ARouter.getInstance().build(Uri.parse(targetUrl)).navigation();
            } else {
                Intent toApp = new Intent(context, TranslucentActivity.class);
                AppUtil.startActivity(context, toApp);
            }
        } else {
            AppUtil.startApp(context, targetUrl);
        }
    }



    /**
     * Closes CancelOrderActivity and then RunningActivity through AppUtil.finishCurrentTop, then
     * brings the app forward.
     */
    private void cancel(Context context) {
        AppUtil.finishCurrentTop("base.activity.CancelOrderActivity");
        AppUtil.finishCurrentTop("zhuanche.activity.RunningActivity");
        Intent toApp = new Intent(context, TranslucentActivity.class);
        AppUtil.startActivity(context, toApp);
    }




}
