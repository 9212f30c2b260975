/*
 * Lists and deletes the member's usual addresses on the server, both keyed by the member id read
 * from preferences. Each call returns an observable that requests on an IO thread and emits on the
 * main thread.
 */
package com.garvoza.client.base.model;

import com.garvoza.client.base.Config;
import com.garvoza.client.base.api.Api;
import com.garvoza.client.base.contract.UsualSiteContract;
import com.garvoza.client.base.entry.AddressInfo;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.http.RxSchedulers;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The member's usual addresses on the server.
 */
public class UsualSiteModel implements UsualSiteContract.USModel {
    @Override
    public Observable<List<AddressInfo>> queryAddress() {
        return Api.getInstance().djService.queryAddress(memberId(), Config.APP_KEY)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.<List<AddressInfo>>sTransformer2())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Object> removeAddress(long id) {
        return Api.getInstance().djService.removeAddress(memberId(), id, Config.APP_KEY)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.<Object>sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Package-private so that AddAddressModel reads the id the same way. Returns 0 when no
     * "memberID" is saved, and reads it again on every call, so an id saved by a later login is
     * used.
     */
    static long memberId() {
        return App.getMyPreferences().getLong("memberID", 0);
    }
}
