/*
 * Declares the rating screen. The presenter fetches an order by id and submits a score with text.
 * The view can show the order, toggle loading and learn of success. The model returns Observables
 * for both requests.
 */
package com.garvoza.client.paotui.contract;

import com.garvoza.client.lib.rxmvp.BaseModel;
import com.garvoza.client.lib.rxmvp.BasePresenter;
import com.garvoza.client.lib.rxmvp.BaseView;
import com.garvoza.client.paotui.entry.PTOrder;

import rx.Observable;

/**
 * Rating the driver of a finished errand.
 */
public interface OrderEstimateContract {

    abstract class Presenter extends BasePresenter<OEModel, OEView> {
        public abstract void queryOrder(long orderId);

        /**
         * Unlike the model's uploadReview, this takes no order id, so the id has to come from
         * presenter state. The score is a float here but a double in the model.
         */
        public abstract void uploadReview(float score, String content);
    }

    interface OEView extends BaseView {
        void showOrderInfo(PTOrder order);

        void showLoading();

        void dismissLoading();

        void evaluateSucceed();
    }

    interface OEModel extends BaseModel {
        Observable<PTOrder> queryOrder(long orderId);

        Observable<Object> uploadReview(long orderId, double score, String content);
    }
}
