package com.garvoza.client.paotui.presenter;

import com.garvoza.client.lib.exception.ExceptionUtil;
import com.garvoza.client.lib.http.Page;
import com.garvoza.client.lib.rxmvp.EObserver;
import com.garvoza.client.paotui.contract.OrderPTContract;
import com.garvoza.client.paotui.entry.PTOrder;

/**
 * Pages through the errand orders, 10 a page from page 1; the last page is the one that reaches
 * the total.
 */
public class OrderPTPresenter extends OrderPTContract.Presenter {
    private static final int ROWS = 10;
    private int page = 1;

    @Override
    public void onStart() {
    }

    @Override
    public void refreshData() {
        load(1);
    }

    @Override
    public void loadMore() {
        load(page + 1);
    }

    private void load(final int p) {
        mRxManager.add(mModel.queryOrders(p, ROWS).subscribe(new EObserver<Page<PTOrder>>() {
            @Override
            public void onError(Throwable e) {
                mView.showMsg(ExceptionUtil.message(e));
                mView.loadFail(p == 1);
            }

            @Override
            public void onNext(Page<PTOrder> result) {
                page = p;
                boolean last = result.rows == null || (long) p * ROWS >= result.total;
                mView.loadSucceed(result.rows, last, p == 1);
            }
        }));
    }
}
