package com.garvoza.client.paotui.model;

import com.garvoza.client.paotui.contract.OrderReviewContract;
import com.garvoza.client.paotui.entry.PTOrder;

import rx.Observable;

/**
 * Loads a finished errand order.
 */
public class OrderReviewModel implements OrderReviewContract.ORModel {
    @Override
    public Observable<PTOrder> queryOrder(long orderId) {
        return new ComModel().queryPTOrder(orderId);
    }
}
