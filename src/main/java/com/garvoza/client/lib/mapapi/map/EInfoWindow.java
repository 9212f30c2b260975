/*
 * Pairs a marker image with the map point it floats over. EMap shows one such window at a time and
 * keeps it until it is hidden or replaced.
 */
package com.garvoza.client.lib.mapapi.map;

import com.garvoza.client.lib.mapapi.model.ELatLng;

/**
 * A bubble over a point of the map.
 */
public class EInfoWindow {

    private final EBitmapDescriptor bitmapDescriptor;
    private final ELatLng position;

    public EInfoWindow(EBitmapDescriptor bitmapDescriptor, ELatLng position, int yOffset, OnEInfoWindowClickListener listener) {
        this.bitmapDescriptor = bitmapDescriptor;
        this.position = position;
    }

    public EBitmapDescriptor getBitmapDescriptor() {
        return bitmapDescriptor;
    }

    public ELatLng getPosition() {
        return position;
    }

    /**
     * Callback type that the constructor accepts for taps on the window.
     */
    public interface OnEInfoWindowClickListener {
        void onEInfoWindowClick();
    }
}
