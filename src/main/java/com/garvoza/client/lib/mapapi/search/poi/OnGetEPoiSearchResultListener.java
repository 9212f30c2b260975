package com.garvoza.client.lib.mapapi.search.poi;

import java.util.List;

/**
 * Receives the places found by {@link EPoiSearch}.
 */
public interface OnGetEPoiSearchResultListener {

    void onGetPoiResult(List<EPoiInfo> pois);
}
