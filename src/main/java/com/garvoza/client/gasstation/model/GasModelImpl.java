/*
 * Supplies the data for the station list: the brand list, and one page of stations around a point
 * with the given brand, oil number and privilege filters.
 */
package com.garvoza.client.gasstation.model;

import com.garvoza.client.gasstation.contract.GasContract;
import com.garvoza.client.gasstation.entry.GasStation;
import com.garvoza.client.lib.http.Page;
import com.garvoza.client.lib.http.RxSchedulers;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Brands and nearby stations.
 */
public class GasModelImpl implements GasContract.GasModel {
    @Override
    public Observable<List<String>> queryBrand() {
        // Builds the same io-then-main-thread chain as GasIo.call but uses sTransformer2, so
        // changes to GasIo.call do not reach this query.
        return GasIo.api().queryBrand()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.<List<String>>sTransformer2())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Page<GasStation>> queryStations(String brand, String gasNum, boolean privilege,
                                                      double lat, double lng, int page, int rows) {
        return GasIo.call(GasIo.api().queryStations(brand, gasNum, privilege, lat, lng, page, rows));
    }
}
