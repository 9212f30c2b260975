/*
 * Declares the passenger's gas order list. The view receives pages through PageContract.PageView,
 * and the model fetches one page by page number and row count.
 */
package com.garvoza.client.gasstation.contract;

import com.garvoza.client.gasstation.entry.GasOrder;
import com.garvoza.client.lib.http.Page;
import com.garvoza.client.lib.rxmvp.BaseModel;
import com.garvoza.client.personal.contract.PageContract;

import rx.Observable;

/**
 * The passenger's gas orders, newest first, paged.
 */
public interface GasOrderContract {

    interface GasOrderView extends PageContract.PageView<GasOrder> {
    }

    interface GasOrderModel extends BaseModel {
        Observable<Page<GasOrder>> queryGasOrders(int page, int rows);
    }
}
