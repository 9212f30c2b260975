/*
 * Implements the rating model. queryOrder reuses ComModel's signed order lookup. uploadReview
 * signs orderId, score, content and appKey, then sends them with the signature. Both calls
 * subscribe on io and deliver on the main thread.
 */
package com.garvoza.client.paotui.model;

import com.garvoza.client.base.Config;
import com.garvoza.client.base.util.security.SecurityUtils;
import com.garvoza.client.lib.http.RxSchedulers;
import com.garvoza.client.paotui.api.Api;
import com.garvoza.client.paotui.contract.OrderEstimateContract;
import com.garvoza.client.paotui.entry.PTOrder;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the order to rate and sends the rating.
 */
public class OrderEstimateModel implements OrderEstimateContract.OEModel {
    @Override
    public Observable<PTOrder> queryOrder(long orderId) {
        return new ComModel().queryPTOrder(orderId);
    }

    @Override
    public Observable<Object> uploadReview(long orderId, double score, String content) {
        Map<String, String> param = new HashMap<>();
        param.put("orderId", orderId + "");
        // score + "" uses the double's string form, so a score of 4 is signed as "4.0". The same
        // double is passed to uploadPTReview.
        param.put("score", score + "");
        param.put("content", content);
        param.put("appKey", Config.APP_KEY);
        String sign = SecurityUtils.getSign(param);
        return Api.getInstance().wxService.uploadPTReview(orderId, score, content, Config.APP_KEY, sign, "YOUR_APP_ID")
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.<Object>sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
