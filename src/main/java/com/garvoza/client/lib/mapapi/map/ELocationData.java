/*
 * Immutable my-location data built through Builder; EMap only stores and returns it.
 */
package com.garvoza.client.lib.mapapi.map;

/**
 * The "my location" dot.
 */
public class ELocationData {

    public final double latitude;
    public final double longitude;
    public final float direction;

    private ELocationData(Builder b) {
        latitude = b.latitude;
        longitude = b.longitude;
        direction = b.direction;
    }

    /**
     * Unset fields stay 0; for example, latitude(30).longitude(120).build() gives direction 0.
     * build copies the values, so reusing the builder leaves earlier results unchanged.
     */
    public static class Builder {
        private double latitude;
        private double longitude;
        private float direction;

        public Builder direction(float direction) {
            this.direction = direction;
            return this;
        }

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public ELocationData build() {
            return new ELocationData(this);
        }
    }
}
