/*
 * Shares one paging flow among the lists. A subclass supplies query, and refreshData and loadMore
 * both go through load. The view then gets either loadFail or loadSucceed, with flags for the
 * first page and the last page. Page numbers start at 1.
 */
package com.garvoza.client.personal.contract;

import com.garvoza.client.base.base.MorePresenter;
import com.garvoza.client.lib.exception.ExceptionUtil;
import com.garvoza.client.lib.http.Page;
import com.garvoza.client.lib.rxmvp.BasePresenter;
import com.garvoza.client.lib.rxmvp.BaseView;
import com.garvoza.client.lib.rxmvp.EObserver;

import java.util.List;

import rx.Observable;

/**
 * The paged lists of the account centre (records, coupons, invoices, notices), driven by MoreHelper.
 */
public interface PageContract {

    interface PageView<T> extends BaseView {
        void loadFail(boolean isFirst);

        void loadSucceed(List<T> list, boolean isLastPage, boolean isFirstPage);
    }

    /** Counts the pages; a page shorter than ROWS or reaching the total is the last one. */
    abstract class Presenter<T, M, V extends PageView<T>> extends BasePresenter<M, V> implements MorePresenter {
        static final int ROWS = 10;
        /**
         * The last page that loaded. It is set only on success, so a failed loadMore asks again
         * for the same next page.
         */
        private int page;

        protected abstract Observable<Page<T>> query(int page, int rows);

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
            mRxManager.add(query(p, ROWS).subscribe(new EObserver<Page<T>>() {
                @Override
                public void onError(Throwable e) {
                    mView.showMsg(ExceptionUtil.message(e));
                    // p == 1 tells the view whether the first page failed or a later one did.
                    mView.loadFail(p == 1);
                }

                @Override
                public void onNext(Page<T> result) {
                    page = p;
                    List<T> rows = result.rows;
                    // With ROWS 10, page 3 of a total of 25 gives 30 >= 25, so it is the last
                    // page. A full page 2 of a total of 40 gives 20 < 40, so it is not. The long
                    // cast keeps p * ROWS from overflowing int.
                    boolean last = rows == null || rows.size() < ROWS || (long) p * ROWS >= result.total;
                    mView.loadSucceed(rows, last, p == 1);
                }
            }));
        }
    }
}
