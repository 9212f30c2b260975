package com.garvoza.client.lib.mapapi.map;

/**
 * What {@link EMap#addOverlay} turns into an overlay.
 */
public abstract class EOverlayOptions {

    abstract EOverlay newOverlay(EMap map);
}
