/*
 * Forwards live trip broadcasts to a RunningContract.RView. It does so only when the action equals
 * ACTION_RUN_INFO and the intent's "orderId" matches the id given at construction. Position,
 * mileage, run time and total amount are read from extras, with 0 for any that are missing.
 */
package com.garvoza.client.zhuanche.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.garvoza.client.zhuanche.contract.RunningContract;

/**
 * 接收运行信息广播
 */
public class RunReceiver extends BroadcastReceiver {

    public static final String ACTION_RUN_INFO = "com.garvoza.client.zhuanche.runinfo";

    private RunningContract.RView runView;


    private long mOrderId;

    /**
     * Bound to one view and one order; a new receiver is needed to follow another order.
     */
    public RunReceiver(RunningContract.RView runView, long orderId) {
        this.runView = runView;
        mOrderId = orderId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null view makes every broadcast be logged and dropped.
        if (intent == null || runView == null) {
            Log.e("RunReceiver", "sorry, intent or runView is null");
            return;
        }
        String action = intent.getAction();
        long orderId = intent.getLongExtra("orderId", 0);
        // For example, a receiver built for order 12 ignores an intent for order 13. An intent
        // with no orderId reads as 0, so it matches only when mOrderId is also 0.
        if (TextUtils.equals(action, ACTION_RUN_INFO) && orderId == mOrderId) {
            double lat = intent.getDoubleExtra("lat", 0);
            double lng = intent.getDoubleExtra("lng", 0);
            double mileage = intent.getDoubleExtra("mileage", 0);
            int runTime = intent.getIntExtra("runTime", 0);
            double totalAmount = intent.getDoubleExtra("totalAmount", 0);
            runView.updateInfo(lat, lng, mileage, runTime, totalAmount);
        }
    }

}
