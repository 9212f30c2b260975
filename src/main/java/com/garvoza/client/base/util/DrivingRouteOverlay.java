package com.garvoza.client.base.util;

import com.garvoza.client.lib.mapapi.map.EMap;
import com.garvoza.client.lib.mapapi.search.route.EDrivingRouteLine;
import com.garvoza.client.zhuanche.utils.LineOverlayManager;

/**
 * Draws a planned driving route and zooms to it: the route line of {@link LineOverlayManager}.
 */
public class DrivingRouteOverlay extends LineOverlayManager {

    public DrivingRouteOverlay(EMap eMap) {
        super(eMap);
    }

    public void setData(EDrivingRouteLine route) {
        setRouteLine(route);
    }
}
