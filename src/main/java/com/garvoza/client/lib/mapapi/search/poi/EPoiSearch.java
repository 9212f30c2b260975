package com.garvoza.client.lib.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keyword search for places in a city; the answer comes later on the main looper.
 */
public class EPoiSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetEPoiSearchResultListener listener;

    public static EPoiSearch newInstance() {
        return new EPoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetEPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Places whose name or address holds the keyword, in the city (an empty city means all);
     * "上海" finds the city "上海市".
     */
    public void searchInCity(String city, String keyword) {
        final List<EPoiInfo> found = new ArrayList<>();
        for (EPoiInfo poi : EPoiInfo.all()) {
            if ((TextUtils.isEmpty(city) || poi.city.startsWith(city)) && !TextUtils.isEmpty(keyword)
                    && (poi.name.contains(keyword) || poi.address.contains(keyword))) {
                found.add(poi);
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(found);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
