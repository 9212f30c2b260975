/*
 * Declares the review screen. The presenter's gasReview takes the same nine values as the model's.
 * The view shows a loading indicator around the call and closes through finish once the review is
 * stored.
 */
package com.garvoza.client.gasstation.contract;

import com.garvoza.client.lib.rxmvp.BaseModel;
import com.garvoza.client.lib.rxmvp.BasePresenter;
import com.garvoza.client.lib.rxmvp.BaseView;

import rx.Observable;

/**
 * Reviewing a paid fill-up.
 */
public interface GasReviewContract {

    interface GasReviewView extends BaseView {
        void loading();

        void dismissLoading();

        /**
         * Closes the screen once the review is stored.
         */
        void finish();
    }

    interface GasReviewModel extends BaseModel {
        /**
         * The caller passes the passenger's name, phone and photo, while GasReviewModelImpl adds
         * the passenger id itself.
         */
        Observable<Object> gasReview(long gsId, String gsName, String orderNum, String serviceNo, String passengerName,
                                     String passengerPhone, String passengerPhoto, float score, String content);
    }

    abstract class Presenter extends BasePresenter<GasReviewModel, GasReviewView> {
        public abstract void gasReview(long gsId, String gsName, String orderNum, String serviceNo, String passengerName,
                                       String passengerPhone, String passengerPhoto, float score, String content);
    }
}
