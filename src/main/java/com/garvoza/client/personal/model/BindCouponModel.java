/*
 * Sends the coupon code and key with the stored member id, and delivers the outcome through
 * Io.call.
 */
package com.garvoza.client.personal.model;

import com.garvoza.client.personal.contract.BindCouponContract;

import rx.Observable;

/**
 * Binds a coupon to the member.
 */
public class BindCouponModel implements BindCouponContract.BModel {
    @Override
    public Observable<Object> bindCoupon(String code, String key) {
        return Io.call(Io.api().bindCoupon(Io.memberId(), code, key));
    }
}
