/*
 * Fetches one station by id through GasIo.call, so the request runs on an io thread and the answer
 * arrives on the main thread.
 */
package com.garvoza.client.gasstation.model;

import com.garvoza.client.gasstation.contract.GasDetailContract;
import com.garvoza.client.gasstation.entry.GasStation;

import rx.Observable;

/**
 * One station with its prices and newest review.
 */
public class GasDetailModelImpl implements GasDetailContract.GasDetailModel {
    @Override
    public Observable<GasStation> queryByGasStationId(long gsId) {
        return GasIo.call(GasIo.api().queryByGasStationId(gsId));
    }
}
