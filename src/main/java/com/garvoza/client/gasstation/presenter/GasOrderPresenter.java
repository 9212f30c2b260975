/*
 * Supplies pages of the passenger's gas orders to the shared paging presenter. The page number and
 * row count go to the model unchanged, with no other filter.
 */
package com.garvoza.client.gasstation.presenter;

import com.garvoza.client.gasstation.contract.GasOrderContract;
import com.garvoza.client.gasstation.entry.GasOrder;
import com.garvoza.client.lib.http.Page;
import com.garvoza.client.personal.contract.PageContract;

import rx.Observable;

/**
 * Pages the passenger's gas orders.
 */
public class GasOrderPresenter extends PageContract.Presenter<GasOrder, GasOrderContract.GasOrderModel,
        GasOrderContract.GasOrderView> {
    @Override
    protected Observable<Page<GasOrder>> query(int page, int rows) {
        return mModel.queryGasOrders(page, rows);
    }
}
