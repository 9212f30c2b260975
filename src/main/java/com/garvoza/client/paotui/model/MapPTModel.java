/*
 * Wraps three errand lookups for the map screen as RxJava Observables: drivers near a coordinate,
 * the company's errand types, and events tagged "paotui". Both network calls run on the io
 * scheduler, pass through RxSchedulers.sTransformer2 and deliver results on the Android main
 * thread. The events query is handed entirely to EMModel.
 */
package com.garvoza.client.paotui.model;

import com.garvoza.client.base.Config;
import com.garvoza.client.base.entry.Driver;
import com.garvoza.client.base.entry.Event;
import com.garvoza.client.base.model.EMModel;
import com.garvoza.client.base.util.security.SecurityUtils;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.http.RxSchedulers;
import com.garvoza.client.paotui.api.Api;
import com.garvoza.client.paotui.contract.MapPTContract;
import com.garvoza.client.paotui.entry.PTTypeV1;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MapPTModel implements MapPTContract.MPTModel {
    @Override
    public Observable<List<Driver>> queryErrandDriver(double lat, double lng) {
        // The search radius is fixed here rather than passed in, so every call queries with 5.
        int range = 5;
        return Api.getInstance().djService
                .queryErrandDriver(lat, lng, range)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.<List<Driver>>sTransformer2())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<PTTypeV1>> queryErrandType() {
        // Falls back to 0 when no companyId is stored. Only companyId and appKey go into the
        // signed map; the app id is sent but not signed.
        long companyId = App.getMyPreferences().getLong("companyId", 0);
        Map<String, String> param = new HashMap<>();
        param.put("companyId", companyId + "");
        param.put("appKey", Config.APP_KEY);
        String sign = SecurityUtils.getSign(param);
        return Api.getInstance().wxService
                .getErrandType(Config.APP_KEY, companyId, "YOUR_APP_ID", sign)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.<List<PTTypeV1>>sTransformer2())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<Event>> queryEvent() {
        return new EMModel().queryEventByService("paotui");
    }
}
