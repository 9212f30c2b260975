/*
 * Pages the signed-in passenger's gas orders through GasIo.call. The id comes from the stored
 * memberID, and it is 0 when none is stored.
 */
package com.garvoza.client.gasstation.model;

import com.garvoza.client.gasstation.contract.GasOrderContract;
import com.garvoza.client.gasstation.entry.GasOrder;
import com.garvoza.client.lib.http.Page;

import rx.Observable;

/**
 * Pages the passenger's gas orders.
 */
public class GasOrderModelImpl implements GasOrderContract.GasOrderModel {
    @Override
    public Observable<Page<GasOrder>> queryGasOrders(int page, int rows) {
        return GasIo.call(GasIo.api().queryGasOrders(GasIo.passengerId(), page, rows));
    }
}
