/*
 * Backs the home map screen. It tracks the user's position, turns a chosen point into a start
 * address, and binds the push client id to the logged-in phone. onStart creates the shared Site
 * and begins the binding loop, which reposts itself through mHandler. locateMe starts a location
 * client that stops after its first result, saves the coordinates to preferences and moves the
 * view. startReverseGeoCode stores the raw coordinates in mSite at once and adds name and address
 * when the geocoder answers. onDestroy cancels the pending bind retry and releases the geocoder
 * and location client.
 */
package com.garvoza.client.base.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.garvoza.client.base.R;
import com.garvoza.client.base.contract.MapContract;
import com.garvoza.client.base.entry.Driver;
import com.garvoza.client.base.entry.Site;
import com.garvoza.client.base.util.EMUtil;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.exception.ExceptionUtil;
import com.garvoza.client.lib.location.EBDLocation;
import com.garvoza.client.lib.location.EBDLocationListener;
import com.garvoza.client.lib.location.ELocationClient;
import com.garvoza.client.lib.location.ELocationClientOption;
import com.garvoza.client.lib.mapapi.model.ELatLng;
import com.garvoza.client.lib.mapapi.search.geocode.EGeoCoder;
import com.garvoza.client.lib.mapapi.search.geocode.EReverseGeoCodeOption;
import com.garvoza.client.lib.mapapi.search.geocode.EReverseGeoCodeResult;
import com.garvoza.client.lib.mapapi.search.geocode.OnGetEGeoCoderResultListener;
import com.garvoza.client.lib.rxmvp.EObserver;
import com.garvoza.client.lib.utils.LogUtil;

import java.util.List;

import rx.Observer;

/**
 * 主页地图界面表征类
 */

public class MapPresenter extends MapContract.Presenter implements EBDLocationListener, OnGetEGeoCoderResultListener {

    private static final String TAG = "MapPresenter";
    /**
     * This is the start point handed to the view. It is changed in place by saveSite and clear, so
     * callers of getStartSite see later changes.
     */
    private Site mSite;
    private EGeoCoder geoCoder;
    private ELocationClient locationClient;
    private Handler mHandler = new Handler();
    /**
     * Counts failed bind requests only; a missing login or missing ids do not increase it.
     */
    private int failCount;
    public boolean isLimitGeo;


    @Override
    public void onStart() {
        mSite = new Site();

        bindDevice();
    }


    public Site getStartSite() {
        return mSite;
    }

    @Override
    public void showDrivers(List<Driver> driverList, String type) {
        mView.showNearDrivers(driverList, type);
    }

    @Override
    public void setWindowStatus(int status) {
        mView.setWindowStatus(status);
    }

    @Override
    public void updateMapStatus(double lat, double lng) {
        mView.updateMapStatus(lat, lng);
    }

