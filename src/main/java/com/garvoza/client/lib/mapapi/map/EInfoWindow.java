package com.garvoza.client.lib.mapapi.map;

import com.garvoza.client.lib.mapapi.model.ELatLng;

/**
 * A bubble over a point of the map.
 */
public class EInfoWindow {

    private final EBitmapDescriptor view;
    private final ELatLng position;

    public EInfoWindow(EBitmapDescriptor view, ELatLng position, int yOffset, OnEInfoWindowClickListener listener) {
        this.view = view;
        this.position = position;
    }

    public EBitmapDescriptor getBitmapDescriptor() {
        return view;
    }

    public ELatLng getPosition() {
        return position;
    }

    public interface OnEInfoWindowClickListener {
        void onEInfoWindowClick();
    }
}
