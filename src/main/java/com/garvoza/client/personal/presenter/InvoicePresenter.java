/*
 * Serves the invoice screen with two independent calls, each added to mRxManager. Fetching the
 * limit shows either the limit or an error, with no loading state. An application is bracketed by
 * showLoading and dismissLoading and ends in applySucceed or an error message.
 */
package com.garvoza.client.personal.presenter;

import com.garvoza.client.lib.exception.ExceptionUtil;
import com.garvoza.client.lib.rxmvp.EObserver;
import com.garvoza.client.personal.contract.InvoiceContract;

/**
 * Shows the invoiceable amount and applies for an invoice.
 */
public class InvoicePresenter extends InvoiceContract.Presenter {
    @Override
    public void onStart() {
    }

    @Override
    public void getLimit(String phone) {
        mRxManager.add(mModel.getLimit(phone).subscribe(new EObserver<Double>() {
            @Override
            public void onError(Throwable e) {
                mView.showMsg(ExceptionUtil.message(e));
            }

            @Override
            public void onNext(Double limit) {
                mView.setLimitMoney(limit);
            }
        }));
    }

    @Override
    public void applyForInvoice(String phone, double money, String remark) {
        // Loading is dismissed on both outcomes before anything else is shown, so the view is
        // never left blocked after an answer.
        mView.showLoading();
        mRxManager.add(mModel.applyInvoice(phone, money, remark).subscribe(new EObserver<Object>() {
            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
                mView.showMsg(ExceptionUtil.message(e));
            }

            @Override
            public void onNext(Object o) {
                mView.dismissLoading();
                mView.applySucceed();
            }
        }));
    }
}
