package com.garvoza.client.zhuanche.contract;

import com.garvoza.client.lib.rxmvp.BaseModel;
import com.garvoza.client.lib.rxmvp.BasePresenter;
import com.garvoza.client.lib.rxmvp.BaseView;
import com.garvoza.client.zhuanche.entry.ZCOrder;

import rx.Observable;

/**
 * A rated order: its driver, fare and review, and favouriting the driver.
 */
public interface OrderReviewContract {
    interface ORView extends BaseView {
        void showOrderInfo(ZCOrder order);

        void showLoading();

        void dismissLoading();
    }

    abstract class Presenter extends BasePresenter<ORModel, ORView> {
        public abstract void queryOrder(long orderId);

        public abstract void collectEmploy();
    }

    interface ORModel extends BaseModel {
        Observable<ZCOrder> findOne(long orderId);

        Observable<Object> collectEmploy(long employId);
    }
}
