/*
 * Computes the route at once on the calling thread and posts only its delivery; the listener
 * present when the post runs receives it, and destroy clears both listener and pending posts.
 */
package com.garvoza.client.lib.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.garvoza.client.lib.mapapi.model.ELatLng;

import java.util.Arrays;
import java.util.Collections;

/**
 * Driving routes as straight lines: the distance between the two points, driven at 30 km/h. The
 * answer comes later on the main looper; a missing end fails.
 */
public class ERoutePlanSearch {

    /**
     * Metres per second.
     */
    private static final double SPEED = 30 / 3.6;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetERoutePlanResultListener listener;

    public static ERoutePlanSearch newInstance() {
        return new ERoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetERoutePlanResultListener listener) {
        this.listener = listener;
    }

    public void drivingSearch(EDrivingRoutePlanOption option) {
        ELatLng from = option.from;
        ELatLng to = option.to;
        EDrivingRouteLine line = null;
        if (from != null && to != null) {
            int distance = (int) Math.round(from.distanceTo(to));
            // Duration uses the rounded distance: 1000 m at 30/3.6, about 8.333 m/s, gives 120 s;
            // the way points are just the two ends.
            line = new EDrivingRouteLine(distance, (int) Math.round(distance / SPEED), Arrays.asList(from, to));
        }
        // A failed search gives a null route list, not an empty one, which is what makes isSucceed
        // false.
        final EDrivingRouteResult result = new EDrivingRouteResult(line == null ? null : Collections.singletonList(line));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
        // Drops results still waiting on the looper, including ones from searches already
        // computed.
        handler.removeCallbacksAndMessages(null);
    }
}
