/*
 * Delegates loading an order and favouriting its driver to a fresh ComModel per call. ComModel
 * keeps no fields, so a new instance behaves the same as a shared one.
 */
package com.garvoza.client.zhuanche.model;

import com.garvoza.client.zhuanche.contract.OrderReviewContract;
import com.garvoza.client.zhuanche.entry.ZCOrder;

import rx.Observable;

/**
 * The rated order and favouriting its driver, through ComModel.
 */
public class OrderReviewModel implements OrderReviewContract.ORModel {
    @Override
    public Observable<ZCOrder> findOne(long orderId) {
        return new ComModel().queryZCOrder(orderId);
    }

    @Override
    public Observable<Object> collectEmploy(long employId) {
        return new ComModel().collectEmploy(employId);
    }
}
