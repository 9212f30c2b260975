/*
 * Answers reverse lookups and city lookups from the list of known places in EPoiInfo. Each query
 * is worked out at once on the calling thread; only the delivery of its result is posted to the
 * main looper, where the listener set at that moment receives it. destroy clears the listener and
 * drops this instance's pending posts, so no answer arrives after it.
 */
package com.garvoza.client.lib.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.garvoza.client.lib.mapapi.model.ELatLng;
import com.garvoza.client.lib.mapapi.search.poi.EPoiInfo;

import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * Geocoding from the places table; the answers come later on the main looper.
 */
public class EGeoCoder {

    /**
     * A place this near (metres) names the point; places this near are listed.
     */
    private static final double NAME_RANGE = 500;
    private static final double NEAR_RANGE = 3000;
    /**
     * The nearest place gives its city within this range (metres).
     */
    private static final double CITY_RANGE = 60000;

    /**
     * Bound to the main looper, so results reach the listener on the main thread whatever thread
     * asked.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetEGeoCoderResultListener listener;

    public static EGeoCoder newInstance() {
        return new EGeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetEGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void reverseGeoCode(EReverseGeoCodeOption option) {
        final EReverseGeoCodeResult result = reverse(option.latitude, option.longitude);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the post runs, so one cleared or replaced in between
                // decides who, if anyone, gets the result.
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
    }

    /**
     * Finds the centre of a city; "上海" finds "上海市".
     */
    public void geocode(String city) {
        ELatLng centre = null;
        for (EPoiInfo poi : EPoiInfo.all()) {
            // Only rows whose name equals their city count as city centres; if several match the
            // prefix the last row wins, and a null or empty city leaves centre null, so the result
            // fails.
            if (city != null && !city.isEmpty() && poi.name.equals(poi.city) && poi.city.startsWith(city)) {
                centre = poi.location;
            }
        }
        final EGeoCodeResult result = new EGeoCodeResult(centre);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Looks a point up at once. (0,0) and NaN fail. A place within 500 m names it; else it is
     * named by its coordinates.
     */
    public static EReverseGeoCodeResult reverse(double lat, double lng) {
        EReverseGeoCodeResult result = new EReverseGeoCodeResult();
        // A failed result keeps location null, an empty poiList and null name, address and city.
        if (Double.isNaN(lat) || Double.isNaN(lng) || (lat == 0 && lng == 0)) {
            return result;
        }
        final ELatLng point = new ELatLng(lat, lng);
        result.location = point;
        EPoiInfo nearest = null;
        for (EPoiInfo poi : EPoiInfo.all()) {
            double d = poi.location.distanceTo(point);
            // Strict less-than keeps the earlier row when two places are equally near.
            if (nearest == null || d < nearest.location.distanceTo(point)) {
                nearest = poi;
            }
            if (d <= NEAR_RANGE) {
                result.poiList.add(poi);
            }
        }
        Collections.sort(result.poiList, new Comparator<EPoiInfo>() {
            @Override
            public int compare(EPoiInfo a, EPoiInfo b) {
                return Double.compare(a.location.distanceTo(point), b.location.distanceTo(point));
            }
        });
        double distance = nearest.location.distanceTo(point);
        // Beyond CITY_RANGE the city is left empty rather than taken from a far place.
        result.city = distance <= CITY_RANGE ? nearest.city : "";
        if (distance <= NAME_RANGE) {
            result.name = nearest.name;
            result.address = nearest.address;
        } else {
            // Locale.US keeps a dot as the decimal mark; lat 31.2304 and lng 121.4737 give
            // "31.23040,121.47370", and the address puts the city in front of it.
            result.name = String.format(Locale.US, "%.5f,%.5f", lat, lng);
            result.address = result.city + result.name;
        }
        return result;
    }
}
