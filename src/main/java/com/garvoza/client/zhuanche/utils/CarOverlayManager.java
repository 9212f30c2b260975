/*
 * Animates a car marker toward each newly reported position, with an optional info bubble riding
 * above it. The constructor places the marker and starts a background looper thread. updateInfo
 * redraws the bubble, stores the target in nextLL and queues a message, and the handler for that
 * message calls move from movingLL to the target. move steps along a straight line and posts every
 * position to mHandler, which belongs to the constructing thread, so the object must be built on a
 * looper thread. hasNewPoint lets a newer target cut the current walk short, and movingLL records
 * where the car stopped so the next walk starts there.
 */
package com.garvoza.client.zhuanche.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvoza.client.lib.mapapi.map.EBitmapDescriptor;
import com.garvoza.client.lib.mapapi.map.EBitmapDescriptorFactory;
import com.garvoza.client.lib.mapapi.map.EMap;
import com.garvoza.client.lib.mapapi.map.EMarker;
import com.garvoza.client.lib.mapapi.map.EMarkerOptions;
import com.garvoza.client.lib.mapapi.model.ELatLng;
import com.garvoza.client.lib.utils.CommonUtil;
import com.garvoza.client.zhuanche.R;

public class CarOverlayManager {

    private EMap eMap;
    private EMarker mCarMarker;
    private EMarker mInfoMarker;

    /**
     * Bound at field initialisation to the constructing thread's looper; every marker change goes
     * through it and is never made on the move thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Handles one queued move at a time, so a message sent during a walk waits until that walk
     * ends, which hasNewPoint hastens.
     */
    private Handler mMoveHandler;
    private HandlerThread mMoveThread;

    private View infoView;

    /**
     * Step length in degrees along the path; at 160 ms per step the car advances about six steps a
     * second.
     */
    private static final double DISTANCE = 0.00006;
    private static final int TIME_INTERVAL = 160;

    /**
     * Updated on every step, so a later walk and the bubble start from where the car is drawn, not
     * from the last target.
     */
    private ELatLng movingLL;
    private ELatLng nextLL;

    private boolean hasNewPoint;
    private boolean mNeedMessage;

