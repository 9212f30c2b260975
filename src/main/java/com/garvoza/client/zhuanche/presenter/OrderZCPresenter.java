/*
 * Pages through the member's orders. refreshData asks for page 1 and loadMore for the page after
 * the last one that loaded; both go through load, which tells the view whether the answer was the
 * first page and whether more remain.
 */
package com.garvoza.client.zhuanche.presenter;

import com.garvoza.client.lib.exception.ExceptionUtil;
import com.garvoza.client.lib.http.Page;
import com.garvoza.client.lib.rxmvp.EObserver;
import com.garvoza.client.zhuanche.contract.OrderZCContract;
import com.garvoza.client.zhuanche.entry.ZCOrder;

/**
 * Loads the order history ten rows a page; the page is last once all rows of the total are shown.
 */
public class OrderZCPresenter extends OrderZCContract.Presenter {
    private static final int ROWS = 10;
    /**
     * Last page that loaded successfully. A failed load leaves it unchanged, so the next loadMore
     * asks for the same page again.
     */
    private int mPage;

    @Override
    public void onStart() {
    }

    @Override
    public void refreshData() {
        load(1);
    }

    @Override
    public void loadMore() {
        load(mPage + 1);
    }

    private void load(final int page) {
        mRxManager.add(mModel.queryOrders(page, ROWS).subscribe(new EObserver<Page<ZCOrder>>() {
            @Override
            public void onError(Throwable e) {
                mView.showMsg(ExceptionUtil.message(e));
                // The flag tells the view whether the failed request was a refresh or a load-more.
                mView.loadFail(page == 1);
            }

            @Override
            public void onNext(Page<ZCOrder> p) {
                mPage = page;
                // Multiplied as long so it cannot overflow int. With total 25, page 2 gives 20 <
                // 25 (more to come) and page 3 gives 30 >= 25 (last). A null rows list also ends
                // paging.
                boolean last = p.rows == null || (long) page * ROWS >= p.total;
                mView.loadSucceed(p.rows, last, page == 1);
            }
        }));
    }
}
