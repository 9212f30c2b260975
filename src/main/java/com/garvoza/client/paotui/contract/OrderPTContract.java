/*
 * Declares the paged order list. The presenter takes its paging methods from MorePresenter. The
 * model returns one Page of PTOrder for a page number and row count. The view hears either a
 * failure or a page of items.
 */
package com.garvoza.client.paotui.contract;

import com.garvoza.client.base.base.MorePresenter;
import com.garvoza.client.lib.http.Page;
import com.garvoza.client.lib.rxmvp.BaseModel;
import com.garvoza.client.lib.rxmvp.BasePresenter;
import com.garvoza.client.lib.rxmvp.BaseView;
import com.garvoza.client.paotui.entry.PTOrder;

import java.util.List;

import rx.Observable;

/**
 * The passenger's errand orders, paged.
 */
public interface OrderPTContract {

    abstract class Presenter extends BasePresenter<OPTModel, OPTView> implements MorePresenter {
    }

    interface OPTView extends BaseView {
        void loadFail(boolean isFirst);

        /**
         * isFirstPage, like isFirst on failure, tells a first-page load from a later one.
         * isLastPage marks the end of the data.
         */
        void loadSucceed(List<PTOrder> items, boolean isLastPage, boolean isFirstPage);
    }

    interface OPTModel extends BaseModel {
        Observable<Page<PTOrder>> queryOrders(int page, int rows);
    }
}
