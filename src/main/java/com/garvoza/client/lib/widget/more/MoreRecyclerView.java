/*
 * Pages a list by scroll position. When the last data row is visible, the state is IDLE and a
 * listener is set, the state turns LOADING at once. A posted runnable then shows the LOADING
 * footer and calls onLoadMore. The caller reports back through setLoadState: IDLE allows the next
 * page, and NO_MORE or FAILED stop further loads. Only FAILED gets a footer click listener, which
 * runs loadMore again.
 */
package com.garvoza.client.lib.widget.more;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A RecyclerView of a {@link BaseMoreAdapter} that asks for the next page when its last row
 * shows, with a footer for loading, no more, or failed (tap retries).
 */
public class MoreRecyclerView extends RecyclerView {
    public static final int IDLE = 0;
    public static final int LOADING = 1;
    public static final int NO_MORE = 2;
    public static final int FAILED = 3;
    private int mState = IDLE;
    private OnLoadMoreListener mListener;

    public MoreRecyclerView(Context context) {
        super(context);
    }

    public MoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mListener = listener;
    }

    /**
     * A BaseMoreAdapter must be set before this is called, or the cast fails. The footer gets a
     * click listener only for FAILED and null for every other state.
     */
    public void setLoadState(int state) {
        mState = state;
        ((BaseMoreAdapter) getAdapter()).setFooter(state, state == FAILED ? new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        } : null);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        BaseMoreAdapter adapter = (BaseMoreAdapter) getAdapter();
        // The layout manager must be a LinearLayoutManager. With 10 rows, any last visible
        // position of 9 or more triggers a load. An empty list never triggers, so the first page
        // has to be loaded elsewhere.
        if (mState == IDLE && mListener != null && !adapter.mList.isEmpty()
                && ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() >= adapter.mList.size() - 1) {
            // The state is set before posting, so later scroll events in the same pass cannot
            // queue a second load. The footer change runs only after this callback returns.
            mState = LOADING;
            post(new Runnable() {
                @Override
                public void run() {
                    loadMore();
                }
            });
        }
    }

    private void loadMore() {
        setLoadState(LOADING);
        mListener.onLoadMore();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