    /**
     * 查询有无未完成订单
     */
    @Override
    public void queryOrderState() {
        mRxManager.add(mModel.queryOrderState()
                .subscribe(new EObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Only this error code reaches the view; any other error is just printed,
                        // and onNext does nothing.
                        if (ExceptionUtil.getCode(e) == -86) {//无未完成订单
                            mView.notifyNoComplete(null);
                        }
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                }));
    }

    private Runnable bindTask = new Runnable() {
        @Override
        public void run() {
            bindDevice();
        }
    };

    /**
     * Device binding retries every 20000 ms (20 s) while not logged in, while phone or client id
     * is missing, or after a failed request, until onDestroy removes the pending retry.
     */
    private void bindDevice() {
        // Once failCount reaches 21, no retry is posted, so binding stops for the life of this
        // presenter.
        if (failCount > 20) {
            LogUtil.e(TAG, "bind fail count > 20");
        } else {
            //判断是否登录
            if (!EMUtil.isLogin()) {
                //没有登录延迟20秒
                mHandler.postDelayed(bindTask, 20000);
            } else {
                SharedPreferences sp = App.getMyPreferences();
                String phone = sp.getString("phone", null);
                String cid = sp.getString("clientid", null);
                if (TextUtils.isEmpty(cid) || TextUtils.isEmpty(phone)) {
                    //20秒后重试
                    mHandler.postDelayed(bindTask, 20000);
                } else {
                    // A successful request posts no retry, which ends the loop.
                    mRxManager.add(mModel.bindDevice(cid, phone).subscribe(new Observer<Object>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            failCount++;
                            LogUtil.e(TAG, "push bind fail --->" + ExceptionUtil.message(e));
                            //失败20秒后重试
                            mHandler.postDelayed(bindTask, 20000);
                        }

                        @Override
                        public void onNext(Object o) {
                            //上传成功删除cid
                            SharedPreferences.Editor editor = App.getPreferencesEditor();
                            // With the client id removed, a later bindDevice call takes the retry
                            // branch until a new id is stored.
                            editor.remove("clientid");
                            editor.apply();
                            LogUtil.d(TAG, "push bind succeed");
                        }
                    }));
                }
            }
        }

    }

    /**
     * 反地理编码
     */
    @Override
    public void startReverseGeoCode(double lat, double lng) {
        // A latitude or longitude of exactly 0 is treated as having no position; status 10004 is
        // set and no geocode request is made.
        if (lat != 0 && lng != 0) {
            setWindowStatus(10002);
            // Stores the coordinates first, with a null name and address, so mSite holds the point
            // before any geocode answer arrives.
            saveSite(lat, lng, null, null);
            // The geocoder is created once and reused, and its results arrive in
            // onGetReverseGeoCodeResult.
            if (geoCoder == null) {
                geoCoder = EGeoCoder.newInstance();
                geoCoder.setOnGetGeoCodeResultListener(this);
            }
            EReverseGeoCodeOption option = new EReverseGeoCodeOption();
            option.location(lat, lng);
            geoCoder.reverseGeoCode(option);
        } else {
            mView.setWindowStatus(10004);
        }
    }

    @Override
    public void locateMe(Context context) {
        if (locationClient == null) {
            locationClient = new ELocationClient(context);
            // The scan span is 1000 ms, but onReceiveLocation stops the client on its first
            // callback, so each start produces one handled result.
            locationClient.setLocOption(new ELocationClientOption().setScanSpan(1000));
            locationClient.registerLocationListener(this);
        }
        // This guard keeps repeated calls from restarting the client while a result is still
        // pending.
        if (!locationClient.isStarted()) {
            locationClient.start();
        }
    }

    private void saveSite(double lat, double lng, String name, String address) {
        // mSite is null until onStart runs, and in that case nothing is saved.
        if (mSite != null) {
            mSite.latitude = lat;
            mSite.longitude = lng;
            mSite.name = name;
            mSite.address = address;
        }
    }


    @Override
    public void onReceiveLocation(EBDLocation bdLocation) {
        if (locationClient != null) {
            locationClient.stop();
        }
        if (bdLocation != null && bdLocation.isSucceed()) {
            double lat = bdLocation.getLatitude();
            double lng = bdLocation.getLongitude();
            SharedPreferences sp = App.getMyPreferences();
            SharedPreferences.Editor editor = sp.edit();
            // The values are stored as floats, which keep only about seven significant digits;
            // LoginPresenter reads them back when it reloads settings.
            editor.putFloat("lat", (float) lat);
            editor.putFloat("lng", (float) lng);
            editor.apply();
            LogUtil.d(TAG, "lat:" + lat + ", lng:" + lng);
            mView.updateMyLocation(lat, lng, 0);
        } else {
            if (bdLocation != null) {
                LogUtil.e(TAG, "定位失败," + bdLocation.getErrorStr());
            }
            mView.showMsg(App.getMyString(R.string.base_site_fail));
            mView.setWindowStatus(10004);
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(EReverseGeoCodeResult result) {
        // On success, mSite takes the geocoder's returned location rather than the requested
        // point.
        if (result != null && result.isSucceed() && result.getLocation() != null) {
            ELatLng location = result.getLocation();
            saveSite(location.latitude, location.longitude, result.name, result.address);
        } else {
            // Unlike saveSite, this path does not check mSite for null, so it relies on onStart
            // having run first.
            mSite.clear();
        }
        // The view receives the same Site object on both paths.
        mView.showStartAddress(mSite);
    }

    @Override
    public void onDestroy() {
        // Removing bindTask stops the retry loop; without it, the handler would keep calling
        // bindDevice every 20 s after the screen is gone.
        mHandler.removeCallbacks(bindTask);
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }

}
