package com.garvoza.client.lib.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The map view. No map SDK is served here, so it draws nothing; its {@link EMap} keeps the camera,
 * the markers and the lines, which tests read through {@link #getMap()}.
 */
public class EMapView extends FrameLayout {

    private final EMap map = new EMap(this);

    public EMapView(Context context) {
        super(context);
    }

    public EMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hands the map to the callback at once.
     */
    public void setOnEMapReadyCallback(OnEMapReadyCallback callback) {
        callback.onMapReady(map);
    }

    public EMap getMap() {
        return map;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        map.destroy();
    }

    public EMapView setMyLocationEnabled(boolean enabled) {
        return this;
    }

    public EMapView setZoomControlsEnabled(boolean enabled) {
        return this;
    }

    public EMapView setMyLocationButtonEnabled(boolean enabled) {
        return this;
    }

    public EMapView setBuildingsEnabled(boolean enabled) {
        return this;
    }

    public EMapView setCompassEnabled(boolean enabled) {
        return this;
    }

    public EMapView setTiltGesturesEnabled(boolean enabled) {
        return this;
    }

    public EMapView setRotateGesturesEnabled(boolean enabled) {
        return this;
    }

    public interface OnEMapReadyCallback {
        void onMapReady(EMap map);
    }
}
