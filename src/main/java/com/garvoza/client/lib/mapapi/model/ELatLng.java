package com.garvoza.client.lib.mapapi.model;

/**
 * A point on the map in degrees.
 */
public class ELatLng {

    private static final double EARTH_RADIUS = 6370996.81;

    public final double latitude;
    public final double longitude;

    public ELatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Great-circle distance in metres, by the spherical law of cosines.
     */
    public double distanceTo(ELatLng o) {
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(o.latitude);
        double cos = Math.cos(lat1) * Math.cos(lat2) * Math.cos(Math.toRadians(longitude - o.longitude))
                + Math.sin(lat1) * Math.sin(lat2);
        return EARTH_RADIUS * Math.acos(Math.max(-1, Math.min(1, cos)));
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
