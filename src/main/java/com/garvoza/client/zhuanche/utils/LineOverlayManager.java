/*
 * Keeps the planned driving route as one ordered point list and draws it as a single polyline
 * through the OverlayManager base class. setRouteLine rebuilds the list from the route's steps.
 * setPoint finds the first segment the current position lies on, drops the points already passed
 * and redraws, or reports a deviation through OnDeviateCallback. isCalculate keeps setPoint out
 * while the list is being rebuilt.
 */
package com.garvoza.client.zhuanche.utils;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.Log;

import com.garvoza.client.base.util.GeoUtils;
import com.garvoza.client.base.util.OverlayManager;
import com.garvoza.client.lib.mapapi.map.EMap;
import com.garvoza.client.lib.mapapi.map.EOverlayOptions;
import com.garvoza.client.lib.mapapi.map.EPolylineOptions;
import com.garvoza.client.lib.mapapi.model.ELatLng;
import com.garvoza.client.lib.mapapi.model.ELatLngBounds;
import com.garvoza.client.lib.mapapi.search.route.EDrivingRouteLine;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 叠加规划路线的管理器
 */
public class LineOverlayManager extends OverlayManager {

    private static final int ROAD_WIDTH = 50;
    private OnDeviateCallback callback;

    private boolean isCalculate;

    // 规划路线的点
    private List<ELatLng> points = new LinkedList<>();

    public LineOverlayManager(EMap eMap) {
        super(eMap);
    }

    /**
     * Fewer than two points cannot form a line, so an empty list is returned and nothing is drawn.
     */
    @Nullable
    @Override
    public final List<EOverlayOptions> getOverlayOptions() {
        List<EOverlayOptions> mOverlayOptions = new ArrayList<>();

        if (points.size() >= 2) {
            EPolylineOptions option = new EPolylineOptions()
                    .points(points)
                    .width(12)
                    .focus(true)
                    .color(getLineColor() != 0 ? getLineColor() : Color.argb(178, 0, 78, 255))
                    .zIndex(0);
            mOverlayOptions.add(option);
        }

        return mOverlayOptions;
    }

    @Override
    protected ELatLngBounds getZoomBounds() {
        // Null until the base class has overlays on the map and points exist, which makes
        // zoomToSpan do nothing before the first draw.
        if (mOverlayList.size() > 0 && points != null && !points.isEmpty()) {
            ELatLngBounds.Builder builder = new ELatLngBounds.Builder();
            for (ELatLng ll : points) {
                builder.include(ll);
            }
            return builder.build();
        }
        return null;
    }

    @Override
    protected void clearData() {

    }

    /**
     * 设置路径规划数据
     */
    public void setRouteLine(EDrivingRouteLine routeLine) {
        isCalculate = true;
        if (routeLine != null && routeLine.getAllStep() != null && routeLine.getAllStep().size() > 0) {
            final List<EDrivingRouteLine.EDrivingStep> stepList = routeLine.getAllStep();
            int stepNum = stepList.size();
            this.points.clear();
            // Every step but the last drops its final waypoint before appending, so steps [A,B,C]
            // and [C,D] give A,B,C,D; a null or empty route leaves the old points in place.
            for (int i = 0; i < stepNum; i++) {
                if (i == stepNum - 1) {
                    this.points.addAll(stepList.get(i).getWayPoints());
                } else {
                    this.points.addAll(stepList.get(i).getWayPoints().subList(0, stepList.get(i).getWayPoints().size() - 1));
                }
            }
            Log.d("TAG", "点数为:" + points.size());
        }
        isCalculate = false;
    }

    /**
     * 更新当前位置，检查是否偏离路线
     */
    public void setPoint(double lat, double lng) {
        // Ignored while the route is rebuilt, when either coordinate is exactly 0, or when fewer
        // than two points remain.
        if (isCalculate || lat == 0 || lng == 0 || points == null || points.size() < 2) {
            return;
        }
        ELatLng startLatLng;
        ELatLng endLatLng;
        ELatLng nowLatLng = new ELatLng(lat, lng);
        // 是否偏离路线了
        boolean isOnLine = true;
        int index = 0;
        // Segments are tested in route order and the first within ROAD_WIDTH wins; if none
        // matches, isOnLine stays false and index stays 0.
        for (int i = 0; i < points.size() - 1; i++) {
            startLatLng = points.get(i);
            endLatLng = points.get(i + 1);
            isOnLine = GeoUtils.isOnLine(startLatLng, endLatLng, nowLatLng, ROAD_WIDTH);
            if (isOnLine) {
                index = i;
                break;
            }
        }
        // 延长第一段距离，移除已经走过的
        if (index > 0) {
            for (int j = 0; j <= index; j++) {
                if (points.size() > 0) {
                    points.remove(0);
                }
            }

            // The current position is put in front only while drawing, so the line starts at the
            // car, then removed so the stored route does not grow with each update.
            points.add(0, new ELatLng(lat, lng));
            removeFromMap();
            addToMap();
            zoomToSpan();
            points.remove(0);
        }

        Log.d("TAG", isOnLine ? "没有偏离轨迹" : "偏离了轨迹");
        // Reached only when no segment matched the position.
        if (!isOnLine && this.callback != null) {
            callback.onDeviate(lat, lng);
        }

        isCalculate = false;
    }

    /**
     * 获取路线颜色
     */
    private int getLineColor() {
        return Color.argb(255, 82, 152, 255);
    }

    @Override
    public void zoomToSpan() {
        if (eMap == null) {
            return;
        }

        ELatLngBounds bounds = getZoomBounds();
        if (bounds != null) {
            eMap.animateLatLngBounds(bounds, 800, 800);
        }
    }

    public void setOnDeviateCallback(OnDeviateCallback callback) {
        this.callback = callback;
    }


    public interface OnDeviateCallback {

        /**
         * 偏离了轨迹时回调
         */
        void onDeviate(double lat, double lng);
    }
}
