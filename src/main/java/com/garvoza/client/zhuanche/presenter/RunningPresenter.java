/*
 * Drives the screen for an order in progress. It loads the order through mModel, hands it to mView
 * and, when the order's status is 4, asks for a driving route between the order's start and end
 * points, showing the first route line returned. Each load also starts periodic location updates,
 * which go to the view and into app preferences. findOne must come first, because it stores the
 * Context that locateMe needs. onStart subscribes to RxBus so a posted XRunEvent reloads the
 * current order. onDestroy undoes the subscription, stops location and destroys the route search.
 */
package com.garvoza.client.zhuanche.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvoza.client.base.entry.XRunEvent;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.exception.ExceptionUtil;
import com.garvoza.client.lib.location.EBDLocation;
import com.garvoza.client.lib.location.EBDLocationListener;
import com.garvoza.client.lib.location.ELocationClient;
import com.garvoza.client.lib.location.ELocationClientOption;
import com.garvoza.client.lib.mapapi.model.ELatLng;
import com.garvoza.client.lib.mapapi.search.route.EDrivingRouteLine;
import com.garvoza.client.lib.mapapi.search.route.EDrivingRoutePlanOption;
import com.garvoza.client.lib.mapapi.search.route.EDrivingRouteResult;
import com.garvoza.client.lib.mapapi.search.route.ERoutePlanSearch;
import com.garvoza.client.lib.mapapi.search.route.OnGetERoutePlanResultListener;
import com.garvoza.client.lib.rxbus.RxBus;
import com.garvoza.client.lib.rxbus.Subscribe;
import com.garvoza.client.lib.rxbus.ThreadMode;
import com.garvoza.client.lib.rxmvp.EObserver;
import com.garvoza.client.lib.utils.LogUtil;
import com.garvoza.client.zhuanche.R;
import com.garvoza.client.zhuanche.contract.RunningContract;
import com.garvoza.client.zhuanche.entry.ZCOrder;

import java.util.List;

import rx.Observer;

public class RunningPresenter extends RunningContract.Presenter implements EBDLocationListener, OnGetERoutePlanResultListener {

    private static final String TAG = "DJRunningPresenter";
    /**
     * Set only by findOne; while it is null, locateMe does nothing.
     */
    private Context context;

    /**
     * Last value delivered to onNext, which can be null. An error leaves the previous order in
     * place.
     */
    private ZCOrder mOrder;

    /**
     * Created on first use by locateMe and reused after that; stopped in onDestroy.
     */
    private ELocationClient locationClient;
    /**
     * Created on first use by getLine with this presenter as its listener, so results arrive in
     * onGetDrivingRouteResult.
     */
    private ERoutePlanSearch routeSearch;

    public ZCOrder getOrder() {
        return mOrder;
    }



    @Override
    public void onStart() {
        // Needed for refreshOrder to receive XRunEvent; paired with unRegister in onDestroy.
        RxBus.getDefault().register(this);
    }


    /**
     * Safe to call on every load: the client is built and given its listener once, and start is
     * called only when it is not already running.
     */
    private void locateMe() {
        if (context != null) {
            if (locationClient == null) {
                locationClient = new ELocationClient(context);
                locationClient.setLocOption(new ELocationClientOption().setScanSpan(6000));
                locationClient.registerLocationListener(this);
            }
            if (!locationClient.isStarted()) locationClient.start();
        }
    }

