/*
 * Gets one location fix at startup, saves it to preferences along with accuracy, direction,
 * address and city, then loads settings and moves on. locateMe starts the location client, and
 * onReceiveLocation stops it after the first callback and calls loadSettings. The next screen
 * opens only when loadSettings completes. A failed fix or a failed settings load ends in exitApp.
 */
package com.garvoza.client.base.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garvoza.client.base.contract.SplashContract;
import com.garvoza.client.base.entry.Settings;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.exception.ExceptionUtil;
import com.garvoza.client.lib.location.EBDLocation;
import com.garvoza.client.lib.location.EBDLocationListener;
import com.garvoza.client.lib.location.ELocationClient;
import com.garvoza.client.lib.location.ELocationClientOption;
import com.garvoza.client.lib.utils.LogUtil;

import rx.Observer;

public class SplashPresenter extends SplashContract.Presenter implements EBDLocationListener {

    private static final String TAG = "SplashPresenter";
    private ELocationClient locationClient;


    @Override
    public void onStart() {

    }

    @Override
    public void locateMe(Context context) {
        if (locationClient == null) {
            locationClient = new ELocationClient(context);
            locationClient.setLocOption(new ELocationClientOption().setScanSpan(1000));
            locationClient.registerLocationListener(this);
        }
        // start is called on every locateMe, whether or not the client is already running.
        locationClient.start();
    }

    private void loadSettings(double lat, double lng, boolean isNewCity, boolean isLogin) {
        // The only caller in this class passes false for isLogin.
        mRxManager.add(mModel.loadSettings(lat, lng, isNewCity, isLogin).subscribe(new Observer<Settings>() {

            @Override
            public void onCompleted() {
                //跳转到其它界面
                mView.toOtherActivity(true);
            }

            @Override
            public void onError(Throwable e) {
                mView.showMsg(ExceptionUtil.message(e));
                //配置信息加载失败退出APP
                mView.exitApp("配置信息加载失败,请稍后再试");
            }

            @Override
            public void onNext(Settings settings) {

            }
        }));
    }


    @Override
    public void onReceiveLocation(EBDLocation bdLocation) {
        if (bdLocation != null && bdLocation.isSucceed()) {
            double lat = bdLocation.getLatitude();
            double lng = bdLocation.getLongitude();
            float accuracy = bdLocation.getRadius();
            float direction = bdLocation.getDirection();
            String city = bdLocation.getCity();
            String address = bdLocation.getAddress();
            SharedPreferences sp = App.getMyPreferences();
            SharedPreferences.Editor editor = sp.edit();
            editor.putFloat("lat", (float) lat);
            editor.putFloat("lng", (float) lng);
            editor.putFloat("accuracy", accuracy);
            editor.putFloat("direction", direction);
            editor.putString("address", address);
            // The default of true makes an empty city count as new, and the stored city is then
            // left unchanged. For example, stored A and received A gives false, while received B
            // gives true and stores B.
            boolean isNewCity = true;
            if (!TextUtils.isEmpty(city)) {
                if (!city.equals(sp.getString("city", ""))) {
                    isNewCity = true;
                } else {
                    isNewCity = false;
                }
                editor.putString("city", city);
            }
            editor.apply();
            LogUtil.d(TAG, "lat:" + lat + ", lng:" + lng);
            loadSettings(lat, lng, isNewCity,false);
        } else {
            mView.exitApp("获取位置信息失败,请稍后再试");
        }
        // This runs on both success and failure. locationClient is not null here, because this
        // listener is registered only in locateMe after the client is created.
        locationClient.stop();
    }

    @Override
    public void onDestroy() {
        // Stops the client only if it is running, which covers the screen being destroyed before a
        // fix arrives.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }
        super.onDestroy();
    }

}
