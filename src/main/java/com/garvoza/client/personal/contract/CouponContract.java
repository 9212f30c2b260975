/*
 * Plugs the coupon list into the shared paging flow: the presenter inherits page counting from
 * PageContract.Presenter, and the model answers one page of coupons for a page number and row
 * count.
 */
package com.garvoza.client.personal.contract;

import com.garvoza.client.lib.http.Page;
import com.garvoza.client.lib.rxmvp.BaseModel;
import com.garvoza.client.personal.entry.Coupon;

import rx.Observable;

/**
 * 我的优惠券 (the member's coupons).
 */
public interface CouponContract {
    abstract class Presenter extends PageContract.Presenter<Coupon, CModel, CView> {
    }

    interface CView extends PageContract.PageView<Coupon> {
    }

    interface CModel extends BaseModel {
        Observable<Page<Coupon>> queryCoupons(int page, int rows);
    }
}
