/*
 * Defines the presenter, view and model for binding a coupon. The presenter takes a code and a
 * key, and the model returns an Observable for the bind request.
 */
package com.garvoza.client.personal.contract;

import com.garvoza.client.lib.rxmvp.BaseModel;
import com.garvoza.client.lib.rxmvp.BasePresenter;
import com.garvoza.client.lib.rxmvp.BaseView;

import rx.Observable;

/**
 * 添加优惠券: binds a coupon to the member by its number and key.
 */
public interface BindCouponContract {
    abstract class Presenter extends BasePresenter<BModel, BView> {
        public abstract void bindCoupon(String code, String key);
    }

    interface BView extends BaseView {
        /**
         * The view only shows or hides a loading state and closes itself.
         */
        void showLoading();

        void dismissLoading();

        void finishActivity();
    }

    interface BModel extends BaseModel {
        Observable<Object> bindCoupon(String code, String key);
    }
}
