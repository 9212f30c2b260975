/*
 * Loads the brand list and pages nearby gas stations. setParameter stores the filters and the
 * point that every later page query sends to the model.
 */
package com.garvoza.client.gasstation.presenter;

import com.garvoza.client.gasstation.contract.GasContract;
import com.garvoza.client.gasstation.entry.GasStation;
import com.garvoza.client.lib.http.Page;
import com.garvoza.client.lib.rxmvp.EObserver;

import java.util.List;

import rx.Observable;

/**
 * Loads the brands, then pages the stations near the set point with the set filters.
 */
public class GasPresenter extends GasContract.Presenter {
    private String brand;
    private String gasNum;
    private boolean privilege;
    private float lat;
    private float lng;

    @Override
    public void queryBrand() {
        mRxManager.add(mModel.queryBrand().subscribe(new EObserver<List<String>>() {
            @Override
            public void onError(Throwable e) {
                // Null tells the view that loading failed; no error text is shown.
                mView.queryBrandResult(null);
            }

            @Override
            public void onNext(List<String> brands) {
                mView.queryBrandResult(brands);
            }
        }));
    }

    /**
     * The filters are read at each query, so a call here affects the next page fetched. Until it
     * is called, brand and gasNum are null, privilege is false and the point is 0,0.
     */
    @Override
    public void setParameter(String brand, String gasNum, boolean privilege, float lat, float lng) {
        this.brand = brand;
        this.gasNum = gasNum;
        this.privilege = privilege;
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    protected Observable<Page<GasStation>> query(int page, int rows) {
        return mModel.queryStations(brand, gasNum, privilege, lat, lng, page, rows);
    }
}
