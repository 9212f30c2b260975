package com.garvoza.client.lib.mapapi.search.geocode;

/**
 * Receives the answers of {@link EGeoCoder}.
 */
public interface OnGetEGeoCoderResultListener {

    void onGetReverseGeoCodeResult(EReverseGeoCodeResult result);

    default void onGetGeoCodeResult(EGeoCodeResult result) {
    }
}
