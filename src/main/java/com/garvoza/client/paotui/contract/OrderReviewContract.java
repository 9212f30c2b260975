/*
 * Declares a read-only order detail screen: the presenter loads one order by id, and the view can
 * toggle loading and show the order.
 */
package com.garvoza.client.paotui.contract;

import com.garvoza.client.lib.rxmvp.BaseModel;
import com.garvoza.client.lib.rxmvp.BasePresenter;
import com.garvoza.client.lib.rxmvp.BaseView;
import com.garvoza.client.paotui.entry.PTOrder;

import rx.Observable;

/**
 * The detail of a finished, rated errand.
 */
public interface OrderReviewContract {

    abstract class Presenter extends BasePresenter<ORModel, ORView> {
        public abstract void queryOrder(long orderId);
    }

    interface ORView extends BaseView {
        void showOrderInfo(PTOrder order);

        void showLoading();

        void dismissLoading();
    }

    interface ORModel extends BaseModel {
        Observable<PTOrder> queryOrder(long orderId);
    }
}
