/*
 * Loads the member's favourite drivers and moves the view between numbered states while doing so.
 * Removing a driver reloads the whole list on success, so the screen shows the server's list again
 * rather than a locally edited one. Both requests are registered with mRxManager, and failures
 * become a message through ExceptionUtil.
 */
package com.garvoza.client.zhuanche.presenter;

import com.garvoza.client.base.entry.Driver;
import com.garvoza.client.lib.exception.ExceptionUtil;
import com.garvoza.client.lib.rxmvp.EObserver;
import com.garvoza.client.zhuanche.contract.CollectContract;

import java.util.List;

/**
 * Lists the favourite drivers (loading, list, empty or error state) and removes one.
 */
public class CollectPresenter extends CollectContract.Presenter {

    @Override
    public void onStart() {
    }

    @Override
    public void queryEmploy() {
        // The view is switched to this state before the request starts; the answer below then
        // either sets another state code or hands over the list.
        mView.switchState(10002);
        mRxManager.add(mModel.queryEmploy().subscribe(new EObserver<List<Driver>>() {
            @Override
            public void onError(Throwable e) {
                mView.showMsg(ExceptionUtil.message(e));
                mView.switchState(10004);
            }

            @Override
            public void onNext(List<Driver> drivers) {
                // A null list and an empty list are treated alike and get the same state code;
                // only a non-empty list reaches showEmploys.
                if (drivers == null || drivers.isEmpty()) {
                    mView.switchState(10005);
                } else {
                    mView.showEmploys(drivers);
                }
            }
        }));
    }

    @Override
    public void removeEmploy(long driverId) {
        mRxManager.add(mModel.removeEmploy(driverId).subscribe(new EObserver<Object>() {
            @Override
            public void onError(Throwable e) {
                mView.showMsg(ExceptionUtil.message(e));
            }

            @Override
            public void onNext(Object o) {
                // The list is fetched again instead of being edited locally, which also runs the
                // loading state once more.
                queryEmploy();
            }
        }));
    }
}
