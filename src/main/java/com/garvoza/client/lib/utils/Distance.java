/*
 * Computes the haversine great-circle distance from coordinates given in degrees, on a sphere of
 * radius 6371 km.
 */
package com.garvoza.client.lib.utils;

/**
 * Great-circle distance between two points, in kilometres.
 */
public class Distance {
    public static double doubleVal(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.toRadians(lat1), b = Math.toRadians(lat2);
        double h = Math.pow(Math.sin((b - a) / 2), 2)
                + Math.cos(a) * Math.cos(b) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        // 2·R·asin(√h) turns the haversine h into arc length; equal points give h = 0 and a
        // distance of 0.
        return 2 * 6371.0 * Math.asin(Math.sqrt(h));
    }
}
