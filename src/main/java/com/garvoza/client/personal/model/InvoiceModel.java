package com.garvoza.client.personal.model;

import com.garvoza.client.personal.contract.InvoiceContract;

import rx.Observable;

/**
 * The invoiceable amount of a member and an application against it.
 */
public class InvoiceModel implements InvoiceContract.IModel {
    @Override
    public Observable<Double> getLimit(String phone) {
        return Io.call(Io.api().getInvoiceLimit(phone));
    }

    @Override
    public Observable<Object> applyInvoice(String phone, double money, String remark) {
        return Io.call(Io.api().applyInvoice(phone, money, remark));
    }
}
