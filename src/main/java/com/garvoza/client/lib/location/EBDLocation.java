/*
 * Holds the outcome of one location attempt: either a fix with its reverse-geocoded city and
 * address, or an error text. isSucceed tells which case it is, and the numeric getters return 0
 * for a failure.
 */
package com.garvoza.client.lib.location;

import android.location.Location;

import com.garvoza.client.lib.mapapi.search.geocode.EGeoCoder;
import com.garvoza.client.lib.mapapi.search.geocode.EReverseGeoCodeResult;

/**
 * A fix with its city and address, or a failure with its reason.
 */
public class EBDLocation {

    private final Location location;
    private final String city;
    private final String address;
    private final String errorStr;

    EBDLocation(Location location) {
        this.location = location;
        // Reverse geocoding runs inside the constructor, on whichever thread builds the fix.
        EReverseGeoCodeResult place = EGeoCoder.reverse(location.getLatitude(), location.getLongitude());
        city = place.city;
        address = place.address;
        errorStr = null;
    }

    EBDLocation(String errorStr) {
        this.location = null;
        this.city = null;
        this.address = null;
        this.errorStr = errorStr;
    }

    /**
     * Success depends only on having a Location. City and address may still be whatever the
     * geocoder returned.
     */
    public boolean isSucceed() {
        return location != null;
    }

    public double getLatitude() {
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }

    public float getRadius() {
        return location == null ? 0 : location.getAccuracy();
    }

    /**
     * Returns the same value as getRadius, the fix's accuracy.
     */
    public float getAccuracy() {
        return getRadius();
    }

    public float getDirection() {
        return location == null ? 0 : location.getBearing();
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Null for a fix; set only for a failure.
     */
    public String getErrorStr() {
        return errorStr;
    }
}
