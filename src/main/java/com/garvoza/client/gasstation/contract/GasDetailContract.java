package com.garvoza.client.gasstation.contract;

import android.content.Context;

import com.garvoza.client.gasstation.entry.GasStation;
import com.garvoza.client.lib.mapapi.search.route.EDrivingRouteLine;
import com.garvoza.client.lib.rxmvp.BaseModel;
import com.garvoza.client.lib.rxmvp.BasePresenter;
import com.garvoza.client.lib.rxmvp.BaseView;

import rx.Observable;

/**
 * A station's detail, the route to it and the fix taken before paying.
 */
public interface GasDetailContract {

    interface GasDetailView extends BaseView {
        /**
         * Null when the station could not be loaded.
         */
        void showDetail(GasStation gasStation);

        /**
         * 0,0 when no fix was had.
         */
        void locationResult(double lat, double lng);

        void loading();

        void dismissLoading();

        /**
         * Null when no route was found.
         */
        void showLine(EDrivingRouteLine route);
    }

    interface GasDetailModel extends BaseModel {
        Observable<GasStation> queryByGasStationId(long gsId);
    }

    abstract class Presenter extends BasePresenter<GasDetailModel, GasDetailView> {
        public abstract void queryByGasStationId(long gsId);

        public abstract void locateMe(Context context);
    }
}
