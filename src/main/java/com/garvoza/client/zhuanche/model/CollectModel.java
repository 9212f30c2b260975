/*
 * Loads and removes the stored passenger's favourite drivers. Both requests run on an IO thread
 * and deliver their result on the Android main thread, so subscribers can update views directly.
 */
package com.garvoza.client.zhuanche.model;

import com.garvoza.client.base.Config;
import com.garvoza.client.base.entry.Driver;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.http.RxSchedulers;
import com.garvoza.client.zhuanche.api.Api;
import com.garvoza.client.zhuanche.contract.CollectContract;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The favourite drivers of the passenger (pref memberID).
 */
public class CollectModel implements CollectContract.CModel {
    @Override
    public Observable<List<Driver>> queryEmploy() {
        // passengerId() runs when this Observable is built, not when it is subscribed, so the id
        // sent is the one stored at call time.
        return Api.getInstance().zcService.queryCollectEmploy(passengerId(), Config.APP_KEY)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.<List<Driver>>sTransformer2())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Object> removeEmploy(long driverId) {
        return Api.getInstance().zcService.removeCollectEmploy(passengerId(), driverId, Config.APP_KEY)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads the member id from preferences on each call. Without a stored memberID it returns 0,
     * and the request goes out for id 0.
     */
    private static long passengerId() {
        return App.getMyPreferences().getLong("memberID", 0);
    }
}
