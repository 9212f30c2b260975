/*
 * Shows the trip's start and end markers through the OverlayManager base class, which draws what
 * getOverlayOptions returns. addStart and addEnd build each marker once and append it to the
 * shared list. getZoomBounds spans both stored points, so both should be added before zoomToSpan.
 * clearData empties the list and forgets the built options so new coordinates can take their
 * place.
 */
package com.garvoza.client.zhuanche.utils;

import com.garvoza.client.base.util.OverlayManager;
import com.garvoza.client.lib.mapapi.map.EBitmapDescriptor;
import com.garvoza.client.lib.mapapi.map.EBitmapDescriptorFactory;
import com.garvoza.client.lib.mapapi.map.EMap;
import com.garvoza.client.lib.mapapi.map.EMarkerOptions;
import com.garvoza.client.lib.mapapi.map.EOverlayOptions;
import com.garvoza.client.lib.mapapi.model.ELatLng;
import com.garvoza.client.lib.mapapi.model.ELatLngBounds;
import com.garvoza.client.zhuanche.R;

import java.util.ArrayList;
import java.util.List;

public class RunOverlayManager extends OverlayManager {

    private EMarkerOptions startOptions;
    private EMarkerOptions endOptions;

    /**
     * Read by getZoomBounds; clearData keeps them, and the next addStart or addEnd overwrites
     * them.
     */
    private ELatLng startLatLng;
    private ELatLng endLatLng;

    private List<EOverlayOptions> mOverlayOptions = new ArrayList<>();//存储覆盖物的数组

    public RunOverlayManager(EMap eMap) {
        super(eMap);
    }

    /**
     * 给起点添加经纬度
     */
    public void addStart(double startLat, double startLon) {
        // Only the first coordinates after clearData are kept; each call appends the options
        // again, so repeated calls without clearData add the marker twice.
        if (startOptions == null) {
            startLatLng = new ELatLng(startLat, startLon);
            EBitmapDescriptor startDescriptor = EBitmapDescriptorFactory.fromResource(R.mipmap.place_start);
            startOptions = new EMarkerOptions().position(new ELatLng(startLat, startLon)).icon(startDescriptor);
        }
        mOverlayOptions.add(startOptions);
    }

    /**
     * 添加终点的经纬度
     */
    public void addEnd(double endLat, double endLon) {
        // Same rule as addStart: coordinates passed after the first call are ignored until
        // clearData runs.
        if (endOptions == null) {
            endLatLng = new ELatLng(endLat, endLon);
            EBitmapDescriptor bd = EBitmapDescriptorFactory.fromResource(R.mipmap.place_end);
            endOptions = new EMarkerOptions().position(new ELatLng(endLat, endLon)).icon(bd);
        }
        mOverlayOptions.add(endOptions);
    }

    @Override
    protected List<EOverlayOptions> getOverlayOptions() {
        return mOverlayOptions;
    }

    @Override
    protected ELatLngBounds getZoomBounds() {
        // The bounds cover only the two end points, not any route between them.
        return new ELatLngBounds.Builder().include(startLatLng).include(endLatLng).build();
    }

    @Override
    protected void clearData() {
        // Drops the options too, so later addStart/addEnd calls take their new positions.
        mOverlayOptions.clear();
        startOptions = null;
        endOptions = null;
    }

    @Override
    public void zoomToSpan() {
        if (eMap == null) {
            return;
        }

        ELatLngBounds bounds = getZoomBounds();
        if (bounds != null) {
            eMap.animateLatLngBounds(bounds, 200, 200);
        }
    }

}
