/*
 * Ties the order-history screen to its data: the presenter asks the model for one page of orders
 * at a time and passes each page, or a failure, to the view.
 */
package com.garvoza.client.zhuanche.contract;

import com.garvoza.client.base.base.MorePresenter;
import com.garvoza.client.lib.http.Page;
import com.garvoza.client.lib.rxmvp.BaseModel;
import com.garvoza.client.lib.rxmvp.BasePresenter;
import com.garvoza.client.lib.rxmvp.BaseView;
import com.garvoza.client.zhuanche.entry.ZCOrder;

import java.util.List;

import rx.Observable;

/**
 * 专车历史: the passenger's orders, page by page.
 */
public interface OrderZCContract {
    interface OZCView extends BaseView {
        void loadFail(boolean isFirstLoad);

        void loadSucceed(List<ZCOrder> items, boolean isLastPage, boolean isFirstLoad);
    }

    abstract class Presenter extends BasePresenter<OZCModel, OZCView> implements MorePresenter {
    }

    interface OZCModel extends BaseModel {
        /**
         * page and rows are sent unchanged as the request's paging values in OrderZCModel.
         */
        Observable<Page<ZCOrder>> queryOrders(int page, int rows);
    }
}
