/*
 * Answers one page of invoice applications through Io.call. The request is keyed by the phone
 * stored in preferences, not the member id, and Io.phone passes null if no phone is stored.
 */
package com.garvoza.client.personal.model;

import com.garvoza.client.lib.http.Page;
import com.garvoza.client.personal.contract.InvoiceRecordContract;
import com.garvoza.client.personal.entry.InvoiceItem;

import rx.Observable;

/**
 * Pages the member's invoice applications.
 */
public class InvoiceRecordModel implements InvoiceRecordContract.IRModel {
    @Override
    public Observable<Page<InvoiceItem>> queryInvoices(int page, int rows) {
        return Io.call(Io.api().queryInvoices(Io.phone(), page, rows));
    }
}
