/*
 * Supplies pages of one station's reviews to the shared paging presenter. The page number and size
 * go to the model unchanged.
 */
package com.garvoza.client.gasstation.presenter;

import com.garvoza.client.gasstation.contract.GasEvaluateContract;
import com.garvoza.client.gasstation.entry.GasEvaluate;
import com.garvoza.client.lib.http.Page;
import com.garvoza.client.personal.contract.PageContract;

import rx.Observable;

/**
 * Pages the reviews of station mGasId.
 */
public class GasEvaluatePresenter extends PageContract.Presenter<GasEvaluate, GasEvaluateContract.GasEvaluateModel,
        GasEvaluateContract.GasEvaluateView> {
    /**
     * Read on every query call, so it must be set before the first page is requested.
     */
    public long mGasId;

    /**
     * The station id is read fresh here, so changing mGasId affects the next page fetched.
     */
    @Override
    protected Observable<Page<GasEvaluate>> query(int page, int rows) {
        return mModel.queryEvaluates(mGasId, page, rows);
    }
}
