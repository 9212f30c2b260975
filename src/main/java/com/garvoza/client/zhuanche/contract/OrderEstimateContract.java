package com.garvoza.client.zhuanche.contract;

import com.garvoza.client.lib.rxmvp.BasePresenter;
import com.garvoza.client.lib.rxmvp.BaseView;
import com.garvoza.client.zhuanche.entry.ZCOrder;

import rx.Observable;

/**
 * 订单评价: rating the driver of a finished order, and favouriting the driver.
 */
public interface OrderEstimateContract {
    interface OEView extends BaseView {
        void showOrderInfo(ZCOrder order);

        void evaluateSucceed();

        void showLoading();

        void dismissLoading();
    }

    abstract class Presenter extends BasePresenter<OEModel, OEView> {
        public abstract void queryOrder(long orderId);

        public abstract void uploadReview(float mark, String content);

        public abstract void collectEmploy();
    }

    interface OEModel extends OrderReviewContract.ORModel {
        Observable<Object> uploadReview(long orderId, double score, String content);
    }
}