    public CarOverlayManager(EMap map, ELatLng startLatLng) {
        this.eMap = map;
        initCar(startLatLng);
        mMoveThread = new HandlerThread("move car thread");
        mMoveThread.start();
        mMoveHandler = new Handler(mMoveThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Cleared before moving so the walk this message starts is not stopped by the flag
                // that queued it.
                hasNewPoint = false;
                move(movingLL, nextLL);
            }
        };
    }

    public void destroy() {
        if (mMoveThread != null) {
            mMoveThread.quit();
        }
    }

    private void initCar(ELatLng startLatLng) {
        if (eMap != null) {
            EMarkerOptions markerOptions = new EMarkerOptions()
                    .flat(true)
                    .anchor(0.5f, 0.5f)
                    .icon(EBitmapDescriptorFactory.fromResource(R.mipmap.zc))
                    .position(startLatLng);
            // Without a map no marker or movingLL exists, and both updateInfo and move then do
            // nothing.
            mCarMarker = (EMarker) eMap.addOverlay(markerOptions);
            movingLL = startLatLng;
        }
    }

    @SuppressLint("InflateParams")
    public void updateInfo(@NonNull Context context, ELatLng currentLl, double mileage, int time, double totalAmount, boolean needMessage) {
        if (eMap != null && movingLL != null) {
            if (mInfoMarker != null) {
                mInfoMarker.remove();
            }
            // Raised before the message is sent so an ongoing walk breaks off and the queued one
            // starts from movingLL toward the new point.
            hasNewPoint = true;
            mNeedMessage = needMessage;
            if (needMessage) {
                // The bubble view is inflated once and reused; each call rewrites its texts and
                // renders it into a fresh bitmap marker.
                if (infoView == null) {
                    infoView = LayoutInflater.from(context).inflate(R.layout.zc_layout_info, null);
                }
                TextView tvMileage = (TextView) infoView.findViewById(R.id.tv_mileage);
                TextView tvTime = (TextView) infoView.findViewById(R.id.tv_time);
                TextView tvMoney = (TextView) infoView.findViewById(R.id.tv_money);

                SpannableString mileageText = new SpannableString("行驶" + CommonUtil.d2s(mileage, "0.0") + "公里");
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF5E0F"));
                // The span starts at index 2, so the two-character prefix keeps the default colour
                // and only the number and unit are highlighted.
                mileageText.setSpan(colorSpan, 2, mileageText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvMileage.setText(mileageText);
                // Integer division by 60 drops the remainder, so a time of 125 shows 2.
                SpannableString timeText = new SpannableString("行驶" + time / 60 + "分钟");
                timeText.setSpan(colorSpan, 2, timeText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvTime.setText(timeText);
                tvMoney.setText(CommonUtil.d2s(totalAmount, "0.0") + "元");

                EBitmapDescriptor driverDescriptor = EBitmapDescriptorFactory.fromView(infoView);
                // The bottom-centre anchor at movingLL puts the bubble above the car's drawn spot
                // rather than the new target.
                EMarkerOptions op = new EMarkerOptions().flat(true).anchor(0.5f, 1.0f)
                        .position(movingLL).icon(driverDescriptor);
                mInfoMarker = (EMarker) eMap.addOverlay(op);
            }
            nextLL = currentLl;
            mMoveHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Equal longitudes give 0 when the target lies further north and 180 otherwise. Any other case
     * takes the arctangent of the slope in degrees and adds 90. It adds another 180 when longitude
     * decreases, since the sign of the latitude change times the slope equals the sign of the
     * longitude change. Slope 1 heading east gives 45 + 90 = 135; heading west it gives 45 + 180 +
     * 90 = 315.
     */
    private double getAngle(ELatLng fromPoint, ELatLng toPoint) {
        double slope = getSlope(fromPoint, toPoint);
        if (slope == Double.MAX_VALUE) {
            if (toPoint.latitude > fromPoint.latitude) {
                return 0;
            } else {
                return 180;
            }
        }
        float deltAngle = 0;
        if ((toPoint.latitude - fromPoint.latitude) * slope < 0) {
            deltAngle = 180;
        }
        double radio = Math.atan(slope);
        return 180 * (radio / Math.PI) + deltAngle + 90;
    }

    /**
     * Treats longitude as x and latitude as y; move uses this intercept to solve each step's
     * longitude from its latitude.
     */
    private double getInterception(double slope, ELatLng point) {
        return point.latitude - slope * point.longitude;
    }

    private double getSlope(ELatLng fromPoint, ELatLng toPoint) {
        if (toPoint.longitude == fromPoint.longitude) {
            return Double.MAX_VALUE;
        }
        return (toPoint.latitude - fromPoint.latitude) / (toPoint.longitude - fromPoint.longitude);
    }

    /**
     * Latitude change of one DISTANCE-long step along the line, never negative: slope 1 gives
     * 0.00006 / sqrt 2, about 0.0000424, and a vertical line takes the full step.
     */
    private double getXMoveDistance(double slope) {
        if (slope == Double.MAX_VALUE) {
            return DISTANCE;
        }
        return Math.abs((DISTANCE * slope) / Math.sqrt(1 + slope * slope));
    }

    /**
     * Runs on the move thread and blocks it for the whole walk. It posts the start position and
     * heading first. Latitude then advances by the step amount, each longitude comes from the
     * line, and every point is posted before a TIME_INTERVAL sleep.
     */
    private void move(ELatLng startPoint, final ELatLng endPoint) {
        if (mCarMarker == null) {
            return;
        }
        final ELatLng startLatLng = startPoint;

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mCarMarker.setPosition(startLatLng);
                if (mNeedMessage && mInfoMarker != null) {
                    mInfoMarker.setPosition(startLatLng);
                }
                mCarMarker.setRotate((float) getAngle(startLatLng, endPoint));
            }
        });

        double slope = getSlope(startPoint, endPoint);
        // When heading south the step stays positive and is subtracted; otherwise it is negated so
        // latitude climbs.
        boolean isReverse = (startPoint.latitude > endPoint.latitude);

        double intercept = getInterception(slope, startPoint);
        double xMoveDistance = isReverse ? getXMoveDistance(slope) : -1 * getXMoveDistance(slope);

        // Northbound the loop runs while j is at most the end latitude, southbound while j is
        // above it.
        for (double j = startPoint.latitude; !((j > endPoint.latitude) ^ isReverse); j = j - xMoveDistance) {
            // A newer target has been queued; movingLL already holds the last drawn point.
            if (hasNewPoint) {
                break;
            }
            ELatLng latLng;
            if (slope == 0) {
                // Due east or west there is no latitude to step over: one step to the end point.
                latLng = endPoint;
            } else if (slope != Double.MAX_VALUE) {
                latLng = new ELatLng(j, (j - intercept) / slope);
            } else {
                latLng = new ELatLng(j, startPoint.longitude);
            }
            final ELatLng finalLatLng = latLng;
            // 移动的轨迹记录下来
            this.movingLL = latLng;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mCarMarker.setPosition(finalLatLng);
                    if (mNeedMessage && mInfoMarker != null) {
                        mInfoMarker.setPosition(finalLatLng);
                    }
                }
            });
            if (slope == 0) {
                break;
            }
            try {
                Thread.sleep(TIME_INTERVAL);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void zoomToSpan() {
        if (eMap != null && movingLL != null) {
            eMap.animateLatLngZoom(movingLL.latitude, movingLL.longitude, 15);
        }
    }
}
