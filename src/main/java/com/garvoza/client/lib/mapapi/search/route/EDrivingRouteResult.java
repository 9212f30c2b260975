package com.garvoza.client.lib.mapapi.search.route;

import java.util.List;

/**
 * The routes found, or none when the search failed.
 */
public class EDrivingRouteResult {

    private final List<EDrivingRouteLine> routeLines;

    EDrivingRouteResult(List<EDrivingRouteLine> routeLines) {
        this.routeLines = routeLines;
    }

    public boolean isSucceed() {
        return routeLines != null;
    }

    public List<EDrivingRouteLine> getRouteLines() {
        return routeLines;
    }
}
