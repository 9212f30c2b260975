/*
 * Fetches one page of a station's reviews through GasIo.call. page and rows reach the service
 * unchanged, and the answer is delivered on the main thread.
 */
package com.garvoza.client.gasstation.model;

import com.garvoza.client.gasstation.contract.GasEvaluateContract;
import com.garvoza.client.gasstation.entry.GasEvaluate;
import com.garvoza.client.lib.http.Page;

import rx.Observable;

/**
 * Pages a station's reviews.
 */
public class GasEvaluateModelImpl implements GasEvaluateContract.GasEvaluateModel {
    @Override
    public Observable<Page<GasEvaluate>> queryEvaluates(long gsId, int page, int rows) {
        return GasIo.call(GasIo.api().queryEvaluates(gsId, page, rows));
    }
}
