package com.garvoza.client.gasstation.model;

import com.garvoza.client.base.api.Api;
import com.garvoza.client.base.api.DjService;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.http.EmResult;
import com.garvoza.client.lib.http.RxSchedulers;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * What the gas models share: the service, the signed-in passenger and a call run on io, unwrapped
 * and answered on the main thread.
 */
class GasIo {
    static DjService api() {
        return Api.getInstance().djService;
    }

    static long passengerId() {
        return App.getMyPreferences().getLong("memberID", 0);
    }

    static <T> Observable<T> call(Observable<EmResult<T>> o) {
        return o.subscribeOn(Schedulers.io())
                .compose(RxSchedulers.<T>sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
