package com.garvoza.client.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garvoza.client.lib.mapapi.model.ELatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Distances in metres and the on-route check the driver markers and route lines rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class GeoUtilsTest {

    @Test
    public void distanceIsInMetres() {
        assertEquals(111195, GeoUtils.getDistance(0, 0, 1, 0), 1);
        assertEquals(0, GeoUtils.getDistance(31.2317, 121.4752, 31.2317, 121.4752), 1);
        // Points where rounding lifts the cosine of a zero angle just above 1.
        double[][] same = {{32.8635, 109.2428}, {22.1908, 102.2214}, {27.4547, 121.2058}};
        for (double[] p : same) {
            assertEquals(0, GeoUtils.getDistance(p[0], p[1], p[0], p[1]), 1);
            ELatLng at = new ELatLng(p[0], p[1]);
            assertTrue(GeoUtils.isOnLine(at, new ELatLng(p[0] + 1, p[1]), at, 1));
        }
    }

    @Test
    public void onLineMeasuresToTheSegmentOrItsEnds() {
        ELatLng a = new ELatLng(0, 0), b = new ELatLng(0, 1);
        // 0.001° off the middle of the segment: about 111 m.
        assertTrue(GeoUtils.isOnLine(a, b, new ELatLng(0.001, 0.5), 120));
        assertFalse(GeoUtils.isOnLine(a, b, new ELatLng(0.001, 0.5), 100));
        // Past the end the distance is to the end point: 0.01° is about 1112 m.
        assertFalse(GeoUtils.isOnLine(a, b, new ELatLng(0, 1.01), 1000));
        assertTrue(GeoUtils.isOnLine(a, b, new ELatLng(0, -0.01), 1200));
        assertTrue(GeoUtils.isOnLine(a, a, new ELatLng(5, 5), 1));
        assertTrue(GeoUtils.isOnLine(null, b, a, 1));
    }
}
