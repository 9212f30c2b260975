/*
 * Holds one marker added to a map; its icon and zIndex are copied from the options once, while
 * position and rotation stay changeable afterwards.
 */
package com.garvoza.client.lib.mapapi.map;

import com.garvoza.client.lib.mapapi.model.ELatLng;

/**
 * A marker; position and rotation may be set from any thread.
 */
public class EMarker extends EOverlay {

    private final EBitmapDescriptor icon;
    private final int zIndex;
    /**
     * Volatile so a position set on one thread is seen by a reader on another; rotate starts at 0
     * since the options carry none.
     */
    private volatile ELatLng position;
    private volatile float rotate;

    EMarker(EMap map, EMarkerOptions options) {
        super(map);
        icon = options.icon;
        zIndex = options.zIndex;
        position = options.position;
    }

    public EBitmapDescriptor getIcon() {
        return icon;
    }

    public int getZIndex() {
        return zIndex;
    }

    public ELatLng getPosition() {
        return position;
    }

    public void setPosition(ELatLng position) {
        this.position = position;
    }

    public float getRotate() {
        return rotate;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }
}
