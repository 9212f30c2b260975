/*
 * Holds the order screens' shared pieces: a sign over an order id and the app key, a request for
 * one order sent with that sign, and adding a driver to the passenger's favourites. Each request
 * runs on an IO thread and delivers on the main thread.
 */
package com.garvoza.client.zhuanche.model;

import com.garvoza.client.base.Config;
import com.garvoza.client.base.util.security.SecurityUtils;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.http.RxSchedulers;
import com.garvoza.client.zhuanche.api.Api;
import com.garvoza.client.zhuanche.entry.ZCOrder;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Calls the zhuanche screens share: one order, favouriting its driver, and the order sign.
 */
public class ComModel {

    /** The sign over orderId and appKey. */
    static String sign(long orderId) {
        // The map holds exactly the two signed values. PayModel and OrderEstimateModel reuse this
        // sign for their own order calls, so changing its keys changes what those calls send.
        Map<String, String> map = new HashMap<>();
        map.put("orderId", String.valueOf(orderId));
        map.put("appKey", Config.APP_KEY);
        return SecurityUtils.getSign(map);
    }

    public Observable<ZCOrder> queryZCOrder(long orderId) {
        return Api.getInstance().zcService.findOne(orderId, Config.APP_KEY, sign(orderId), "API_TOKEN_PLACEHOLDER")
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.<ZCOrder>sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object> collectEmploy(long employId) {
        // 0 when no member id is stored.
        long passengerId = App.getMyPreferences().getLong("memberID", 0);
        return Api.getInstance().zcService.collectEmploy(passengerId, employId, Config.APP_KEY)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
