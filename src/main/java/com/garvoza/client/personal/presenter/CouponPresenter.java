/*
 * Feeds the shared paging flow with coupons: every page that PageContract.Presenter requests is
 * answered by the model's queryCoupons.
 */
package com.garvoza.client.personal.presenter;

import com.garvoza.client.lib.http.Page;
import com.garvoza.client.personal.contract.CouponContract;
import com.garvoza.client.personal.entry.Coupon;

import rx.Observable;

/**
 * Pages the member's coupons.
 */
public class CouponPresenter extends CouponContract.Presenter {
    @Override
    protected Observable<Page<Coupon>> query(int page, int rows) {
        return mModel.queryCoupons(page, rows);
    }
}
