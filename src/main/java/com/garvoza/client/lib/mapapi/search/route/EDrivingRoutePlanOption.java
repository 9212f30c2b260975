/*
 * Holds the two ends of a driving search through chained setters; an end left null makes
 * drivingSearch report failure.
 */
package com.garvoza.client.lib.mapapi.search.route;

import com.garvoza.client.lib.mapapi.model.ELatLng;

/**
 * Where a driving route starts and ends.
 */
public class EDrivingRoutePlanOption {

    ELatLng from;
    ELatLng to;

    public EDrivingRoutePlanOption from(ELatLng from) {
        this.from = from;
        return this;
    }

    public EDrivingRoutePlanOption to(ELatLng to) {
        this.to = to;
        return this;
    }
}
