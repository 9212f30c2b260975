/*
 * Submits a station review along with its order and passenger details. Loading shows while the
 * request runs, and the screen closes once the server accepts it.
 */
package com.garvoza.client.gasstation.presenter;

import com.garvoza.client.gasstation.R;
import com.garvoza.client.gasstation.contract.GasReviewContract;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.exception.ExceptionUtil;
import com.garvoza.client.lib.rxmvp.EObserver;

/**
 * Sends the review; the screen closes once it is stored.
 */
public class GasReviewPresenter extends GasReviewContract.Presenter {
    @Override
    public void onStart() {
    }

    @Override
    public void gasReview(long gsId, String gsName, String orderNum, String serviceNo, String passengerName,
                          String passengerPhone, String passengerPhoto, float score, String content) {
        // Loading is dismissed on both outcomes. On failure the screen stays open, so the review
        // can be sent again.
        mView.loading();
        mRxManager.add(mModel.gasReview(gsId, gsName, orderNum, serviceNo, passengerName, passengerPhone,
                passengerPhoto, score, content).subscribe(new EObserver<Object>() {
            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
                mView.showMsg(ExceptionUtil.message(e));
            }

            @Override
            public void onNext(Object o) {
                // Any result counts as success because the value is ignored. The view then shows
                // the confirmation text and closes.
                mView.dismissLoading();
                mView.showMsg(App.getMyString(R.string.gas_review_succeed));
                mView.finish();
            }
        }));
    }
}
