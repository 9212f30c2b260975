package com.garvoza.client.base.base;

/**
 * A presenter of a paged list driven by {@link MoreHelper}.
 */
public interface MorePresenter {
    /** Loads the first page again. */
    void refreshData();

    /** Loads the next page. */
    void loadMore();
}
