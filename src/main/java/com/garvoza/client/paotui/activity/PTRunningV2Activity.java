/*
 * Shows the details of an errand order that is in progress. It reads the order id injected by the
 * router, registers a broadcast receiver for running updates, and asks the presenter to load the
 * order. The presenter then calls back into setOrderInfo, updateInfo and updateMyLocation, which
 * fill the text views, the picture strip, the driver card and the map markers. The map can be used
 * only after onMapReady stores eMap and creates the overlay manager, so the map callbacks check
 * both for null until then. The toolbar menu, the driver phone button and the expand arrow handle
 * reminders, cancellation, calls and the detail panel.
 */
package com.garvoza.client.paotui.activity;

import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.garvoza.client.base.Config;
import com.garvoza.client.base.base.MVPActivity;
import com.garvoza.client.base.util.EMUtil;
import com.garvoza.client.base.util.RunningOverlayManager;
import com.garvoza.client.base.view.PopupMenu;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.mapapi.map.ELocationData;
import com.garvoza.client.lib.mapapi.map.EMap;
import com.garvoza.client.lib.mapapi.map.EMapView;
import com.garvoza.client.lib.mapapi.model.ELatLng;
import com.garvoza.client.lib.rxbus.RxBus;
import com.garvoza.client.lib.utils.AnimationUtil;
import com.garvoza.client.lib.utils.CommonUtil;
import com.garvoza.client.lib.utils.PermissionUtil;
import com.garvoza.client.lib.utils.SysUtil;
import com.garvoza.client.lib.widget.CircleImageView;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.paotui.adapter.PTPicAdapter2;
import com.garvoza.client.paotui.contract.RunningV2Contract;
import com.garvoza.client.paotui.entry.PTOrder;
import com.garvoza.client.paotui.model.PTRunning2Model;
import com.garvoza.client.paotui.presenter.RunningV2Presenter;
import com.garvoza.client.paotui.receiver.RunningReceiver;
import com.garvoza.client.paotui.utils.PTUtil;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * 跑腿-进行中的详情
 */
