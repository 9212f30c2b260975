/*
 * Fetches one order and keeps it, so that collectEmploy can favourite that order's employId.
 * collectEmploy does nothing until queryOrder has succeeded. Both requests are registered with
 * mRxManager, and errors are shown as messages through ExceptionUtil.
 */
package com.garvoza.client.zhuanche.presenter;

import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.exception.ExceptionUtil;
import com.garvoza.client.lib.rxmvp.EObserver;
import com.garvoza.client.zhuanche.R;
import com.garvoza.client.zhuanche.contract.OrderReviewContract;
import com.garvoza.client.zhuanche.entry.ZCOrder;

/**
 * Shows a rated order and favourites its driver.
 */
public class OrderReviewPresenter extends OrderReviewContract.Presenter {
    /**
     * Null until findOne answers successfully; collectEmploy reads its employId.
     */
    private ZCOrder mOrder;

    @Override
    public void onStart() {
    }

    @Override
    public void queryOrder(long orderId) {
        mView.showLoading();
        mRxManager.add(mModel.findOne(orderId).subscribe(new EObserver<ZCOrder>() {
            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
                mView.showMsg(ExceptionUtil.message(e));
                // After a failure the view still receives showOrderInfo, with null.
                mView.showOrderInfo(null);
            }

            @Override
            public void onNext(ZCOrder order) {
                mView.dismissLoading();
                mOrder = order;
                mView.showOrderInfo(order);
            }
        }));
    }

    @Override
    public void collectEmploy() {
        // Tapping favourite before the order has loaded does nothing, not even a message.
        if (mOrder == null) {
            return;
        }
        mRxManager.add(mModel.collectEmploy(mOrder.employId).subscribe(new EObserver<Object>() {
            @Override
            public void onError(Throwable e) {
                mView.showMsg(ExceptionUtil.message(e));
            }

            @Override
            public void onNext(Object o) {
                // Success is reported only as a message; nothing else on the screen changes.
                mView.showMsg(App.getMyString(R.string.zc_collect_succeed));
            }
        }));
    }
}
