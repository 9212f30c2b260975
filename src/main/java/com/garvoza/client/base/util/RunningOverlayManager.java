/*
 * Collects marker options and their points as the start, end and driver are added, then hands the
 * options to OverlayManager.addToMap and the points to the zoom bounds. removeFromMap empties both
 * lists through clearData. Markers pile up in call order until that clear, so adding a driver
 * position again without clearing keeps the old marker as well.
 */
package com.garvoza.client.base.util;

import android.content.Context;

import com.garvoza.client.base.R;
import com.garvoza.client.lib.mapapi.map.EBitmapDescriptorFactory;
import com.garvoza.client.lib.mapapi.map.EMap;
import com.garvoza.client.lib.mapapi.map.EMarkerOptions;
import com.garvoza.client.lib.mapapi.map.EOverlayOptions;
import com.garvoza.client.lib.mapapi.model.ELatLng;
import com.garvoza.client.lib.mapapi.model.ELatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * The start, end and driver markers of a running errand; zooms to them and my position.
 */
public class RunningOverlayManager extends OverlayManager {
    private final List<EOverlayOptions> options = new ArrayList<>();
    private final List<ELatLng> points = new ArrayList<>();
    private ELatLng myLatLng;

    public RunningOverlayManager(EMap eMap) {
        super(eMap);
    }

    public void setMyLatLng(ELatLng latLng) {
        myLatLng = latLng;
    }

    public void addStart(double lat, double lng) {
        add(lat, lng, R.mipmap.place_start);
    }

    public void addEnd(double lat, double lng) {
        add(lat, lng, R.mipmap.place_end);
    }

    public void addDriver(Context context, double lat, double lng) {
        add(lat, lng, R.mipmap.pt);
    }

    /**
     * Every marker also adds its point to the bounds, so the zoom covers all markers.
     */
    private void add(double lat, double lng, int icon) {
        ELatLng p = new ELatLng(lat, lng);
        points.add(p);
        options.add(new EMarkerOptions().position(p).icon(EBitmapDescriptorFactory.fromResource(icon)));
    }

    @Override
    protected List<EOverlayOptions> getOverlayOptions() {
        return options;
    }

    @Override
    protected ELatLngBounds getZoomBounds() {
        // Without markers there is no zoom, even when my position is known, because zoomToSpan
        // skips null bounds.
        if (points.isEmpty()) {
            return null;
        }
        ELatLngBounds.Builder builder = new ELatLngBounds.Builder();
        for (ELatLng p : points) {
            builder.include(p);
        }
        // My position is included only alongside markers; a start, a driver and my position make
        // three points to span.
        if (myLatLng != null) {
            builder.include(myLatLng);
        }
        return builder.build();
    }

    @Override
    protected void clearData() {
        options.clear();
        points.clear();
    }
}
