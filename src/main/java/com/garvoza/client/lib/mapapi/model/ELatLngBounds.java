/*
 * Builds the box around a set of points by tracking the smallest and largest latitude and
 * longitude seen, and gives its centre as the plain average of the corners.
 */
package com.garvoza.client.lib.mapapi.model;

/**
 * The smallest box holding the points given to its builder.
 */
public class ELatLngBounds {

    public final ELatLng southwest;
    public final ELatLng northeast;

    private ELatLngBounds(ELatLng southwest, ELatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    /**
     * For corners (30,120) and (32,122) the centre is (31,121).
     */
    public ELatLng getCenter() {
        return new ELatLng((southwest.latitude + northeast.latitude) / 2,
                (southwest.longitude + northeast.longitude) / 2);
    }

    public static class Builder {
        /**
         * Starting at the extremes lets the first included point set all four bounds; with no
         * points, southwest holds Double.MAX_VALUE and northeast -Double.MAX_VALUE.
         */
        private double minLat = Double.MAX_VALUE, minLng = Double.MAX_VALUE;
        private double maxLat = -Double.MAX_VALUE, maxLng = -Double.MAX_VALUE;

        public Builder include(ELatLng p) {
            minLat = Math.min(minLat, p.latitude);
            minLng = Math.min(minLng, p.longitude);
            maxLat = Math.max(maxLat, p.latitude);
            maxLng = Math.max(maxLng, p.longitude);
            return this;
        }

        public ELatLngBounds build() {
            return new ELatLngBounds(new ELatLng(minLat, minLng), new ELatLng(maxLat, maxLng));
        }
    }
}
