/*
 * Drives the station detail screen through two chains. queryByGasStationId loads and shows the
 * station, then requests a driving route from the last stored position to it, and the result
 * arrives in onGetDrivingRouteResult. locateMe starts a location client that stops after its first
 * report and passes the coordinates to the view, or 0,0 when locating failed. The client and the
 * route search are created on first use, reused afterwards, and released in onDestroy.
 */
package com.garvoza.client.gasstation.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvoza.client.gasstation.contract.GasDetailContract;
import com.garvoza.client.gasstation.entry.GasStation;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.location.EBDLocation;
import com.garvoza.client.lib.location.EBDLocationListener;
import com.garvoza.client.lib.location.ELocationClient;
import com.garvoza.client.lib.location.ELocationClientOption;
import com.garvoza.client.lib.mapapi.model.ELatLng;
import com.garvoza.client.lib.mapapi.search.route.EDrivingRoutePlanOption;
import com.garvoza.client.lib.mapapi.search.route.EDrivingRouteResult;
import com.garvoza.client.lib.mapapi.search.route.ERoutePlanSearch;
import com.garvoza.client.lib.mapapi.search.route.OnGetERoutePlanResultListener;
import com.garvoza.client.lib.rxmvp.EObserver;

/**
 * Loads the station, plans the driving route from the stored position to it, and takes one fix on
 * demand.
 */
public class GasDetailPresenter extends GasDetailContract.Presenter implements EBDLocationListener,
        OnGetERoutePlanResultListener {
    /**
     * Null until the first locateMe, which creates it and registers this presenter as its
     * listener.
     */
    private ELocationClient locationClient;
    private ERoutePlanSearch routeSearch;

    @Override
    public void onStart() {
    }

    @Override
    public void queryByGasStationId(long gsId) {
        // Both onError and onNext dismiss the indicator, so it is cleared whichever way the load
        // ends.
        mView.loading();
        mRxManager.add(mModel.queryByGasStationId(gsId).subscribe(new EObserver<GasStation>() {
            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
                // A null detail tells the view that the station could not be loaded.
                mView.showDetail(null);
            }

            @Override
            public void onNext(GasStation station) {
                mView.dismissLoading();
                mView.showDetail(station);
                // No route is requested for a null station, so showLine is not called in that
                // case.
                if (station != null) {
                    planRoute(station.lat, station.lng);
                }
            }
        }));
    }

    private void planRoute(double endLat, double endLng) {
        SharedPreferences sp = App.getMyPreferences();
        // The position is stored as floats, so it is read as a float and widened to double; a
        // missing key gives 0.
        double lat = sp.getFloat("lat", 0);
        double lng = sp.getFloat("lng", 0);
        // A 0 in either coordinate counts as no stored position, and the view gets a null route. A
        // real position with a coordinate of exactly 0 is treated the same way.
        if (lat == 0 || lng == 0) {
            mView.showLine(null);
            return;
        }
        // Created once and reused, with this presenter as its result listener.
        if (routeSearch == null) {
            routeSearch = ERoutePlanSearch.newInstance();
            routeSearch.setOnGetRoutePlanResultListener(this);
        }
        routeSearch.drivingSearch(new EDrivingRoutePlanOption()
                .from(new ELatLng(lat, lng)).to(new ELatLng(endLat, endLng)));
    }

    @Override
    public void onGetDrivingRouteResult(EDrivingRouteResult result) {
        // A route counts as found only if the result is non-null, succeeded and has at least one
        // line. Then only the first line is shown; with three alternatives, for example, the other
        // two are dropped.
        boolean found = result != null && result.isSucceed() && !result.getRouteLines().isEmpty();
        mView.showLine(found ? result.getRouteLines().get(0) : null);
    }

    @Override
    public void locateMe(Context context) {
        if (locationClient == null) {
            locationClient = new ELocationClient(context);
            // setScanSpan(1000) sets repeated reporting, but onReceiveLocation stops the client at
            // the first report, so each locateMe yields a single position.
            locationClient.setLocOption(new ELocationClientOption().setScanSpan(1000));
            locationClient.registerLocationListener(this);
        }
        // Calling locateMe again while a report is pending does not restart the client.
        if (!locationClient.isStarted()) {
            locationClient.start();
        }
    }

    @Override
    public void onReceiveLocation(EBDLocation location) {
        // Stopping here makes each locateMe one-shot; a later locateMe starts the client again.
        locationClient.stop();
        if (location != null && location.isSucceed()) {
            mView.locationResult(location.getLatitude(), location.getLongitude());
        } else {
            // 0,0 is the view's signal that no position was had.
            mView.locationResult(0, 0);
        }
    }

    @Override
    public void onDestroy() {
        // Either helper exists only if it was used, hence the null checks. The route search is
        // destroyed, while the location client is only stopped.
        if (locationClient != null) {
            locationClient.stop();
        }
        if (routeSearch != null) {
            routeSearch.destroy();
        }
        super.onDestroy();
    }
}
