/*
 * Builds a signed request for one errand order. orderId and appKey go into a map, SecurityUtils
 * signs the map, and findPTOne is called with the id, key and signature. The Observable subscribes
 * on the io scheduler, passes through sTransformer and delivers on the main thread.
 */
package com.garvoza.client.paotui.model;

import com.garvoza.client.base.Config;
import com.garvoza.client.base.util.security.SecurityUtils;
import com.garvoza.client.lib.http.RxSchedulers;
import com.garvoza.client.paotui.api.Api;
import com.garvoza.client.paotui.entry.PTOrder;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads one errand order; shared by the running, rating and detail screens.
 */
public class ComModel {
    public Observable<PTOrder> queryPTOrder(long orderId) {
        Map<String, String> param = new HashMap<>();
        param.put("orderId", orderId + "");
        param.put("appKey", Config.APP_KEY);
        // Only the map's entries feed the signature, so the sign covers just orderId and appKey.
        String sign = SecurityUtils.getSign(param);
        return Api.getInstance().wxService.findPTOne(orderId, Config.APP_KEY, sign, "YOUR_APP_ID")
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.<PTOrder>sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
