/*
 * Runs one coupon bind. The view shows loading, and the model's Observable is added to mRxManager.
 * Either outcome first dismisses loading, then shows the error message or finishes the activity.
 */
package com.garvoza.client.personal.presenter;

import com.garvoza.client.lib.exception.ExceptionUtil;
import com.garvoza.client.lib.rxmvp.EObserver;
import com.garvoza.client.personal.contract.BindCouponContract;

/**
 * Binds a coupon and closes the form when the server accepts it.
 */
public class BindCouponPresenter extends BindCouponContract.Presenter {
    /**
     * Nothing loads at start; the work waits for bindCoupon.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void bindCoupon(String code, String key) {
        mView.showLoading();
        mRxManager.add(mModel.bindCoupon(code, key).subscribe(new EObserver<Object>() {
            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
                mView.showMsg(ExceptionUtil.message(e));
            }

            @Override
            public void onNext(Object o) {
                mView.dismissLoading();
                mView.finishActivity();
            }
        }));
    }
}
