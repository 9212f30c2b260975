/*
 * Specialises the generic paged contract for balance records: the presenter and view are fixed to
 * AccountItem, and the model supplies pages of them.
 */
package com.garvoza.client.personal.contract;

import com.garvoza.client.lib.http.Page;
import com.garvoza.client.lib.rxmvp.BaseModel;
import com.garvoza.client.personal.entry.AccountItem;

import rx.Observable;

/**
 * 账户明细 (balance records).
 */
public interface AccountContract {
    abstract class Presenter extends PageContract.Presenter<AccountItem, AModel, AView> {
    }

    interface AView extends PageContract.PageView<AccountItem> {
    }

    interface AModel extends BaseModel {
        /**
         * Wraps one page of records in an Observable.
         */
        Observable<Page<AccountItem>> queryRecords(int page, int rows);
    }
}
