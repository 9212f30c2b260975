/*
 * Keeps map state in memory: camera target and zoom, my-location data, overlays and the shown info
 * window. Every camera call goes through moveCamera, which clamps the zoom, skips moves that
 * change nothing and posts statusTask, so listeners are told later on the main looper. Overlays
 * are built by their options with this map, and removeOverlay is the package-level way to take one
 * off. destroy drops the listeners and any pending report.
 */
package com.garvoza.client.lib.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.garvoza.client.lib.mapapi.model.ELatLng;
import com.garvoza.client.lib.mapapi.model.ELatLngBounds;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The map behind an {@link EMapView}: camera, my-location dot, overlays and info window. A camera
 * change is reported to the status listener on the main looper; changes made before it runs are
 * reported once, with the last status.
 */
public class EMap {

    /**
     * The bounds that moveCamera clamps every requested zoom into.
     */
    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 21;

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write, so overlays can be added or removed while another caller iterates.
     */
    private final List<EOverlay> overlays = new CopyOnWriteArrayList<>();
    private OnEMapStatusChangeListener statusListener;
    private OnEMarkerClickListener markerClickListener;
    private ELocationData myLocation;
    private EInfoWindow infoWindow;
    /**
     * Starting camera position. A first move to 0,0 at zoom 12 reports nothing, because it changes
     * nothing.
     */
    private ELatLng target = new ELatLng(0, 0);
    private float zoom = 12;

    private final Runnable statusTask = new Runnable() {
        @Override
        public void run() {
            // The status is read when the task runs, so a burst of moves reports only the latest
            // camera.
            EMapStatus status = getMapStatus();
            if (statusListener != null) {
                statusListener.onMapStatusChangeStart(status);
            }
            // Checked again before each call because a callback may set the listener to null.
            if (statusListener != null) {
                statusListener.onMapStatusChange(status);
            }
            if (statusListener != null) {
                statusListener.onMapStatusChangeFinish(status);
            }
        }
    };

    EMap(View view) {
        this.view = view;
    }

    public void setOnMapStatusChangeListener(OnEMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMarkerClickListener(OnEMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setMyLocationData(ELocationData data) {
        myLocation = data;
    }

    public ELocationData getMyLocationData() {
        return myLocation;
    }

    public void animateLatLng(double lat, double lng) {
        // Keeps the current zoom.
        moveCamera(new ELatLng(lat, lng), zoom);
    }

    public void animateLatLngZoom(double lat, double lng, float zoom) {
        moveCamera(new ELatLng(lat, lng), zoom);
    }

    public void animateLatLngBounds(ELatLngBounds bounds) {
        // Falls back to 800 px for a side that is not laid out yet, where the view reports 0.
        animateLatLngBounds(bounds, view.getWidth() > 0 ? view.getWidth() : 800,
                view.getHeight() > 0 ? view.getHeight() : 800);
    }

    /**
     * Centres the box and takes the largest zoom (256 px tiles) at which it fits width x height.
     */
    public void animateLatLngBounds(ELatLngBounds bounds, int width, int height) {
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        double latSpan = bounds.northeast.latitude - bounds.southwest.latitude;
        // At zoom z, 256 px show 360 / 2^z degrees of longitude, and latitude is treated linearly
        // over 180 degrees. For example, a 1 by 1 degree box in 800 x 800 gives min(10.14, 9.14).
        // A zero span divides to infinity, which moveCamera clamps to 21.
        double z = Math.min(log2(360.0 * width / (256 * lngSpan)), log2(180.0 * height / (256 * latSpan)));
        // Floored so the box fits inside the view; in the example above the zoom becomes 9.
        moveCamera(bounds.getCenter(), (float) Math.floor(z));
    }

    public void setZoomTo(float zoom) {
        moveCamera(target, zoom);
    }

    public void setZoomLevel(float zoom) {
        // Same as setZoomTo; both keep the current target.
        moveCamera(target, zoom);
    }

    public EMapStatus getMapStatus() {
        return new EMapStatus(target, zoom);
    }

    public EOverlay addOverlay(EOverlayOptions options) {
        EOverlay overlay = options.newOverlay(this);
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(EOverlay overlay) {
        overlays.remove(overlay);
    }

    /**
     * The overlays on the map, oldest first.
     */
    public List<EOverlay> getOverlays() {
        // Returns a copy, so callers may change it without touching the map's own list.
        return new ArrayList<>(overlays);
    }

    /**
     * A tap on the marker, as the user makes it.
     */
    public boolean clickMarker(EMarker marker) {
        // False when no listener is set; otherwise the listener's answer.
        return markerClickListener != null && markerClickListener.onEMarkerClick(marker);
    }

    public void showInfoWindow(EInfoWindow window) {
        infoWindow = window;
    }

    public void hideInfoWindow() {
        infoWindow = null;
    }

    public EInfoWindow getInfoWindow() {
        return infoWindow;
    }

    void destroy() {
        // Cancels a pending report so no status callback follows destroy. Overlays and camera
        // state are kept.
        handler.removeCallbacks(statusTask);
        statusListener = null;
        markerClickListener = null;
    }

    private void moveCamera(ELatLng newTarget, float newZoom) {
        // Clamped to 3..21; for example, 25 becomes 21 and 1 becomes 3.
        newZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, newZoom));
        // Exact equality after clamping, so asking for zoom 30 at the same point while already at
        // 21 reports nothing.
        if (newTarget.latitude == target.latitude && newTarget.longitude == target.longitude && newZoom == zoom) {
            return;
        }
        target = newTarget;
        zoom = newZoom;
        // Removing and then posting means a burst of moves before the task runs yields a single
        // report.
        handler.removeCallbacks(statusTask);
        handler.post(statusTask);
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }

    public interface OnEMapStatusChangeListener {
        void onMapStatusChangeStart(EMapStatus status);

        void onMapStatusChange(EMapStatus status);

        void onMapStatusChangeFinish(EMapStatus status);
    }

    public interface OnEMarkerClickListener {
        boolean onEMarkerClick(EMarker marker);
    }
}