@Route(path = "/paotui/PTRunningV2Activity")
public class PTRunningV2Activity extends MVPActivity<RunningV2Presenter, PTRunning2Model>
        implements RunningV2Contract.RView, EMapView.OnEMapReadyCallback {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.root_view)
    View rootView;
    @BindView(R.id.driver_container)
    View driverContainer;
    @BindView(R.id.driver_head)
    CircleImageView driverHead;
    @BindView(R.id.driver_info)
    TextView tvDriverInfo;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_start_place)
    TextView tvStart;
    @BindView(R.id.tv_to_place)
    TextView tvTo;
    @BindView(R.id.map_view)
    EMapView mMapView;
    @BindView(R.id.toolbar_more)
    View more;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.expand_sub)
    ExpandableLayout ptExpandLayout;
    @BindView(R.id.imv_rotate)
    View rotateView;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rv_pic)
    RecyclerView ptRvPic;
    /**
     * Null until onMapReady receives a map; updateMyLocation skips the location layer while it is
     * null.
     */
    private EMap eMap;
    /**
     * Created in onMapReady from the ready map; updateInfo and updateMyLocation do nothing with
     * markers while it is null.
     */
    private RunningOverlayManager overlayManager;
    /**
     * Built with the order id in initOnCreate and unregistered in onDestroy, so the register and
     * unregister calls stay paired.
     */
    private RunningReceiver mRunReceiver;
    /**
     * Filled by the router injection at the start of initOnCreate; it stays 0 if the intent
     * carries no "mOrderId" extra.
     */
    @Autowired
    public long mOrderId;

    /**
     * Does nothing until the presenter holds a loaded order, because the menu's items are built
     * from the order's status.
     */
    @OnClick(R.id.toolbar_more)
    void topMore() {
        PTOrder order = mPresenter.getOrder();
        if (order != null) {
            PopupMenu menu = new PopupMenu(this, 1, order.status);
            menu.setOnClickListener(new PopupMenu.OnMenuClickListener() {
                @Override
                public void onMenuClick(int type) {
                    // A missing preference key yields null, and callPhone ignores null numbers, so
                    // an unset hotline or emergency number makes those items silent.
                    SharedPreferences sp = App.getMyPreferences();
                    switch (type) {
                        case 1:
                            // 提醒接单
                            mPresenter.reminderOrder(mOrderId);
                            break;
                        case 2:
                            // 取消订单
                            ARouter.getInstance().build("/base/CancelOrderActivity")
                                    .withLong("order_id", mOrderId)
                                    .withInt("order_type", 3)
                                    .navigation();
                            break;
                        case 3:
                            // 联系客服
                            callPhone(sp.getString("hot line phone", null));
                            break;
                        case 4:
                            // 紧急联系人
                            callPhone(sp.getString("emergency phone", null));
                            break;
                    }
                }
            });
            menu.show(more);
        }
    }

    /**
     * The arrow turns from 0 to 180 when the panel expands and back from 180 to 0 when it
     * collapses, so its direction matches the panel's state.
     */
    @OnClick(R.id.imv_rotate)
    void expandView() {
        if (ptExpandLayout.isExpanded()) {
            // 收缩
            ptExpandLayout.collapse();
            AnimationUtil.rotateView(rotateView, 180, 0, 1000);
        } else {
            ptExpandLayout.expand();
            AnimationUtil.rotateView(rotateView, 0, 180, 1000);
        }
    }

    /**
     * Needs a loaded order with a non-empty employPhone; otherwise the tap is ignored.
     */
    @OnClick(R.id.driver_phone)
    void callDriverPhone() {
        PTOrder order = mPresenter.getOrder();
        if (order != null && !TextUtils.isEmpty(order.employPhone)) {
            callPhone(order.employPhone);
        }
    }

    /**
     * An empty or null number returns before any permission request. With CALL_PHONE granted it
     * dials; if denied, the tips2 message shows on rootView; when a rationale is needed, the tips
     * message is shown with the permissions and request code 1.
     */
    private void callPhone(final String phoneNum) {
        if (!TextUtils.isEmpty(phoneNum)) {
            requestPermission(new PermissionUtil.PermissionCallBack() {
                @Override
                public void onGranted(int requestCode) {
                    SysUtil.callPhone(PTRunningV2Activity.this, phoneNum);
                }

                @Override
                public void onDenied(int requestCode) {
                    EMUtil.handleDenied(PTRunningV2Activity.this, rootView, com.garvoza.client.paotui.R.string.tips2);
                }

                @Override
                public void showRationale(String[] permissions, int requestCode) {
                    EMUtil.handleRationale(PTRunningV2Activity.this, rootView, com.garvoza.client.paotui.R.string.tips, permissions, requestCode);
                }
            }, 1, "android.permission.CALL_PHONE");
        }
    }

    /**
     * The order of steps matters: the receiver and findOne both read mOrderId, which stays 0 until
     * the router injection runs.
     */
    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        mRunReceiver = new RunningReceiver(this, mOrderId);
        IntentFilter filter = new IntentFilter(RunningReceiver.ACTION_RUN_INFO);
        // Only senders holding Config.BROADCAST_PERMISSION can deliver ACTION_RUN_INFO broadcasts
        // to this receiver.
        registerReceiver(mRunReceiver, filter, Config.BROADCAST_PERMISSION, null);
        mMapView.setOnEMapReadyCallback(this);
        // Loading is asynchronous; the presenter reports back through setOrderInfo and the other
        // view callbacks.
        mPresenter.findOne(this, mOrderId);
    }

    @Override
    protected int getLayoutResId() {
        return com.garvoza.client.paotui.R.layout.pt_activity_running_v2;
    }

    /**
     * Each lifecycle callback from here on is forwarded to the map view so that it follows the
     * activity's lifecycle.
     */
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

    /**
     * Undoes the setup from initOnCreate: it detaches from RxBus, unregisters the receiver, and
     * destroys the map view before the activity itself.
     */
    @Override
    protected void onDestroy() {
        RxBus.getDefault().unRegister(this);
        unregisterReceiver(mRunReceiver);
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
     * Pushes the new position both to the overlay manager and to the map's own location layer.
     * Each step is skipped until onMapReady has created its object.
     */
    @Override
    public void updateMyLocation(double latitude, double longitude, float direction) {
        if (overlayManager != null) {
            overlayManager.setMyLatLng(new ELatLng(latitude, longitude));
        }
        if (eMap != null) {
            ELocationData locData = new ELocationData.Builder()
                    .direction(direction)
                    .latitude(latitude)
                    .longitude(longitude)
                    .build();
            eMap.setMyLocationData(locData);
        }
    }

    /**
     * A null order closes the screen. Otherwise the text fields and pictures are filled. Status 0
     * or 1 hides the driver card; any other status shows the driver's photo and a label such as
     * the pt_accept_driver text + "：A(7)" for employName "A" and employNo "7", or "：A" when
     * employNo is empty.
     */
    @Override
    public void setOrderInfo(PTOrder order) {
        if (order == null) {
            finish();
        } else {
            setToolbar(toolbar, PTUtil.getRunningTitle(order));
            // serverTime is shown in the format yyyy-MM-dd HH:mm.
            tvTime.setText(CommonUtil.dateFormat(order.serverTime, "yyyy-MM-dd HH:mm"));
            tvStart.setText(order.startAddress);
            tvTo.setText(order.endAddress);
            tvType.setText(order.orderType);
            tvRemark.setText(order.memo);
            // Each call builds a new horizontal layout manager and adapter, which replace the
            // previous ones on the picture list.
            LinearLayoutManager photoLayoutManager = new LinearLayoutManager(this);
            photoLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ptRvPic.setLayoutManager(photoLayoutManager);
            PTPicAdapter2 photoAdapter = new PTPicAdapter2(this, order.imgs);
            ptRvPic.setAdapter(photoAdapter);
            if (order.status != 0 && order.status != 1) {
                driverContainer.setVisibility(View.VISIBLE);
                // The default_head image stays in place while employPhoto loads.
                Glide.with(this)
                        .load(order.employPhoto)
                        .placeholder(com.garvoza.client.paotui.R.mipmap.default_head)
                        .dontAnimate()
                        .into(driverHead);
                StringBuilder sb = new StringBuilder();
                sb.append(getString(com.garvoza.client.paotui.R.string.pt_accept_driver)).append("：").append(order.employName);
                if (!TextUtils.isEmpty(order.employNo)) {
                    sb.append("(").append(order.employNo).append(")");
                }
                tvDriverInfo.setText(sb.toString());
            } else {
                driverContainer.setVisibility(View.GONE);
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

    /**
     * Rebuilds all markers from scratch. It clears the old ones, always adds the start, and adds
     * the end only when endLat and endLng are both non-zero. It adds the driver only when lat and
     * lng are both non-zero (lat 30.5 with lng 0 adds no driver marker). Then it shows the markers
     * and zooms to fit them.
     */
    @Override
    public void updateInfo(double lat, double lng, double mileage, int runTime, double totalAmount) {
        PTOrder order = mPresenter.getOrder();
        if (order != null && overlayManager != null) {
            overlayManager.removeFromMap();
            overlayManager.addStart(order.startLat, order.startLng);
            if (order.endLat != 0 && order.endLng != 0) {
                overlayManager.addEnd(order.endLat, order.endLng);
            }
            if (lat != 0 && lng != 0) {
                overlayManager.addDriver(this, lat, lng);
            }
            overlayManager.addToMap();
            overlayManager.zoomToSpan();
        }
    }

    @Override
    public void onMapReady(EMap eMap) {
        // Turns on the my-location layer, buildings and tilt gestures, and turns off the zoom
        // controls, location button, compass and rotate gestures.
        mMapView.setMyLocationEnabled(true)
                .setZoomControlsEnabled(false)
                .setMyLocationButtonEnabled(false)
                .setBuildingsEnabled(true)
                .setCompassEnabled(false)
                .setTiltGesturesEnabled(true)
                .setRotateGesturesEnabled(false);
        // The map controls are set up even if eMap is null, but the field and overlay manager are
        // set only for a real map.
        if (eMap != null) {
            this.eMap = eMap;
            overlayManager = new RunningOverlayManager(eMap);
            SharedPreferences sp = App.getMyPreferences();
            // The saved position is stored as floats and widened to double; if it was never saved,
            // lat and lng are 0 and the camera moves to 0,0.
            double lat = sp.getFloat("lat", 0);
            double lng = sp.getFloat("lng", 0);
            float direction = sp.getFloat("direction", 0);
            ELocationData locData = new ELocationData.Builder()
                    .direction(direction)
                    .latitude(lat)
                    .longitude(lng)
                    .build();
            this.eMap.setMyLocationData(locData);
            eMap.animateLatLng(lat, lng);
        }
    }
}
