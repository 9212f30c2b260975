package com.garvoza.client.gasstation.contract;

import com.garvoza.client.gasstation.entry.GasStation;
import com.garvoza.client.lib.http.Page;
import com.garvoza.client.lib.rxmvp.BaseModel;
import com.garvoza.client.personal.contract.PageContract;

import java.util.List;

import rx.Observable;

/**
 * The station list of the gas tab: brands, then stations near a point, paged by distance.
 */
public interface GasContract {

    interface GasView extends PageContract.PageView<GasStation> {
        /**
         * Null when the query failed, empty when there are no brands.
         */
        void queryBrandResult(List<String> brands);
    }

    interface GasModel extends BaseModel {
        Observable<List<String>> queryBrand();

        Observable<Page<GasStation>> queryStations(String brand, String gasNum, boolean privilege,
                                                   double lat, double lng, int page, int rows);
    }

    abstract class Presenter extends PageContract.Presenter<GasStation, GasModel, GasView> {
        public abstract void queryBrand();

        /**
         * The filters and the point of the following station queries; null brand or gasNum is no filter.
         */
        public abstract void setParameter(String brand, String gasNum, boolean privilege, float lat, float lng);
    }
}
