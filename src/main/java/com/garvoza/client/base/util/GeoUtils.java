package com.garvoza.client.base.util;

import android.util.Log;

import com.garvoza.client.lib.mapapi.model.ELatLng;
import com.garvoza.client.lib.utils.LogUtil;

/**
 * 地理方法相关的工具类
 *
 */

public class GeoUtils {
    /**
     * Earth radius in metres. The result of getDistance is in the same unit.
     */
    private static final double EARTHRADIUS = 6370996.81;

    /**
     * 根据两点间经纬度坐标（double值），计算两点间距离，单位为米
     *
     * @param lat1 纬度
     * @param lng1 经度
     * @param lat2 纬度
     * @param lng2 经度
     * @return 距离：单位为米
     */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {

        double radLat1 = degreeToRad(lat1);
        double radLng1 = degreeToRad(lng1);
        double radLat2 = degreeToRad(lat2);
        double radLng2 = degreeToRad(lng2);

        // Spherical law of cosines for the central angle, scaled by the radius. Example: one
        // degree of latitude along a meridian gives about 6370996.81 * π / 180 ≈ 111195 m. The
        // cosine is capped at 1: rounding can lift it just above 1 for equal points.
        return EARTHRADIUS * Math.acos(Math.min(1,
                Math.cos(radLat1) * Math.cos(radLat2) * Math.cos(radLng1 - radLng2) + Math.sin(radLat1)
                        * Math.sin(radLat2)));
    }

    /**
     * 角度转换为弧度
     *
     * @param degree 角度
     * @return 角度对应的弧度
     */
    private static double degreeToRad(double degree) {
        return Math.PI * degree / 180d;
    }


    /**
     * 是否在一条直线上，前后都偏移一段范围
     *
     * @param point0
     * @param point1
     * @param point2
     * @param space
     * @return true：在，false：不在
     */
    public static boolean isOnLine(ELatLng point0, ELatLng point1, ELatLng point2, double space) {
        boolean isOnLine;
        do {
            // Null points count as on the line, so bad input never reports a deviation.
            if (point0 == null || point1 == null || point2 == null) {
                isOnLine = true;
                Log.e("TAG", "坐标非法");
                break;
            }
            Log.d("TAG", "坐标分别为:" + point0.latitude + ", " + point0.longitude + ";\n " + point1.latitude + ", " + point1.longitude + ";\n" + point2.latitude + ", " + point2.longitude);
            double cross = 0, d2 = 0, ratio;
            // Longitude is used as x and latitude as y, in raw degrees. ratio is therefore a
            // projection in degree space, while the final distance is in metres.
            double x10 = point1.longitude - point0.longitude;
            double x20 = point2.longitude - point0.longitude;
            double y10 = point1.latitude - point0.latitude;
            double y20 = point2.latitude - point0.latitude;
            cross = x10 * x20 + y10 * y20;
            // If point0 and point1 coincide there is no line to project onto, and the result is
            // true.
            if (x10 == 0 && y10 == 0) {
                isOnLine = true;
                Log.e("TAG", "被除数为0");
                break;
            }
            ratio = cross / (x10 * x10 + y10 * y10);

            LogUtil.d("TAG", "r的值为:" + ratio);

            // Beyond point1 the distance is measured to point1, before point0 to point0, and
            // otherwise to the foot of the perpendicular. Example: segment from lng 0 to lng 1 on
            // the equator, point2 at lng 0.5 and lat 0.001, gives ratio 0.5 and about 111 m.
            if (ratio > 1) {
                double distance = getDistance(point1.latitude, point1.longitude, point2.latitude, point2.longitude);
                d2 = distance;
                Log.d("TAG", "CB为:" + distance);
            } else if (ratio < 0) {
                double distance = getDistance(point0.latitude, point0.longitude, point2.latitude, point2.longitude);
                d2 = distance;
                Log.d("TAG", "CA为:" + distance);
            } else {
                // 投影点：纬度按纬度差偏移，经度按经度差偏移
                double x0 = point0.latitude + ratio * y10;
                double y0 = point0.longitude + ratio * x10;
                double distance = getDistance(x0, y0, point2.latitude, point2.longitude);
                d2 = distance;
                Log.d("TAG", "CC'为:" + distance);
            }
            // space is in metres, the unit of getDistance.
            isOnLine = d2 <= space;
        } while (false);
        return isOnLine;
    }
}
