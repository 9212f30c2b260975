/*
 * Shows a ride order in progress: the order details, a driver card, pickup and drop-off markers,
 * the car's live position and a driving route on the map. On create, ARouter injects mOrderId, a
 * RunReceiver registered for RunReceiver.ACTION_RUN_INFO is built with that id, and the presenter
 * loads the order. The presenter then calls back into the RView methods such as setOrderInfo,
 * updateInfo, showLine and shareLineResult. eMap and markerManager exist only after onMapReady, so
 * order info or car positions that arrive earlier skip the map drawing. The toolbar menu offers
 * reminding, cancelling, phone calls and route sharing, and LineOverlayManager reports route
 * deviation through onDeviate so that a fresh route is requested.
 */
package com.garvoza.client.zhuanche.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R;
import com.tencent.tauth.UiError;
import com.garvoza.client.base.Config;
import com.garvoza.client.base.base.MVPActivity;
import com.garvoza.client.base.util.EMUtil;
import com.garvoza.client.base.view.PopupMenu;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.mapapi.map.ELocationData;
import com.garvoza.client.lib.mapapi.map.EMap;
import com.garvoza.client.lib.mapapi.map.EMapView;
import com.garvoza.client.lib.mapapi.model.ELatLng;
import com.garvoza.client.lib.mapapi.search.route.EDrivingRouteLine;
import com.garvoza.client.lib.rxbus.RxBus;
import com.garvoza.client.lib.share.QQShareListener;
import com.garvoza.client.lib.share.Sharer;
import com.garvoza.client.lib.utils.AnimationUtil;
import com.garvoza.client.lib.utils.CommonUtil;
import com.garvoza.client.lib.utils.LogUtil;
import com.garvoza.client.lib.utils.PermissionUtil;
import com.garvoza.client.lib.utils.SysUtil;
import com.garvoza.client.lib.widget.CircleImageView;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.zhuanche.contract.RunningContract;
import com.garvoza.client.zhuanche.entry.ZCOrder;
import com.garvoza.client.zhuanche.model.RunningModel;
import com.garvoza.client.zhuanche.presenter.RunningPresenter;
import com.garvoza.client.zhuanche.receiver.RunReceiver;
import com.garvoza.client.zhuanche.utils.CarOverlayManager;
import com.garvoza.client.zhuanche.utils.LineOverlayManager;
import com.garvoza.client.zhuanche.utils.RunOverlayManager;
import com.garvoza.client.zhuanche.utils.ZCUtil;
import com.garvoza.client.zhuanche.view.ShareLineDialog;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Other screens open this activity through ARouter with a long "mOrderId" extra; without that
 * extra the order id stays 0.
 */
