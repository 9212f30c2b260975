/*
 * Plugs invoice applications into the shared paging flow: the presenter inherits page counting
 * from PageContract.Presenter, and the model answers one page of InvoiceItem rows for a page
 * number and row count.
 */
package com.garvoza.client.personal.contract;

import com.garvoza.client.lib.http.Page;
import com.garvoza.client.lib.rxmvp.BaseModel;
import com.garvoza.client.personal.entry.InvoiceItem;

import rx.Observable;

/**
 * 发票记录 (invoice applications).
 */
public interface InvoiceRecordContract {
    abstract class Presenter extends PageContract.Presenter<InvoiceItem, IRModel, IRView> {
    }

    interface IRView extends PageContract.PageView<InvoiceItem> {
    }

    interface IRModel extends BaseModel {
        Observable<Page<InvoiceItem>> queryInvoices(int page, int rows);
    }
}
