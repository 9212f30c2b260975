/*
 * Collects a marker's position, icon and zIndex through chained setters and builds the marker from
 * them when the map calls newOverlay.
 */
package com.garvoza.client.lib.mapapi.map;

import com.garvoza.client.lib.mapapi.model.ELatLng;

/**
 * Describes a marker; flat and anchor only matter to drawing.
 */
public class EMarkerOptions extends EOverlayOptions {

    ELatLng position;
    EBitmapDescriptor icon;
    int zIndex;

    public EMarkerOptions position(ELatLng position) {
        this.position = position;
        return this;
    }

    public EMarkerOptions icon(EBitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public EMarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /**
     * Flat and anchor are taken and dropped, so only position, icon and zIndex reach the marker;
     * zIndex stays 0 when unset.
     */
    public EMarkerOptions flat(boolean flat) {
        return this;
    }

    public EMarkerOptions anchor(float x, float y) {
        return this;
    }

    @Override
    EOverlay newOverlay(EMap map) {
        return new EMarker(map, this);
    }
}
