/*
 * Adds review upload to OrderReviewModel's order loading and driver favouriting, so the rating
 * screen uses one model for all three.
 */
package com.garvoza.client.zhuanche.model;

import com.garvoza.client.base.Config;
import com.garvoza.client.lib.http.RxSchedulers;
import com.garvoza.client.zhuanche.api.Api;
import com.garvoza.client.zhuanche.contract.OrderEstimateContract;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The order to rate, its review, and favouriting its driver.
 */
public class OrderEstimateModel extends OrderReviewModel implements OrderEstimateContract.OEModel {
    @Override
    public Observable<Object> uploadReview(long orderId, double score, String content) {
        // The sign covers only orderId and appKey through ComModel.sign; score and content are
        // sent but are not part of it.
        return Api.getInstance().zcService.uploadReview(orderId, score, content, Config.APP_KEY,
                ComModel.sign(orderId), "API_TOKEN_PLACEHOLDER")
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
