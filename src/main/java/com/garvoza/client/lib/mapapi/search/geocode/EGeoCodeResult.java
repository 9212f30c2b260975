package com.garvoza.client.lib.mapapi.search.geocode;

import com.garvoza.client.lib.mapapi.model.ELatLng;

/**
 * Where a city is: its centre, or nothing for a city the map does not know.
 */
public class EGeoCodeResult {

    private final ELatLng location;

    EGeoCodeResult(ELatLng location) {
        this.location = location;
    }

    public boolean isSucceed() {
        return location != null;
    }

    public ELatLng getLocation() {
        return location;
    }
}
