/*
 * Feeds the shared paging flow with invoice applications: every page that PageContract.Presenter
 * requests goes to the model's queryInvoices.
 */
package com.garvoza.client.personal.presenter;

import com.garvoza.client.lib.http.Page;
import com.garvoza.client.personal.contract.InvoiceRecordContract;
import com.garvoza.client.personal.entry.InvoiceItem;

import rx.Observable;

/**
 * Pages the member's invoice applications.
 */
public class InvoiceRecordPresenter extends InvoiceRecordContract.Presenter {
    @Override
    protected Observable<Page<InvoiceItem>> query(int page, int rows) {
        return mModel.queryInvoices(page, rows);
    }
}
