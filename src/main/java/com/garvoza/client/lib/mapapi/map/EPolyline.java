/*
 * Holds one line added to a map, with its points, colour and width fixed from the options.
 */
package com.garvoza.client.lib.mapapi.map;

import com.garvoza.client.lib.mapapi.model.ELatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A line through points.
 */
public class EPolyline extends EOverlay {

    private final List<ELatLng> points;
    private final int color;
    private final int width;

    EPolyline(EMap map, EPolylineOptions options) {
        super(map);
        // Copies the list, so later changes to the options' list do not move the line; a null list
        // throws here.
        points = new ArrayList<>(options.points);
        color = options.color;
        width = options.width;
    }

    public List<ELatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public int getWidth() {
        return width;
    }
}