@Route(path = "/zhuanche/RunningActivity")
public class RunningActivity extends MVPActivity<RunningPresenter, RunningModel>
        implements RunningContract.RView,
        EMapView.OnEMapReadyCallback, LineOverlayManager.OnDeviateCallback {
    /**
     * Log tag for this screen.
     */
    private static final String TAG = "RunningActivity";
    /**
     * Root view, passed as the anchor for the permission denial and rationale handling in
     * callPhone.
     */
    @BindView(R.id.activity_running)
    View rootView;
    @BindView(R.id.map_view)
    EMapView mMapView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Set only in onMapReady when the map is non-null; while it is null, location updates and car
     * drawing are skipped.
     */
    private EMap eMap;
    /**
     * Draws the pickup marker and an optional drop-off marker; it is created in onMapReady, so
     * setOrderInfo skips markers if the order arrives first.
     */
    private RunOverlayManager markerManager;
    /**
     * Car overlay fed with distance, duration and price; created lazily on the first position
     * update after the map is ready, and destroyed in onDestroy.
     */
    private CarOverlayManager carOverlayManager;
    /**
     * Route overlay, created on the first non-null route in showLine; it reports deviations to
     * onDeviate.
     */
    private LineOverlayManager lineOverlayManager;
    /**
     * Becomes true once the first car-to-pickup route has been requested during status 2, so later
     * position updates do not request it again.
     */
    private boolean haveLine;
    /**
     * Receives ACTION_RUN_INFO broadcasts for mOrderId; registered in initOnCreate and
     * unregistered in onDestroy.
     */
    private RunReceiver mRunReceiver;
    /**
     * Filled by ARouter.inject from the intent extra of the same name; it must be set before
     * initOnCreate builds the receiver and loads the order.
     */
    @Autowired
    public long mOrderId;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_start_place)
    TextView tvStart;
    @BindView(R.id.tv_to_place)
    TextView tvTo;
    @BindView(R.id.order_type)
    TextView tvOrderType;
    @BindView(R.id.car_no)
    TextView tvCarNo;
    @BindView(R.id.car_name)
    TextView tvCarTName;
    @BindView(R.id.tv_type2)
    TextView tvType2;
    @BindView(R.id.name)
    TextView tvName;
    @BindView(R.id.driver_photo)
    CircleImageView driverHead;

    @BindView(R.id.expand_sub)
    ExpandableLayout expandLayout;
    @BindView(R.id.view_toggle)
    View viewToggle;

    /**
     * Each tap flips the panel to the opposite of its current state.
     */
    @OnClick(R.id.view_toggle)
    void toggle() {
        expand(!expandLayout.isExpanded());
    }

    /**
     * Rotates the toggle view from 0 to 180 when expanding and back from 180 to 0 when collapsing,
     * with 400 as the duration, while the panel animates.
     */
    private void expand(boolean isExpand) {
        if (isExpand) {
            AnimationUtil.rotateView(viewToggle, 0, 180, 400);
            expandLayout.expand(true);
        } else {
            AnimationUtil.rotateView(viewToggle, 180, 0, 400);
            expandLayout.collapse(true);
        }
    }

    /**
     * Dials only when the order is loaded and employPhone is non-empty; otherwise the tap does
     * nothing.
     */
    @OnClick(R.id.driver_phone)
    void callDriverPhone() {
        ZCOrder order = mPresenter.getOrder();
        if (order != null && !TextUtils.isEmpty(order.employPhone)) {
            callPhone(order.employPhone);
        }
    }

    @BindView(R.id.toolbar_more)
    View more;

    /**
     * Does nothing until the presenter holds an order, because the menu is built from the order's
     * status.
     */
    @OnClick(R.id.toolbar_more)
    void topMore() {
        final ZCOrder zcOrder = mPresenter.getOrder();
        if (zcOrder != null) {
            PopupMenu menu = new PopupMenu(this, 1, zcOrder.status);
            menu.setOnClickListener(new PopupMenu.OnMenuClickListener() {
                @Override
                public void onMenuClick(int type) {
                    // The numbers for cases 3 and 4 come from preferences; a missing key yields
                    // null, and callPhone ignores null.
                    SharedPreferences sp = App.getMyPreferences();
                    switch (type) {
                        case 1: // remind the driver
                            mPresenter.reminderOrder(mOrderId);
                            break;
                        case 2: // cancel the order
                            // Opens the cancel screen with this order id and order_type 2.
                            ARouter.getInstance().
                                    build("/base/CancelOrderActivity").
                                    withLong("order_id", mOrderId).
                                    withInt("order_type", 2)
                                    .navigation();
                            break;
                        case 3: // customer service hot line
                            callPhone(sp.getString("hot line phone", null));
                            break;
                        case 4: // emergency call
                            callPhone(sp.getString("emergency phone", null));
                            break;
                        case 5: // share the route
                            showBottomDialog();
                            break;
                    }
                }
            });
            menu.show(more);
        }
    }

    /**
     * Ignores null or empty numbers; otherwise requests CALL_PHONE with request code 1 and dials
     * only after permission is granted.
     */
    private void callPhone(final String phoneNum) {
        if (!TextUtils.isEmpty(phoneNum)) {
            requestPermission(new PermissionUtil.PermissionCallBack() {
                @Override
                public void onGranted(int requestCode) {
                    SysUtil.callPhone(RunningActivity.this, phoneNum);
                }

                @Override
                public void onDenied(int requestCode) {
                    EMUtil.handleDenied(RunningActivity.this, rootView, com.garvoza.client.zhuanche.R.string.tips2);
                }

                @Override
                public void showRationale(String[] permissions, int requestCode) {
                    EMUtil.handleRationale(RunningActivity.this, rootView, com.garvoza.client.zhuanche.R.string.tips,
                            permissions, requestCode);
                }
            }, 1, "android.permission.CALL_PHONE");
        }
    }

    /**
     * Share link set in shareLineResult as Config.djHost plus the server path; it stays null until
     * a status 4 order triggers the fetch.
     */
    private String mShareUrl;

    private Sharer mSharer;
    private ShareLineDialog mShareLineDialog;

    /**
     * Does nothing until a share URL exists. The Sharer and the dialog are created on first use
     * and then reused, and the listener reads mShareUrl at click time, so a later URL update is
     * picked up.
     */
    private void showBottomDialog() {
        if (TextUtils.isEmpty(mShareUrl))
            return;
        if (mSharer == null) {
            mSharer = new Sharer(this);
            mSharer.setQQShareListener(qqListener);

        }
        if (mShareLineDialog == null) {
            mShareLineDialog = new ShareLineDialog(this);
            mShareLineDialog.setOnShareClickListener(new ShareLineDialog.OnShareClickListener() {
                @Override
                public void onShareClick(int shareType) {
                    // The title and the description both use zc_my_line, and the URL is appended
                    // to the description.
                    Sharer.ShareReq req = new Sharer.ShareReq()
                            .setTitle(getString(com.garvoza.client.zhuanche.R.string.zc_my_line))
                            .setDescription(getString(com.garvoza.client.zhuanche.R.string.zc_my_line) + mShareUrl)
                            .setShareUrl(mShareUrl);
                    switch (shareType) {
                        case 1: // QQ
                            mSharer.share2QQ(RunningActivity.this, req);
                            break;
                        case 2: // WeChat
                            mSharer.share2Wechat(req);
                            break;
                        case 3: // SMS
                            mSharer.share2Sms(RunningActivity.this, req);
                            break;
                    }
                }
            });
        }
        mShareLineDialog.show();
    }

    /**
     * The order of steps matters: inject runs first so that the receiver and findOne get the real
     * mOrderId rather than 0.
     */
    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        mRunReceiver = new RunReceiver(this, mOrderId);
        IntentFilter filter = new IntentFilter(RunReceiver.ACTION_RUN_INFO);
        // Only broadcasts from senders holding Config.BROADCAST_PERMISSION are delivered.
        registerReceiver(mRunReceiver, filter, Config.BROADCAST_PERMISSION, null);
        setToolbar(toolbar, getString(com.garvoza.client.zhuanche.R.string.processing));
        // Map setup continues in onMapReady once the map is available.
        mMapView.setOnEMapReadyCallback(this);
        mPresenter.findOne(this, mOrderId);
    }

    @Override
    protected int getLayoutResId() {
        return com.garvoza.client.zhuanche.R.layout.zc_activity_running2;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mMapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mMapView.onStop();
    }

    @Override
    protected void onDestroy() {
        // The car overlay may still be null if no position update ever arrived.
        if (carOverlayManager != null) {
            carOverlayManager.destroy();
        }
        unregisterReceiver(mRunReceiver);
        RxBus.getDefault().unRegister(this);
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @Override
    public void showMsg(String msg) {
        MToast.showToast(this, msg);
    }

    /**
     * Ignored until the map is ready.
     */
    @Override
    public void updateMyLocation(double lat, double lng, float angle) {
        if (eMap != null) {
            ELocationData locData = new ELocationData.Builder().direction
                    (angle).latitude(lat).longitude(lng).build();
            eMap.setMyLocationData(locData);
        }
    }

    @Override
    public void setOrderInfo(ZCOrder order) {
        // A null order closes the screen.
        if (order == null) {
            finish();
        } else {
            // Only status 4 requests the share link; the result comes back through
            // shareLineResult.
            if (order.status == 4)
                mPresenter.getLineShareUrl(order.id);
            tvState.setText(ZCUtil.getRunningTitle(order));
            setToolbar(toolbar, ZCUtil.getZCStatus(order));
            tvTime.setText(CommonUtil.dateFormat(order.serverTime, "yyyy-MM-dd HH:mm"));
            tvStart.setText(order.startAddress);
            tvTo.setText(order.endAddress);
            tvOrderType.setText(order.carTypeName);
            tvType2.setText(order.carTypeName);

            // no driver assigned yet in states 0 and 1
            if (order.status == 0 ||
                    order.status == 1) {
                // INVISIBLE keeps the toggle's place in the layout while it cannot be tapped.
                viewToggle.setVisibility(View.INVISIBLE);
                tvType2.setVisibility(View.VISIBLE);
            } else {
                // Opens the panel and fills in the driver photo, name and car, showing the default
                // head image while the photo loads.
                expand(true);
                viewToggle.setVisibility(View.VISIBLE);
                tvType2.setVisibility(View.INVISIBLE);
                Glide.with(this).load(order.employPhoto).placeholder(com.garvoza.client.zhuanche.R.mipmap.default_head)
                        .dontAnimate().into(driverHead);
                tvName.setText(order.employName);
                tvCarNo.setText(order.carNumber);
                tvCarTName.setText(order.carName);
            }

            // Markers are rebuilt on every order update. The end marker is added only when both
            // end coordinates are non-zero; for example, endLat 0 with endLng 116.4 shows only the
            // pickup.
            if (markerManager != null) {
                markerManager.removeFromMap();
                markerManager.addStart(order.startLat, order.startLng);
                if (order.endLng != 0 && order.endLat != 0) {
                    markerManager.addEnd(order.endLat, order.endLng);
                }
                markerManager.addToMap();
            }
        }
    }

    @Override
    public void showLoading() {
        loadingShow(true);
    }

    @Override
    public void dismissLoading() {
        loadingDismiss();
    }

    @Override
    public void shareLineResult(String url) {
        // An empty result keeps any earlier URL.
        if (!TextUtils.isEmpty(url)) {
            mShareUrl = Config.djHost + url;
        }
    }

    @Override
    public void updateInfo(double lat, double lng, double totalDistance, int duration, double price) {
        final ZCOrder order = mPresenter.getOrder();
        if (order != null) {
            boolean hasMessage;
            // Only status 2 and status 4 or higher draw anything, while 0, 1 and 3 return at once;
            // hasMessage is true for 4 and above and false for 2, and it is passed to the car
            // overlay.
            if (order.status >= 4) {
                hasMessage = true;
            } else if (order.status != 2) {
                return;
            } else {
                hasMessage = false;
            }
            ELatLng latLng = new ELatLng(lat, lng);
            // The car overlay starts at the first reported position; if the map is not ready yet,
            // this whole update is dropped.
            if (carOverlayManager == null) {
                if (eMap == null) return;
                carOverlayManager = new CarOverlayManager(eMap, latLng);
            }
            carOverlayManager.updateInfo(this, latLng, totalDistance, duration, price, hasMessage);
            // In status 2 the first update requests a route from the car to the pickup; haveLine
            // prevents repeats, and later re-routing comes from onDeviate.
            if (order.status == 2 && !haveLine) {
                mPresenter.getLine(lat, lng, order.startLat, order.startLng);
                haveLine = true;
            }
            // Since only status 2 or 4 and above reach this point, an existing route gets the new
            // car point; with no route yet, the map zooms around the car instead.
            if (lineOverlayManager != null && order.status >= 4) {
                lineOverlayManager.setPoint(lat, lng);
            } else if (lineOverlayManager != null && order.status == 2) {
                lineOverlayManager.setPoint(lat, lng);
            } else if (lineOverlayManager == null) {
                carOverlayManager.zoomToSpan();
            }
        }
    }

    @Override
    public void showLine(EDrivingRouteLine door2Door) {
        // Null routes are ignored. The overlay is created once and registers this activity for
        // deviations; each new route replaces the previous one, and the map zooms to fit it.
        if (door2Door != null) {
            if (lineOverlayManager == null) {
                lineOverlayManager = new LineOverlayManager(eMap);
                lineOverlayManager.setOnDeviateCallback(this);
            }
            lineOverlayManager.removeFromMap();
            lineOverlayManager.setRouteLine(door2Door);
            lineOverlayManager.addToMap();
            lineOverlayManager.zoomToSpan();
        }
    }

    @Override
    public void onMapReady(EMap map) {
        // Map controls are configured even when the map is null.
        mMapView.setMyLocationEnabled(true).
                setZoomControlsEnabled(false).
                setMyLocationButtonEnabled(false).
                setBuildingsEnabled(true).
                setCompassEnabled(false).
                setTiltGesturesEnabled(true).
                setRotateGesturesEnabled(false);
        if (map == null) {
            LogUtil.e(TAG, "EMap is null !");
        } else {
            // Stores the map, creates the marker manager and centres on the last location saved in
            // preferences as floats under lat, lng and direction, each of which defaults to 0 if
            // never saved.
            eMap = map;
            markerManager = new RunOverlayManager(eMap);
            SharedPreferences sp = App.getMyPreferences();
            double lat = sp.getFloat("lat", 0);
            double lng = sp.getFloat("lng", 0);
            float direction = sp.getFloat("direction", 0);
            ELocationData locData = new ELocationData.Builder().direction
                    (direction).latitude(lat).longitude(lng).build();
            eMap.setMyLocationData(locData);
            eMap.animateLatLng(lat, lng);
        }
    }

    /**
     * On a successful QQ share it shows a success toast; on error it logs the code, message and
     * detail, then shows a failure toast.
     */
    private QQShareListener qqListener = new QQShareListener() {
        @Override
        public void onComplete(Object o) {
            MToast.showToast(RunningActivity.this, "分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            LogUtil.e(TAG, "code:" + uiError.errorCode + " , msg :" + uiError.errorMessage
                    + ", detail:" + uiError.errorDetail);
            MToast.showToast(RunningActivity.this, "分享失败");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to Sharer so that QQ share outcomes reach qqListener.
        Sharer.onActivityQQResult(requestCode, resultCode, data, qqListener);

    }

    @Override
    public void onDeviate(double lat, double lng) {
        ZCOrder order = mPresenter.getOrder();
        if (lineOverlayManager != null && order != null) {
            if (order.status >= 4) {
                mPresenter.getLine(lat, lng, order.endLat, order.endLng);
            } else if (order.status == 2) {
                mPresenter.getLine(lat, lng, order.startLat, order.startLng);
            }
        }
    }
}
