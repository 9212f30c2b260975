/*
 * Builds driver markers on an EMap and frames the camera around them. Callers set the driver list,
 * the center position and a service type string. getOverlayOptions turns each driver into a marker
 * whose icon depends on the type and whose z-index is its list position. zoomToSpan fits the map
 * to a box centred on the center point. The constructor registers this manager as the map's marker
 * click listener; onEMarkerClick then uses a tapped marker's z-index to find its driver and shows
 * an info window for the daijia type only. clearData empties the list and sets a type that matches
 * nothing.
 */
package com.garvoza.client.base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvoza.client.base.R;
import com.garvoza.client.base.entry.Driver;
import com.garvoza.client.lib.mapapi.map.EBitmapDescriptor;
import com.garvoza.client.lib.mapapi.map.EBitmapDescriptorFactory;
import com.garvoza.client.lib.mapapi.map.EInfoWindow;
import com.garvoza.client.lib.mapapi.map.EMap;
import com.garvoza.client.lib.mapapi.map.EMarker;
import com.garvoza.client.lib.mapapi.map.EMarkerOptions;
import com.garvoza.client.lib.mapapi.map.EOverlayOptions;
import com.garvoza.client.lib.mapapi.model.ELatLng;
import com.garvoza.client.lib.mapapi.model.ELatLngBounds;
import com.garvoza.client.lib.widget.CircleImageView;
import com.garvoza.client.lib.widget.RatingBar;

import java.util.ArrayList;
import java.util.List;

public class DriverOverlayManager extends OverlayManager implements EMap.OnEMarkerClickListener {

    private static final String TAG = "DriverOverlayManager";

    /**
     * This list is owned by the manager and holds the last non-empty list passed to setDrivers.
     * Its positions double as marker z-indexes.
     */
    private List<Driver> mDrivers;
    private Context mContext;
    /**
     * The center serves both to size the zoom box and as the final camera target. getZoomBounds
     * returns null while it is unset.
     */
    private ELatLng mLatLng;
    private String mType;

    public DriverOverlayManager(EMap eMap, Context context) {
        super(eMap);
        this.mContext = context;
        eMap.setOnMarkerClickListener(this);
    }

    public void setDrivers(List<Driver> drivers) {
        // A null or empty list is ignored and the previous drivers stay in place. Only clearData
        // empties the list.
        if (drivers == null || drivers.isEmpty()) {
            return;
        }

        if (mDrivers == null) {
            mDrivers = new ArrayList<>();
        } else {
            mDrivers.clear();
        }

        // Elements are copied into this manager's own list, so later changes to the caller's list
        // do not shift the marker indexes.
        mDrivers.addAll(drivers);
    }

    public void setCentLatLng(ELatLng latLng) {
        this.mLatLng = latLng;
    }

    private EBitmapDescriptor desc() {

        EBitmapDescriptor eBitmapDescriptor = null;

        // An unset type gives a null descriptor. So does any type without its own case, including
        // service_zhuanxian and the value that clearData writes.
        if (!TextUtils.isEmpty(mType)) {

            int drawable;

            switch (mType) {
                case "service_daijia":
                    drawable = R.mipmap.driver;
                    break;
                case "service_zhuanche":
                    drawable = R.mipmap.zc;
                    break;
                case "service_paotui":
                    drawable = R.mipmap.pt;
                    break;
                case "service_huoyun":
                    drawable = R.mipmap.hy;
                    break;
                case "service_zhuanxian":
                default:
                    return eBitmapDescriptor;
            }

            eBitmapDescriptor = EBitmapDescriptorFactory.fromResource(drawable);
        }

        return eBitmapDescriptor;
    }

    public void setType(String type) {
        mType = type;
    }

    @Override
    protected ELatLngBounds getZoomBounds() {

        ELatLngBounds bounds = null;

        if (mLatLng == null) {
            return bounds;
        }

        if (mDrivers != null && !mDrivers.isEmpty()) {

            double distance = 0;
            for (Driver driver : mDrivers) {
                double dis = GeoUtils.getDistance(driver.driverLat, driver.driverLng, mLatLng.latitude, mLatLng.longitude);
                if (dis > distance) {
                    distance = dis;
                }
            }

            if (mDrivers != null && mDrivers.size() > 0) {

                Driver first = mDrivers.get(0);
                double max_lat = first.driverLat;
                double min_lat = first.driverLat;
                double max_lng = first.driverLng;
                double min_lng = first.driverLng;

                // Starting min and max at the first driver keeps the box valid when there is a
                // single driver. In that case the box is just that driver's offset mirrored around
                // the center.
                for (Driver driver : mDrivers) {

                    if (driver.driverLat > max_lat) {
                        max_lat = driver.driverLat;
                    }

                    if (driver.driverLat < min_lat) {
                        min_lat = driver.driverLat;
                    }

                    if (driver.driverLng > max_lng) {
                        max_lng = driver.driverLng;
                    }

                    if (driver.driverLng < min_lng) {
                        min_lng = driver.driverLng;
                    }
                }

                // 以中心点为基准，取到最远司机的经纬度偏移量，构造对称的显示范围
                double max_diff_lat = Math.max(Math.abs(max_lat - mLatLng.latitude), Math.abs(min_lat - mLatLng.latitude));
                double max_diff_lng = Math.max(Math.abs(max_lng - mLatLng.longitude), Math.abs(min_lng - mLatLng.longitude));

                // Example: a center of (30.00, 120.00) and drivers at (30.02, 120.01) and (29.97,
                // 120.05) give a lat offset of max(0.02, 0.03) = 0.03 and a lng offset of
                // max(0.05, 0.01) = 0.05. The corners are then (30.03, 119.95) and (29.97,
                // 120.05).
                double left_top_lat = mLatLng.latitude + max_diff_lat;
                double left_top_lng = mLatLng.longitude - max_diff_lng;
                ELatLng leftTopLatLng = new ELatLng(left_top_lat, left_top_lng);

                double right_bottom_lat = mLatLng.latitude - max_diff_lat;
                double right_bottom_lng = mLatLng.longitude + max_diff_lng;
                ELatLng rightBottomLatLng = new ELatLng(right_bottom_lat, right_bottom_lng);

                bounds = new ELatLngBounds.Builder().include(leftTopLatLng).include(rightBottomLatLng).build();
            } else {
                double left_top_lat = mLatLng.latitude + 0.1;
                double left_top_lng = mLatLng.longitude - 0.1;
                ELatLng leftTopLatLng = new ELatLng(left_top_lat, left_top_lng);

                double right_bottom_lat = mLatLng.latitude - 0.1;
                double right_bottom_lng = mLatLng.longitude + 0.1;
                ELatLng rightBottomLatLng = new ELatLng(right_bottom_lat, right_bottom_lng);

                bounds = new ELatLngBounds.Builder().include(leftTopLatLng).include(rightBottomLatLng).build();
            }

        }

        return bounds;
    }

