/*
 * Declares the review list of a station. The view receives pages through PageContract.PageView,
 * and the model fetches one page of reviews for a station id, page number and row count.
 */
package com.garvoza.client.gasstation.contract;

import com.garvoza.client.gasstation.entry.GasEvaluate;
import com.garvoza.client.lib.http.Page;
import com.garvoza.client.lib.rxmvp.BaseModel;
import com.garvoza.client.personal.contract.PageContract;

import rx.Observable;

/**
 * All reviews of a station, newest first, paged.
 */
public interface GasEvaluateContract {

    interface GasEvaluateView extends PageContract.PageView<GasEvaluate> {
    }

    interface GasEvaluateModel extends BaseModel {
        Observable<Page<GasEvaluate>> queryEvaluates(long gsId, int page, int rows);
    }
}
