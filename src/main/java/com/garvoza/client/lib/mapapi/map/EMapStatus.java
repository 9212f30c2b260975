/*
 * Holds a fixed camera position, a map centre and zoom level, both final once constructed.
 */
package com.garvoza.client.lib.mapapi.map;

import com.garvoza.client.lib.mapapi.model.ELatLng;

/**
 * The camera: centre and zoom level.
 */
public class EMapStatus {

    public final ELatLng target;
    public final float zoom;

    public EMapStatus(ELatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
