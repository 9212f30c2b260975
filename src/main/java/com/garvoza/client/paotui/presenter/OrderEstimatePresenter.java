package com.garvoza.client.paotui.presenter;

import com.garvoza.client.lib.exception.ExceptionUtil;
import com.garvoza.client.lib.rxmvp.EObserver;
import com.garvoza.client.paotui.contract.OrderEstimateContract;
import com.garvoza.client.paotui.entry.PTOrder;

/**
 * Loads the errand to rate and sends the rating for it.
 */
public class OrderEstimatePresenter extends OrderEstimateContract.Presenter {
    private long mOrderId;

    @Override
    public void onStart() {
    }

    @Override
    public void queryOrder(long orderId) {
        mOrderId = orderId;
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

    @Override
    public void uploadReview(float score, String content) {
        mView.showLoading();
        mRxManager.add(mModel.uploadReview(mOrderId, score, content).subscribe(new EObserver<Object>() {
            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
                mView.showMsg(ExceptionUtil.message(e));
            }

            @Override
            public void onNext(Object o) {
                mView.dismissLoading();
                mView.evaluateSucceed();
            }
        }));
    }
}
