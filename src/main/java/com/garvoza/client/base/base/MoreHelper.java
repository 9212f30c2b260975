/*
 * Connects a MorePresenter to a pull-to-refresh layout, a load-more list and a MultiStateView.
 * Refresh, retry and reaching the end of the list become refreshData or loadMore calls. The
 * presenter reports each page back through loadSucceed or loadFailed, passing whether it was the
 * first page. That flag decides two things: whether the adapter's data is replaced or extended,
 * and whether a failure covers the whole view or only marks the end of the list.
 */
package com.garvoza.client.base.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.garvoza.client.lib.widget.MultiStateView;
import com.garvoza.client.lib.widget.more.BaseMoreAdapter;
import com.garvoza.client.lib.widget.more.MoreRecyclerView;

import java.util.List;

/**
 * Runs a paged list: loads the first page on creation, pull to refresh, next page at the end of the
 * list, and the empty (10005) and error (10004, tap retries) states.
 */
public class MoreHelper implements SwipeRefreshLayout.OnRefreshListener, MoreRecyclerView.OnLoadMoreListener,
        MultiStateView.OnClickStateListener {
    private final MorePresenter mPresenter;
    private final MultiStateView mStateView;
    private final SwipeRefreshLayout mRefreshLayout;
    private final MoreRecyclerView mRecyclerView;
    private final BaseMoreAdapter mAdapter;

    public MoreHelper(Context context, MorePresenter presenter, MultiStateView stateView,
                      SwipeRefreshLayout refreshLayout, MoreRecyclerView recyclerView, BaseMoreAdapter adapter) {
        mPresenter = presenter;
        mStateView = stateView;
        mRefreshLayout = refreshLayout;
        mRecyclerView = recyclerView;
        mAdapter = adapter;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        stateView.setOnClickStateListener(this);
        // Posted so the caller has stored this helper before the first answer arrives.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        // The spinner also shows for the first load and for retry taps, not only for pulls.
        // loadSucceed and loadFailed both turn it off.
        mRefreshLayout.setRefreshing(true);
        mPresenter.refreshData();
    }

    @Override
    public void onLoadMore() {
        mPresenter.loadMore();
    }

    @Override
    public void onClickState(int state, View view) {
        // Only the error state reacts to a tap; taps on any other state are ignored.
        if (state == 10004) {
            // Status 10001 is set before the reload, so the error view is gone while the retry
            // runs.
            mStateView.setStatus(10001);
            onRefresh();
        }
    }

    public void loadSucceed(List<?> items, boolean isLastPage, boolean isFirstPage) {
        mRefreshLayout.setRefreshing(false);
        if (isFirstPage) {
            mAdapter.setData(items);
            // A first page with no items, or a null list, gives 10005; any other first page gives
            // 10001.
            mStateView.setStatus(items == null || items.isEmpty() ? 10005 : 10001);
        } else {
            mAdapter.addData(items);
        }
        // Set after every successful page, first or not, so a refreshed list that fits in one page
        // ends as NO_MORE.
        mRecyclerView.setLoadState(isLastPage ? MoreRecyclerView.NO_MORE : MoreRecyclerView.IDLE);
    }

    /** The load failed. */
    public void loadFailed(boolean isFirstPage) {
        mRefreshLayout.setRefreshing(false);
        if (isFirstPage) {
            // A first-page failure covers everything with 10004, and a tap on it retries through
            // onClickState. A later-page failure keeps the items already shown and marks only the
            // list as FAILED.
            mStateView.setStatus(10004);
        } else {
            mRecyclerView.setLoadState(MoreRecyclerView.FAILED);
        }
    }
}
