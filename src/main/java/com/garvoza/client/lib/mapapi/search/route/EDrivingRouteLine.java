/*
 * Holds one driving route's length in metres and time in seconds, with its path as a single step
 * whose way points are the list given.
 */
package com.garvoza.client.lib.mapapi.search.route;

import com.garvoza.client.lib.mapapi.model.ELatLng;

import java.util.Collections;
import java.util.List;

/**
 * One driving route: metres, seconds and its steps.
 */
public class EDrivingRouteLine {

    private final int distance;
    private final int duration;
    private final List<EDrivingStep> steps;

    EDrivingRouteLine(int distance, int duration, List<ELatLng> wayPoints) {
        this.distance = distance;
        this.duration = duration;
        // Always one step, so getAllStep returns an unmodifiable list of size one; the way point
        // list is kept as passed, not copied.
        this.steps = Collections.singletonList(new EDrivingStep(wayPoints));
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public List<EDrivingStep> getAllStep() {
        return steps;
    }

    public static class EDrivingStep {
        private final List<ELatLng> wayPoints;

        EDrivingStep(List<ELatLng> wayPoints) {
            this.wayPoints = wayPoints;
        }

        public List<ELatLng> getWayPoints() {
            return wayPoints;
        }
    }
}
