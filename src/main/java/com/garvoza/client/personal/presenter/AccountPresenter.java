/*
 * Feeds the shared paging flow with balance records: every page that PageContract.Presenter
 * requests is passed straight to the model's queryRecords.
 */
package com.garvoza.client.personal.presenter;

import com.garvoza.client.lib.http.Page;
import com.garvoza.client.personal.contract.AccountContract;
import com.garvoza.client.personal.entry.AccountItem;

import rx.Observable;

/**
 * Pages the member's balance records.
 */
public class AccountPresenter extends AccountContract.Presenter {
    @Override
    protected Observable<Page<AccountItem>> query(int page, int rows) {
        return mModel.queryRecords(page, rows);
    }
}
