package com.garvoza.client.base.contract;

import com.garvoza.client.lib.rxmvp.BaseModel;
import com.garvoza.client.lib.rxmvp.BasePresenter;
import com.garvoza.client.lib.rxmvp.BaseView;

import rx.Observable;

/**
 * 取消订单: sends the reason to the cancel call of the order's business.
 */
public interface CancelOrderContract {
    interface COCView extends BaseView {
        void showLoading();

        void dismissLoading();
    }

    interface COCModel extends BaseModel {
        /**
         * type 2 zhuanche, 3 paotui; null for a business this app has not.
         */
        Observable<Object> cancelOrder(int type, long orderId, String reason);
    }

    abstract class Presenter extends BasePresenter<COCModel, COCView> {
        public abstract void cancelOrder(int type, long orderId, String reason);
    }
}
