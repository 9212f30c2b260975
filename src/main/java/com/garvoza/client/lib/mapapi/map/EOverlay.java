package com.garvoza.client.lib.mapapi.map;

/**
 * Something on the map: a marker or a line.
 */
public abstract class EOverlay {

    private final EMap map;

    EOverlay(EMap map) {
        this.map = map;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
