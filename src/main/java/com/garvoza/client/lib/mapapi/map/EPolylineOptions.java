/*
 * Collects a line's points, width and colour through chained setters and turns them into a line
 * when the map calls newOverlay.
 */
package com.garvoza.client.lib.mapapi.map;

import com.garvoza.client.lib.mapapi.model.ELatLng;

import java.util.List;

/**
 * Describes a line; focus and zIndex only matter to drawing.
 */
public class EPolylineOptions extends EOverlayOptions {

    /**
     * Held by reference until the line copies it, so points must be set before the line is built.
     */
    List<ELatLng> points;
    int width;
    int color;

    public EPolylineOptions points(List<ELatLng> points) {
        this.points = points;
        return this;
    }

    public EPolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public EPolylineOptions focus(boolean focus) {
        return this;
    }

    public EPolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public EPolylineOptions zIndex(int zIndex) {
        return this;
    }

    @Override
    EOverlay newOverlay(EMap map) {
        return new EPolyline(map, this);
    }
}
