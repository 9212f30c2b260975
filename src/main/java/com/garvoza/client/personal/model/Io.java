package com.garvoza.client.personal.model;

import com.garvoza.client.base.api.DjService;
import com.garvoza.client.base.api.Api;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.http.EmResult;
import com.garvoza.client.lib.http.RxSchedulers;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * What the account centre's models share: the service, the signed-in member from the preferences,
 * and a call run on io, unwrapped and answered on the main thread.
 */
class Io {
    static DjService api() {
        return Api.getInstance().djService;
    }

    static long memberId() {
        return App.getMyPreferences().getLong("memberID", 0);
    }

    static String phone() {
        return App.getMyPreferences().getString("phone", null);
    }

    static <T> Observable<T> call(Observable<EmResult<T>> o) {
        return o.subscribeOn(Schedulers.io())
                .compose(RxSchedulers.<T>sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
