/*
 * Sends one place to the server's add-address call for the member whose id is stored under
 * "memberID", and returns an observable that runs the request on an IO thread and delivers on the
 * main thread.
 */
package com.garvoza.client.base.model;

import com.garvoza.client.base.Config;
import com.garvoza.client.base.api.Api;
import com.garvoza.client.base.contract.AddAddressContract;
import com.garvoza.client.base.entry.Site;
import com.garvoza.client.lib.http.RxSchedulers;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Saves a place as a usual address: its name as address, its address as addressDetail.
 */
public class AddAddressModel implements AddAddressContract.AAModel {
    @Override
    public Observable<Object> addAddress(Site site) {
        // Nothing is sent until the observable is subscribed; when no id has been stored, 0 is
        // sent.
        return Api.getInstance().djService.addAddress(UsualSiteModel.memberId(), site.name, site.address,
                site.latitude, site.longitude, Config.APP_KEY)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.<Object>sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
