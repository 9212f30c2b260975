/*
 * Presenter for an errand order in progress: it loads the order by id and shows it. Once a
 * non-null order arrives, it starts periodic location updates, which are shown on the view and
 * saved to shared preferences. onStart registers the presenter on the default RxBus so that an
 * XRunEvent reloads the current order. onDestroy unregisters it and stops the location client.
 * findOne must run before refreshOrder or locateMe can do anything, since it stores the context
 * and, through its result, mOrder.
 */
package com.garvoza.client.paotui.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvoza.client.base.entry.XRunEvent;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.exception.ExceptionUtil;
import com.garvoza.client.lib.location.EBDLocation;
import com.garvoza.client.lib.location.EBDLocationListener;
import com.garvoza.client.lib.location.ELocationClient;
import com.garvoza.client.lib.location.ELocationClientOption;
import com.garvoza.client.lib.rxbus.RxBus;
import com.garvoza.client.lib.rxbus.Subscribe;
import com.garvoza.client.lib.rxbus.ThreadMode;
import com.garvoza.client.lib.rxmvp.EObserver;
import com.garvoza.client.lib.utils.LogUtil;
import com.garvoza.client.paotui.R;
import com.garvoza.client.paotui.contract.RunningV2Contract;
import com.garvoza.client.paotui.entry.PTOrder;

public class RunningV2Presenter extends RunningV2Contract.Presenter implements EBDLocationListener {

    private final static String TAG = "RunningPresenter";

    /**
     * Set only by findOne and used to build the location client; locateMe does nothing while it is
     * null.
     */
    private Context context;
    /**
     * Holds the latest findOne result, which may be null; refreshOrder reloads by its orderId.
     */
    private PTOrder mOrder;
    private ELocationClient locationClient;

    @Override
    public PTOrder getOrder() {
        return mOrder;
    }

    @Override
    public void onStart() {
        RxBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread for each XRunEvent on the default RxBus. Until an order has loaded,
     * the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrder(XRunEvent event) {
        if (mOrder != null) findOne(context, mOrder.orderId);
    }

    private void locateMe() {

        //启动百度SDK定位
        if (null != context) {
            // The client is created lazily, so a single instance is kept and the listener is
            // registered once, even though every successful findOne calls locateMe. The scan span
            // is set to 10*1000, that is 10000.
            if (null == locationClient) {
                locationClient = new ELocationClient(context);
                locationClient.setLocOption(new ELocationClientOption().setScanSpan(10*1000));
                locationClient.registerLocationListener(this);
            }
            // Without the isStarted check, each reload of the order would start an already running
            // client again.
            if (!locationClient.isStarted()) {
                locationClient.start();
            }
        }
    }

    @Override
    public void findOne(Context context, long orderId) {
        this.context = context;

        mView.showLoading();
        mRxManager.add(mModel.findOne(orderId).subscribe(new EObserver<PTOrder>() {
            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
                mView.showMsg(ExceptionUtil.message(e));
                mView.setOrderInfo(null);
            }

            @Override
            public void onNext(PTOrder order) {
                mOrder = order;
                mView.dismissLoading();
                // A null order gets an error message, does not start location, and is still passed
                // to setOrderInfo.
                if(order == null) {
                    mView.showMsg(App.getMyString(R.string.base_data_error));
                } else {
                    locateMe();
                }

                mView.setOrderInfo(order);
            }
        }));
    }

    @Override
    public void reminderOrder(long orderId) {
        mRxManager.add(mModel.reminderOrder(orderId).subscribe(new EObserver<Object>() {
            @Override
            public void onError(Throwable e) {
                mView.showMsg(ExceptionUtil.message(e));
            }

            @Override
            public void onNext(Object o) {
                mView.showMsg(App.getMyString(R.string.remind_succeed));
            }
        }));
    }

    @Override
    public void onDestroy() {
        RxBus.getDefault().unRegister(this);
        // The client exists only if some order loaded successfully, so both checks guard the stop
        // call.
        if(locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onReceiveLocation(EBDLocation bdLocation) {

        // A missing or failed fix shows the message on every callback, so with periodic scanning a
        // lasting failure repeats it.
        if(bdLocation == null || !bdLocation.isSucceed()) {
            if (bdLocation != null) {
                LogUtil.e(TAG, "定位失败," + bdLocation.getErrorStr());
            }
            mView.showMsg("定位失败");
            return;
        }

        double lat = bdLocation.getLatitude();
        double lng = bdLocation.getLongitude();
        float accuracy = bdLocation.getAccuracy();

        mView.updateMyLocation(lat, lng, accuracy);

        SharedPreferences sp = App.getMyPreferences();
        SharedPreferences.Editor editor = sp.edit();
        // Coordinates are narrowed to float, which keeps about seven significant digits, so
        // 39.9087654 is stored as roughly 39.90877. apply writes to disk asynchronously.
        editor.putFloat("lat", (float) lat);
        editor.putFloat("lng", (float) lng);
        editor.putFloat("accuracy", accuracy);
        editor.apply();

        LogUtil.d(TAG, "lat:" + lat + ", lng:" + lng);

    }

}
