package com.garvoza.client.lib.mapapi.search.route;

/**
 * Receives the answers of {@link ERoutePlanSearch}.
 */
public interface OnGetERoutePlanResultListener {

    void onGetDrivingRouteResult(EDrivingRouteResult result);
}
