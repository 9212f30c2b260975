/*
 * Carries the point for reverseGeoCode; left unset it stays (0,0), which the lookup treats as
 * failure.
 */
package com.garvoza.client.lib.mapapi.search.geocode;

/**
 * The point to look up.
 */
public class EReverseGeoCodeOption {

    double latitude;
    double longitude;

    public EReverseGeoCodeOption location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        return this;
    }
}
