/*
 * Forwards live vehicle updates to the running-order view it was built with. The receiver holds
 * that view and the order id it shows. For each broadcast it passes lat, lng, mileage, runTime and
 * totalAmount to RView.updateInfo, but only when the action is ACTION_RUN_INFO and the intent's
 * orderId equals that id.
 */
package com.garvoza.client.paotui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.garvoza.client.paotui.contract.RunningV2Contract;

public class RunningReceiver extends BroadcastReceiver {

    public static final String ACTION_RUN_INFO = "com.garvoza.client.paotui.runinfo";    //车辆信息更新

    private RunningV2Contract.RView runView;
    private long mOrderId;

    public RunningReceiver(RunningV2Contract.RView runView, long orderId){
        this.runView = runView;
        mOrderId = orderId;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && runView != null){
            String action = intent.getAction();
            Log.d("RunReceiver", "接收到推送信息");
            // A missing orderId reads as 0, which matches only if this receiver was built for
            // order 0.
            long orderId = intent.getLongExtra("orderId", 0);
            if (TextUtils.equals(action, ACTION_RUN_INFO) && orderId == mOrderId){
                //更新车辆实时位置信息
                runView.updateInfo(intent.getDoubleExtra("lat", 0), intent.getDoubleExtra("lng", 0),
                        intent.getDoubleExtra("mileage", 0), intent.getIntExtra("runTime", 0), intent.getDoubleExtra("totalAmount", 0));
            }
        } else{
            // Reached when the intent or the view is null; the broadcast is only logged.
            Log.e("RunReceiver", "sorry, intent or runView is null");
        }

    }
}