    /**
     * Runs on the main thread because it updates the view through find. It is skipped when no
     * order is loaded or the id is 0, for example when an event arrives before the first load
     * finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshOrder(XRunEvent event) {
        if (mOrder != null && mOrder.id != 0) find(mOrder.id);
    }



    @Override
    public void findOne(Context context, long orderId) {
        // Kept so later calls to find through refreshOrder can start location without a Context
        // argument.
        this.context = context;
        mView.showLoading();
        find(orderId);
    }


    /**
     * Shared by findOne and refreshOrder. Only findOne shows the loading state, but both paths
     * dismiss it in onNext or onError.
     */
    private void find(long orderId) {
        locateMe();
        mRxManager.add(mModel.findOne(orderId).subscribe(new Observer<ZCOrder>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
                mView.showMsg(ExceptionUtil.message(e));
                // The view is cleared, but mOrder keeps its old value, so a later XRunEvent can
                // still retry.
                mView.setOrderInfo(null);
            }

            @Override
            public void onNext(ZCOrder zcOrder) {
                // Stored before any view call so getOrder matches what the view receives. A null
                // order here also stops refreshOrder until findOne runs again.
                mOrder = zcOrder;
                mView.dismissLoading();
                if (zcOrder == null) {
                    mView.showMsg(App.getMyString(R.string.base_data_error));
                } else if(zcOrder.status == 4){
                    getLine(zcOrder.startLat, zcOrder.startLng, zcOrder.endLat, zcOrder.endLng);
                }
                // Runs on every onNext, including the null case, so the view always gets the
                // latest result.
                mView.setOrderInfo(zcOrder);
            }
        }));
    }


    /**
     * 获取线路
     *
     * @param startLat 该点纬度
     * @param startLng 该点经度
     * @param endLat   该点纬度
     * @param endLng   该点经度
     */
    public void getLine(double startLat, double startLng, double endLat, double endLng) {
        // A zero in any coordinate counts as missing. For example (39.9, 116.4, 0, 116.5) returns
        // without searching.
        if (startLat == 0 || startLng == 0 || endLat == 0 || endLng == 0) return;
        ELatLng from = new ELatLng(startLat, startLng);
        ELatLng to = new ELatLng(endLat, endLng);
        EDrivingRoutePlanOption planOption = new EDrivingRoutePlanOption().from(from).to(to);
        if (routeSearch == null) {
            routeSearch = ERoutePlanSearch.newInstance();
            routeSearch.setOnGetRoutePlanResultListener(this);
        }
        // Asynchronous; the result comes back through onGetDrivingRouteResult.
        routeSearch.drivingSearch(planOption);
    }



    @Override
    public void reminderOrder(long orderId) {
        mRxManager.add(mModel.reminderOrder(orderId)
                .subscribe(new EObserver<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        // Only a message is shown; failure leaves nothing else changed.
                        mView.showMsg(ExceptionUtil.message(e));
                    }

                    @Override
                    public void onNext(Object o) {
                        mView.showMsg(App.getMyString(R.string.zc_remind_succeed));
                    }
                }));
    }

    @Override
    public void getLineShareUrl(long orderId) {
        mRxManager.add(mModel.getLineShareUrl(orderId)
                .subscribe(new EObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A null result means the view gets a callback on failure as well as on
                        // success.
                        mView.shareLineResult(null);
                    }

                    @Override
                    public void onNext(String s) {
                        mView.shareLineResult(s);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops late events from starting a new find while the presenter is
        // being torn down.
        RxBus.getDefault().unRegister(this);
        if (locationClient != null && locationClient.isStarted()) locationClient.stop();
        if (routeSearch != null) {
            routeSearch.destroy();
        }
        super.onDestroy();
    }

    /**
     * 接收定位信息
     */
    @Override
    public void onReceiveLocation(EBDLocation bdLocation) {
        if (bdLocation != null && bdLocation.isSucceed()) {
            double lat = bdLocation.getLatitude();
            double lng = bdLocation.getLongitude();
            float accuracy = bdLocation.getAccuracy();
            // The view gets 0 as the third argument, not the measured accuracy.
            mView.updateMyLocation(lat, lng, 0);
            SharedPreferences sp = App.getMyPreferences();
            SharedPreferences.Editor editor = sp.edit();
            // Stored as floats, so the doubles lose precision. apply() writes in the background
            // without blocking.
            editor.putFloat("lat", (float) lat);
            editor.putFloat("lng", (float) lng);
            editor.putFloat("accuracy", accuracy);
            editor.apply();
        } else {
            if (bdLocation != null) {
                LogUtil.e(TAG, "定位失败," + bdLocation.getErrorStr());
            }
            // Shown even when the location object is null. The library's error text is logged only
            // when the object exists.
            mView.showMsg("定位失败");
        }
    }



    @Override
    public void onGetDrivingRouteResult(EDrivingRouteResult result) {
        // A null or failed result is dropped without telling the view.
        if (result == null) return;
        if (result.isSucceed()) {
            List<EDrivingRouteLine> routeLines = result.getRouteLines();
            if (routeLines == null || routeLines.isEmpty()) return;
            // Only the first route line is shown.
            EDrivingRouteLine routeLine = routeLines.get(0);
            mView.showLine(routeLine);
        }
    }

}
