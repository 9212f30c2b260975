/*
 * Keeps the overlays that a subclass describes. addToMap asks getOverlayOptions for the options,
 * adds each one to the map and remembers the returned overlays; removeFromMap takes them all off
 * and calls clearData; zoomToSpan animates to getZoomBounds. Each addToMap appends to the
 * remembered list, so call removeFromMap before adding a new set.
 */
package com.garvoza.client.base.util;

import com.garvoza.client.lib.mapapi.map.EMap;
import com.garvoza.client.lib.mapapi.map.EOverlay;
import com.garvoza.client.lib.mapapi.map.EOverlayOptions;
import com.garvoza.client.lib.mapapi.model.ELatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * 覆盖物管理器的基类：子类给出覆盖物和缩放范围，这里负责添加、移除和缩放
 */
public abstract class OverlayManager {

    protected EMap eMap;
    protected List<EOverlay> mOverlayList = new ArrayList<>();

    public OverlayManager(EMap eMap) {
        this.eMap = eMap;
    }

    protected abstract List<EOverlayOptions> getOverlayOptions();

    protected abstract ELatLngBounds getZoomBounds();

    /**
     * Drops the data behind the overlays; called by removeFromMap.
     */
    protected abstract void clearData();

    public void addToMap() {
        if (eMap == null) {
            return;
        }
        List<EOverlayOptions> options = getOverlayOptions();
        // A missing map or a null options list adds nothing.
        if (options == null) {
            return;
        }
        for (EOverlayOptions option : options) {
            mOverlayList.add(eMap.addOverlay(option));
        }
    }

    /**
     * Removes the overlays and the info window shown over them, then the data.
     */
    public void removeFromMap() {
        // The overlays are removed even when there is no map, so the list and the data are cleared
        // on every call.
        if (eMap != null) {
            eMap.hideInfoWindow();
        }
        for (EOverlay overlay : mOverlayList) {
            overlay.remove();
        }
        mOverlayList.clear();
        clearData();
    }

    public void zoomToSpan() {
        if (eMap == null) {
            return;
        }
        ELatLngBounds bounds = getZoomBounds();
        if (bounds != null) {
            eMap.animateLatLngBounds(bounds);
        }
    }
}
