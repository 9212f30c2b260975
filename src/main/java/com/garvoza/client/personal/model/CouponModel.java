/*
 * Answers one page of coupons for the stored member id, page and row count, run through Io.call.
 */
package com.garvoza.client.personal.model;

import com.garvoza.client.lib.http.Page;
import com.garvoza.client.personal.contract.CouponContract;
import com.garvoza.client.personal.entry.Coupon;

import rx.Observable;

/**
 * Pages the member's coupons.
 */
public class CouponModel implements CouponContract.CModel {
    @Override
    public Observable<Page<Coupon>> queryCoupons(int page, int rows) {
        return Io.call(Io.api().queryCoupons(Io.memberId(), page, rows));
    }
}