    @Override
    protected void clearData() {
        if (mDrivers != null) {
            mDrivers.clear();
        }

        // This string matches no case in desc and is not service_daijia. Until setType is called
        // again, markers get no icon and taps are ignored.
        this.mType = "this_is_error_service";
    }

    @Override
    public List<EOverlayOptions> getOverlayOptions() {
        List<EOverlayOptions> options = null;
        if (mDrivers == null || mDrivers.isEmpty()) {
            return options;
        }
        options = new ArrayList<>();

        // A single descriptor is built and shared by every marker. It can be null, as described in
        // desc.
        EBitmapDescriptor descriptor = desc();

        // zIndex(i) is the only link from a marker back to its driver. onEMarkerClick reads it as
        // a list index, so any change to how the z-index is set breaks taps.
        for (int i = 0; i < mDrivers.size(); i++) {
            Driver driver = mDrivers.get(i);
            EMarkerOptions eMarkerOptions = new EMarkerOptions()
                    .position(new ELatLng(driver.driverLat, driver.driverLng))
                    .icon(descriptor)
                    .zIndex(i);
            options.add(eMarkerOptions);
        }

        return options;
    }

    @SuppressLint("InflateParams")
    @Override
    public boolean onEMarkerClick(EMarker eMarker) {

        boolean result = false;

        // For any other type, returning false leaves the tap unhandled by this manager.
        if (!TextUtils.equals("service_daijia", mType)) {
            return result;
        }

        if (eMarker == null || mContext == null) {
            return result;
        }

        int index = eMarker.getZIndex();
        // Rejects a marker whose z-index no longer fits the list, for example after setDrivers
        // replaced the list with a shorter one.
        if (mDrivers == null || index < 0 || index >= mDrivers.size()) {
            return result;
        }

        Driver driver = mDrivers.get(index);

        if (driver == null) {
            return result;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.infowindow_dj, null);
        RatingBar ratingBar = (RatingBar) view.findViewById(R.id.rating_bar);
        TextView driverName = (TextView) view.findViewById(R.id.driver_name);
        TextView driverDetail = (TextView) view.findViewById(R.id.driver_detail);
        CircleImageView imv = (CircleImageView) view.findViewById(R.id.driver_photo);

        ratingBar.setStarMark((float) driver.driverStar);
        driverName.setText(driver.driverName);
        driverDetail.setText("代驾" + driver.driverTimes + "次" + "  驾龄" + driver.driverJialing + "年");

        Glide.with(mContext)
                .load(driver.driverHead)
                .placeholder(R.mipmap.default_head)
                .dontAnimate()
                .into(imv);

        // The inflated view is passed through fromView together with the driver's position and the
        // negated result of getBitmapHeight. Tapping the window hides it again.
        EInfoWindow infoWindow = new EInfoWindow(EBitmapDescriptorFactory.fromView(view),
                new ELatLng(driver.driverLat, driver.driverLng),
                -getBitmapHeight(),
                new EInfoWindow.OnEInfoWindowClickListener() {
                    @Override
                    public void onEInfoWindowClick() {
                        eMap.hideInfoWindow();
                    }
                });

        eMap.showInfoWindow(infoWindow);

        result = true;

        return result;
    }

    /**
     * Decodes the daijia marker image to read its pixel height. Returns 0 when there is no
     * context.
     */
    private int getBitmapHeight() {
        int height = 0;
        if (mContext != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.driver);
            height = bitmap.getHeight();
        }

        return height;
    }

    @Override
    public void zoomToSpan() {

        if (eMap == null) {
            return;
        }

        ELatLngBounds bounds = getZoomBounds();

        if (bounds != null) {
            // The bounds animation is skipped when there is no center or no driver. The center
            // animation still runs whenever a center is set, and it runs after the bounds
            // animation.
            eMap.animateLatLngBounds(bounds);
        }

        if (mLatLng != null) {
            eMap.animateLatLng(mLatLng.latitude, mLatLng.longitude);
        }
    }
}
