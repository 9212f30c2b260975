/*
 * Presenter for the errand map screen: each query method subscribes to a model observable, adds
 * the subscription to mRxManager, and forwards the resulting list to the view. When the type or
 * driver query fails, a message is shown and then null is passed to the view's matching show
 * method. When the event query fails, the error is only printed.
 */
package com.garvoza.client.paotui.presenter;

import com.garvoza.client.base.entry.Driver;
import com.garvoza.client.base.entry.Event;
import com.garvoza.client.lib.exception.ExceptionUtil;
import com.garvoza.client.lib.rxmvp.EObserver;
import com.garvoza.client.lib.utils.LogUtil;
import com.garvoza.client.paotui.contract.MapPTContract;
import com.garvoza.client.paotui.entry.PTTypeV1;

import java.util.List;

import rx.Observer;

public class MapPTPresenter extends MapPTContract.Presenter {

    private final static String TAG = "MapPTPresenter";
    @Override
    public void onStart() {

    }

    @Override
    public void queryErrandType() {
        // The subscription is added to mRxManager like every other query here. onCompleted is
        // empty because the data arrives only through onNext.
        mRxManager.add(mModel.queryErrandType().subscribe(new Observer<List<PTTypeV1>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showMsg(ExceptionUtil.message(e));
                mView.showTypes(null);
            }

            @Override
            public void onNext(List<PTTypeV1> errandTypes) {
                mView.showTypes(errandTypes);
            }
        }));
    }

    @Override
    public void queryNearDrivers(double latitude, double longitude) {
        // An exact zero in either coordinate is treated as having no position. The call only logs
        // and returns without touching the view, so (0, 116.4) sends no request and leaves the
        // driver list as it was.
        if (latitude == 0 || longitude == 0) {
            LogUtil.e(TAG, "latitude or longitude is 0");
            return;
        }
        mRxManager.add(mModel.queryErrandDriver(latitude, longitude).subscribe(new Observer<List<Driver>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showMsg(ExceptionUtil.message(e));
                mView.showDriver(null);
            }

            @Override
            public void onNext(List<Driver> drivers) {
                mView.showDriver(drivers);
            }
        }));
    }

    @Override
    public void queryEvent() {
        mRxManager.add(mModel.queryEvent().subscribe(new EObserver<List<Event>>() {
            @Override
            public void onError(Throwable e) {
                // An event failure is only printed: no message is shown and showEvents is not
                // called.
                e.printStackTrace();
            }

            @Override
            public void onNext(List<Event> events) {
                mView.showEvents(events);
            }
        }));
    }
}
