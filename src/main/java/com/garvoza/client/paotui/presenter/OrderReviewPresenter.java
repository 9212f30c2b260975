package com.garvoza.client.paotui.presenter;

import com.garvoza.client.lib.exception.ExceptionUtil;
import com.garvoza.client.lib.rxmvp.EObserver;
import com.garvoza.client.paotui.contract.OrderReviewContract;
import com.garvoza.client.paotui.entry.PTOrder;

/**
 * Loads a finished errand for its detail screen.
 */
public class OrderReviewPresenter extends OrderReviewContract.Presenter {
    @Override
    public void onStart() {
    }

    @Override
    public void queryOrder(long orderId) {
        mView.showLoading();
        mRxManager.add(mModel.queryOrder(orderId).subscribe(new EObserver<PTOrder>() {
            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
                mView.showMsg(ExceptionUtil.message(e));
                mView.showOrderInfo(null);
            }

            @Override
            public void onNext(PTOrder order) {
                mView.dismissLoading();
                mView.showOrderInfo(order);
            }
        }));
    }
}
