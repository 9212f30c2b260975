/*
 * Hosts a map and a set of service fragments, one per configured service, and switches between
 * them from a row of tabs. On create it applies the saved language, follows any target_url deep
 * link, registers on RxBus, builds tabs from EMUtil.getServices and attaches the first service's
 * fragment; the map arrives later through onMapReady, which restores the last saved location and
 * asks the presenter for a reverse geocode. Each time the map stops moving, the presenter is asked
 * to geocode the new centre, and it answers through showStartAddress and showNearDrivers, which
 * update the driverInfo status view and the driver overlays. mFragment, the visible fragment, is
 * the shared state: back presses, restarts, payment results and status-view clicks are passed to
 * it when it implements the matching interface.
 */
package com.garvoza.client.base.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garvoza.client.base.base.BaseFragment;
import com.garvoza.client.base.base.MVPActivity;
import com.garvoza.client.base.behavior.ActivityProxy;
import com.garvoza.client.base.behavior.PTBehavior;
import com.garvoza.client.base.behavior.SiteFragment;
import com.garvoza.client.base.behavior.UnionPayBehavior;
import com.garvoza.client.base.contract.MapContract;
import com.garvoza.client.base.entry.Driver;
import com.garvoza.client.base.entry.EmService;
import com.garvoza.client.base.entry.Site;
import com.garvoza.client.base.entry.XMessage;
import com.garvoza.client.base.model.MapModel;
import com.garvoza.client.base.mpush.MPushHelper;
import com.garvoza.client.base.presenter.MapPresenter;
import com.garvoza.client.base.util.DriverOverlayManager;
import com.garvoza.client.base.util.EMUtil;
import com.garvoza.client.base.view.MessageDialog;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.mapapi.map.ELocationData;
import com.garvoza.client.lib.mapapi.map.EMap;
import com.garvoza.client.lib.mapapi.map.EMapStatus;
import com.garvoza.client.lib.mapapi.map.EMapView;
import com.garvoza.client.lib.mapapi.model.ELatLng;
import com.garvoza.client.lib.rxbus.RxBus;
import com.garvoza.client.lib.rxbus.Subscribe;
import com.garvoza.client.lib.rxbus.ThreadMode;
import com.garvoza.client.lib.utils.LogUtil;
import com.garvoza.client.lib.utils.PermissionUtil;
import com.garvoza.client.lib.utils.SysUtil;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.lib.widget.MarqueeTextView;
import com.garvoza.client.lib.widget.MultiStateView;
import com.garvoza.client.personal.R;

import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The MVP base supplies mPresenter. This class is at once the presenter's view, the tab listener,
 * the status-view click listener and the map's ready and status callbacks, so each interface
 * method below is driven by a different source.
 */
public class MapActivity extends MVPActivity<MapPresenter, MapModel> implements MapContract.MView,
        TabLayout.OnTabSelectedListener, MultiStateView.OnClickStateListener, EMapView.OnEMapReadyCallback, EMap.OnEMapStatusChangeListener {
    /**
     * ButterKnife injects these views from the layout returned by getLayoutResId.
     */
    @BindView(R.id.center_pointer)
    ImageView centerPointer;
    @BindView(R.id.message)
    MarqueeTextView marqueeTextView;
    @BindView(R.id.top_tab)
    TabLayout topTab;
    /**
     * A MultiStateView whose integer status picks which child it shows; setWindowStatus and
     * setPTWindow both work through it.
     */
    @BindView(R.id.driver_info)
    MultiStateView driverInfo;
    @BindView(R.id.info_number)
    TextView driverNumber;//司机数量
    @BindView(R.id.service_here)
    TextView serviceTip;//提示 空车 或者 上车
    @BindView(R.id.map_view)
    EMapView mMapView;
    @BindView(R.id.activity_main)
    View rootView;

    private static final String TAG = "MapActivity";
    private DriverOverlayManager overlayManager;
    /**
     * True for 2000 ms after a first back press; it is set on the main thread and cleared from the
     * Timer's thread in exitBy2Click.
     */
    private boolean isExit;

    //当前显示的fragment
    private BaseFragment mFragment;
    /**
     * One cached instance per service. Each is created lazily by getFragment on first selection,
     * or recovered by tag after process recreation, and stays null until then. switchFragment and
     * showFirstFragment point mFragment at one of them.
     */
    private BaseFragment mapDJ;//代驾
    private BaseFragment mapZC;//专车
    private BaseFragment mapPT;//专送
    private BaseFragment mapHY;//货运
    private BaseFragment mapZX;//专线
    private BaseFragment mapRentCar;//租车
    private BaseFragment mapTitle;//自定义title
    private BaseFragment mapGas;//加油站
    private BaseFragment mapInsurance;//车险

    /**
     * Fully qualified class names that serve three purposes: getFragment instantiates them by
     * reflection, fragments are added with getClass().getName() as their tag so findFragmentByTag
     * can find them again, and currentType compares against them. Each must match its real class
     * name exactly.
     */
    private static final String DJFragmentName = "com.garvoza.client.daijia.fragment.MapDJ";
    private static final String ZCFragmentName = "com.garvoza.client.zhuanche.fragment.MapZC";
    private static final String PTFragmentName = "com.garvoza.client.paotui.fragment.MapPT";
    private static final String HYFragmentName = "com.garvoza.client.freight.fragment.MapHY";
    private static final String ZXFragmentName = "com.garvoza.client.zhuanxian.fragment.MapZX";
    private static final String RentCarFragmentName = "com.garvoza.client.rentcar.fragmnet.MapRentCar";
    private static final String GASFragmentName = "com.garvoza.client.gasstation.fragment.GasFragment";
    private static final String TitleFragmentName = "com.garvoza.client.base.fragment.MapTitle";
    private static final String InsuranceFragmentName = "com.garvoza.client.base.fragment.MapInsurance";

    /**
     * The single zoom level used by every animate and zoom call in this class.
     */
    private float DEFAULT_ZOOM_LEVEL = 13f;
    /**
     * 地图
     */
    private EMap eMap;
    /**
     * Set true on each tab selection and cleared after the first zoomToSpan in showNearDrivers, so
     * the camera fits the drivers once per tab switch rather than on every refresh.
     */
    private boolean canZoom = true;

    @OnClick(R.id.message)
    void toMessage() {
        // Taps from logged-out users do nothing. After the notice list opens, the banner is hidden
        // until receiveMessage shows a new message.
        if (EMUtil.isLogin()) {
            //跳转到消息列表
            ARouter.getInstance().build("/personal/NoticeActivity").navigation();
            marqueeTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread because the subscription is registered in initOnCreate. A null
     * message or one with empty text leaves the banner unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(XMessage xMessage) {
        if (xMessage != null && !TextUtils.isEmpty(xMessage.message)) {
            marqueeTextView.setText(xMessage.message);
            marqueeTextView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_user)
    void toPerson() {
        // Logged-out users are sent to LoginActivity; logged-in users go to the personal centre
        // route.
        if (!EMUtil.isLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            ARouter.getInstance().build("/personal/PersonalCenterActivity").navigation();
        }
    }

    @OnClick(R.id.imv_event)
    void toEventCenter() {
        ARouter.getInstance().build("/personal/EventActivity").navigation();
    }


    /**
     * Reads user_choice_language, which defaults to 1, and maps it to a locale: 2 gives simplified
     * Chinese, 3 gives Locale.TAIWAN, and 1 or any other value gives the system default. For
     * example, a stored 3 makes later getString calls resolve against the Taiwan locale.
     * updateConfiguration then applies the result to this activity's resources.
     */
    private void loadLanguage() {
        //获取到主窗口的资源对象
        Resources resources = getResources();
        //获取界面相关性的对象
        DisplayMetrics dm = resources.getDisplayMetrics();
        //获取设置对象
        Configuration config = resources.getConfiguration();
        int language = App.getMyPreferences().getInt("user_choice_language", 1);
        switch (language) {
            case 1:
                config.locale = Locale.getDefault();
                break;
            case 2://china简体
                config.locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case 3://china 繁体
                config.locale = Locale.TAIWAN;
                break;
            default:
                config.locale = Locale.getDefault();
                break;
        }
        //设置语言
        resources.updateConfiguration(config, dm);
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        // Runs first so that every resource lookup below, including tab texts and status strings,
        // uses the chosen locale.
        loadLanguage();
        //解析并打开targetUrl
        String targetUrl = getIntent().getStringExtra("target_url");
        // An optional deep link in the launching intent is routed immediately; setup of this
        // activity continues afterwards regardless.
        if (!TextUtils.isEmpty(targetUrl)) {
            Uri targetUri = Uri.parse(targetUrl);
            ARouter.getInstance().build(targetUri).navigation();
        }
        // Paired with unRegister in onDestroy; without it receiveMessage is never called.
        RxBus.getDefault().register(this);
        driverInfo.setOnClickStateListener(this);
        //初始化各种业务线
        initBusiness(savedInstanceState);
        // onMapReady fires later. Until then eMap and overlayManager stay null, which is why the
        // map-using methods check them.
        mMapView.setOnEMapReadyCallback(this);
        MPushHelper.initPush(this);//初始化推送

        // The presenter reports an unfinished order back through notifyNoComplete.
        mPresenter.queryOrderState();//查询未完成的订单
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only fragments implementing ActivityProxy hear about restarts.
        if (mFragment instanceof ActivityProxy) {
            ((ActivityProxy) mFragment).onRestart();
        }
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
        // The map view is paused before the activity, the reverse of the order used in onResume.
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
        // Unregistered before teardown so that no bus event reaches views being destroyed.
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
    protected int getLayoutResId() {
        return com.garvoza.client.base.R.layout.activity_map;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The visible fragment gets the back key first, and a true from onKeyBack consumes it.
        // Otherwise the double-press exit runs. Back is always reported as handled; every other
        // key returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //分发事件
            if (mFragment != null) {
                if (mFragment.onKeyBack()) {
                    return true;
                }
            }
            exitBy2Click();
            return true;
        } else {
            return false;
        }
    }

    public MapPresenter getActivityPresenter() {
        return mPresenter;
    }

    /**
     * 双击退出
     */
    private void exitBy2Click() {
        // A second back press within 2000 ms finishes the activity and ends the process. The timer
        // resets the flag on its own thread, and a new Timer is created for each first press; it
        // cancels itself once it has run, which ends its thread.
        if (isExit) {
            // System.exit(0) ends the whole process, not just this activity.
            finish();
            System.exit(0);
        } else {
            isExit = true;
            MToast.showToast(this, com.garvoza.client.base.R.string.exit);
            // A fresh Timer is created for each first press because the previous one cancelled
            // itself.
            final Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                    tExit.cancel();
                }
            }, 2000);
        }
    }


    /**
     * Does nothing but log when either the target or the current fragment is null, so a failed
     * getFragment leaves the current fragment on screen. An already-added target is shown and the
     * old one hidden, which keeps both instances alive. A new target is added under its class-name
     * tag so that initBusiness can recover it after recreation. commit() is asynchronous, so
     * mFragment is updated before the change is applied.
     */
    private void switchFragment(BaseFragment target) {
        if (null != target && null != mFragment) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (target.isAdded()) {
                transaction.hide(mFragment).show(target);
            } else {
                transaction.hide(mFragment).add(com.garvoza.client.base.R.id.fl_content, target, target.getClass().getName());
            }
            transaction.commit();
            mFragment = target;
        } else {
            LogUtil.e(TAG, "fragment is null,can't switch fragment!");
        }
    }

    /**
     * 初始化业务
     */
    private void initBusiness(Bundle savedInstanceState) {
        List<EmService> business = EMUtil.getServices(this);
        // With no services, the method returns before any tab or fragment exists, so mFragment
        // stays null and later tab switches cannot happen.
        if (business == null || business.isEmpty()) {
            LogUtil.e(TAG, "sorry, no any business");
            return;
        }
        // With exactly one service the tab bar is hidden, but its single tab is still added below.
        if (business.size() == 1) {//只有一项业务,强制隐藏tab
            topTab.setVisibility(View.GONE);
        }
        //添加业务tab
        for (EmService e : business) {
            TabLayout.Tab tab = topTab.newTab().setText(e.serviceName);
            // The serviceTag stored on each tab is what onTabSelected reads back to choose a
            // fragment.
            tab.setTag(e.serviceTag);
            topTab.addTab(tab);
        }

        // After process recreation the fragment manager has already restored the fragments under
        // their class-name tags. Re-linking the fields stops new copies from being created, and
        // hiding them all leaves only the first service's fragment to be shown.
        if (null != savedInstanceState) {
            //进程被回收
            FragmentManager fragmentManager = getSupportFragmentManager();
            mapDJ = (BaseFragment) fragmentManager.findFragmentByTag(DJFragmentName);
            mapZC = (BaseFragment) fragmentManager.findFragmentByTag(ZCFragmentName);
            mapPT = (BaseFragment) fragmentManager.findFragmentByTag(PTFragmentName);
            mapHY = (BaseFragment) fragmentManager.findFragmentByTag(HYFragmentName);
            mapZX = (BaseFragment) fragmentManager.findFragmentByTag(ZXFragmentName);
            mapRentCar = (BaseFragment) fragmentManager.findFragmentByTag(RentCarFragmentName);
            mapGas = (BaseFragment) fragmentManager.findFragmentByTag(GASFragmentName);
            mapTitle = (BaseFragment) fragmentManager.findFragmentByTag(TitleFragmentName);
            mapInsurance = (BaseFragment) fragmentManager.findFragmentByTag(InsuranceFragmentName);

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            BaseFragment[] fragments = {mapDJ, mapZC, mapPT, mapHY, mapZX, mapRentCar, mapGas, mapTitle, mapInsurance};
            for (BaseFragment fragment : fragments) {
                if (null != fragment) {
                    transaction.hide(fragment);
                }
            }
            transaction.commit();
        }

        // The first service in the list decides the initial fragment. For example, a list of
        // [service_zhuanche, service_daijia] shows MapZC first. An unknown tag leaves mFragment
        // unset, and showFirstFragment then only logs.
        EmService firstService = business.get(0);
        switch (firstService.serviceTag) {
            case "service_daijia":
                if (null == mapDJ) {
                    mapDJ = getFragment(DJFragmentName);
                }
                mFragment = mapDJ;
                break;
            case "service_zhuanche":
                if (null == mapZC) {
                    mapZC = getFragment(ZCFragmentName);
                }
                mFragment = mapZC;
                break;
            case "service_zuche":
                if (null == mapRentCar) {
                    mapRentCar = getFragment(RentCarFragmentName);
                }
                mFragment = mapRentCar;
                break;
            case "service_paotui":
                if (null == mapPT) {
                    mapPT = getFragment(PTFragmentName);
                }
                mFragment = mapPT;
                break;
            case "service_huoyun":
                if (null == mapHY) {
                    mapHY = getFragment(HYFragmentName);
                }
                mFragment = mapHY;
                break;
            case "service_zhuanxian":
                if (null == mapZX) {
                    mapZX = getFragment(ZXFragmentName);
                }
                mFragment = mapZX;
                break;
            case "service_custom_title":
                if (null == mapTitle) {
                    mapTitle = getFragment(TitleFragmentName);
                }
                mFragment = mapTitle;
                break;
            case "service_gas_station":
                if (null == mapGas) {
                    mapGas = getFragment(GASFragmentName);
                }
                mFragment = mapGas;
                break;
            case "insurance_tag":
                if (null == mapInsurance) {
                    mapInsurance = getFragment(InsuranceFragmentName);
                }
                mFragment = mapInsurance;
                break;
            default://未指定服务
                break;
        }

        showFirstFragment(mFragment);

        // The listener is attached only after the tabs exist and the first fragment is shown, so
        // the selection that addTab makes on the first tab does not run onTabSelected. Clearing
        // first prevents a duplicate registration.
        topTab.clearOnTabSelectedListeners();
        topTab.addOnTabSelectedListener(this);//监听tab切换操作
    }

    /**
     * A fragment that is not yet added is attached under its class-name tag; one that is already
     * added is shown. Status 10002 is set in every case, even when the fragment is null.
     */
    private void showFirstFragment(BaseFragment fragment) {
        if (null != fragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (fragment.isAdded()) {
                transaction.hide(mFragment).show(fragment);
            } else {
                transaction.add(com.garvoza.client.base.R.id.fl_content, fragment, fragment.getClass().getName());
            }
            transaction.commit();
            mFragment = fragment;
        } else {
            LogUtil.e(TAG, "sorry,first fragment is null");
        }
        setWindowStatus(10002);
    }

    /**
     * @return 获取当前的服务类型
     */
    private String currentType() {
        // Maps the visible fragment's class name back to a service tag. The gas-station and
        // insurance fragments have no mapping and yield null, as does any unknown class.
        if (null == mFragment) {
            return null;
        } else {
            String currentName = mFragment.getClass().getName();
            String type;
            if (TextUtils.equals(currentName, DJFragmentName)) {
                type = "service_daijia";
            } else if (TextUtils.equals(currentName, HYFragmentName)) {
                type = "service_huoyun";
            } else if (TextUtils.equals(currentName, PTFragmentName)) {
                type = "service_paotui";
            } else if (TextUtils.equals(currentName, TitleFragmentName)) {
                type = "service_custom_title";
            } else if (TextUtils.equals(currentName, ZCFragmentName)) {
                type = "service_zhuanche";
            } else if (TextUtils.equals(currentName, ZXFragmentName)) {
                type = "service_zhuanxian";
            } else if (TextUtils.equals(currentName, RentCarFragmentName)) {
                type = "service_zuche";
            } else {
                type = null;
            }
            return type;
        }
    }

    /**
     * Picks the unit and tip strings for the service type. Daijia, zhuanche and huoyun update the
     * views; every other type, including an empty one, returns without touching them. For example,
     * 3 drivers on daijia shows "3", a newline, then the wei_si_fu string, with the shang_che
     * string as the tip.
     */
    private void setNumber(int number, String type) {
        if (!TextUtils.isEmpty(type)) {
            String unitStr;
            String serStr;
            switch (type) {
                case "service_daijia":
                    unitStr = getString(com.garvoza.client.base.R.string.wei_si_fu);
                    serStr = getString(com.garvoza.client.base.R.string.shang_che);
                    break;
                case "service_zhuanche":
                    unitStr = getString(com.garvoza.client.base.R.string.liang_che);
                    serStr = getString(com.garvoza.client.base.R.string.shang_che);
                    break;
                case "service_zhuanxian":
                    return;
                case "service_paotui":
                    return;
                case "service_huoyun":
                    unitStr = getString(com.garvoza.client.base.R.string.liang_che);
                    serStr = getString(com.garvoza.client.base.R.string.shang_huo);
                    break;
                case "service_zuche":
                    return;
                default:
                    return;
            }
            driverNumber.setText(number + "\n" + unitStr);
            serviceTip.setText(serStr);
        }
    }

    @Override
    public void showStartAddress(Site site) {
        // A null site, or either coordinate exactly 0.0, counts as no location and sets status
        // 10004. Otherwise the site goes to the visible fragment, but only if it implements
        // SiteFragment.
        if (null == site || site.latitude == 0.0D || site.longitude == 0.0D) {
            setWindowStatus(10004);
        } else {
            if (mFragment != null && mFragment instanceof SiteFragment) {
                SiteFragment siteFragment = (SiteFragment) mFragment;
                siteFragment.showStartAddress(site);
            }
        }
    }

    @Override
    public void showNearDrivers(List<Driver> drivers, String type) {//地图上显示附近司机
        // Results are dropped unless their type matches the visible fragment's type, so a late
        // reply for a tab the user has already left cannot overwrite the current one.
        if (TextUtils.equals(currentType(), type)) {//如果类型一致才给
            Site site = mPresenter.getStartSite();
            // A null list sets status 10004. Paotui always uses status 10006 and the start-site
            // panel, whatever the count. For other types, an empty list sets 10005, and a
            // non-empty list sets 10001 and shows the count.
            if (null == drivers) {
                setWindowStatus(10004);
            } else if ("service_paotui".equals(type)) {//专送
                setWindowStatus(10006);
                setPTWindow(site, drivers);
            } else {
                if (drivers.isEmpty()) {//数据为空
                    setWindowStatus(10005);
                } else {//有司机
                    setWindowStatus(10001);
                    setNumber(drivers.size(), currentType());
                }
            }

            // The overlay is rebuilt on every call: old markers are removed, and the overlay is
            // re-centred on the start site when one is known. Drivers, if any, are drawn; when
            // there are none, the map zoom is reset.
            if (overlayManager != null) {//地图不为空
                overlayManager.removeFromMap();
                overlayManager.setType(type);
                if (null != site) {
                    overlayManager.setCentLatLng(new ELatLng(site.latitude, site.longitude));
                }
                if (null != drivers && !drivers.isEmpty()) {//有司机
                    overlayManager.setDrivers(drivers);
                    overlayManager.addToMap();
                } else {
                    if (null != eMap) {
                        eMap.setZoomTo(DEFAULT_ZOOM_LEVEL);
                    }
                }
                // The zoom-to-fit runs only on the first result after a tab switch; see canZoom.
                if (canZoom) {
                    canZoom = false;
                    overlayManager.zoomToSpan();
                }
            }
        }
    }

    /**
     * 设置专送提示窗
     */
    private void setPTWindow(Site site, List<Driver> drivers) {
        // Fills the child view for status 10006 with the start-site name and the driver count,
        // showing 0 for a null list. Nothing is written when the site or that view is null.
        View view = driverInfo.getView(10006);
        if (null == site || view == null) {//控件为空
        } else {
            TextView tvStart = view.findViewById(com.garvoza.client.base.R.id.pt_start);
            TextView tvNum = view.findViewById(com.garvoza.client.base.R.id.driver_no);
            tvStart.setText(site.name);
            tvNum.setText(String.valueOf(null == drivers ? 0 : drivers.size()));
        }
    }

    @Override
    public void updateMyLocation(double latitude, double longitude, float direction) {
        // Ignored until onMapReady has set eMap. updateMapStatus animates only for non-zero
        // coordinates, while the animate call after it runs in every case.
        if (eMap != null) {
            ELocationData locData = new ELocationData.Builder()
                    .direction(direction)
                    .latitude(latitude)
                    .longitude(longitude)
                    .build();
            eMap.setMyLocationData(locData);
            updateMapStatus(latitude, longitude);//更新我的定位为地图的中心点
            eMap.animateLatLngZoom(latitude, longitude, DEFAULT_ZOOM_LEVEL);
        }
    }

    @Override
    public void updateMapStatus(double latitude, double longitude) {
        // A coordinate of exactly 0.0 is treated as missing, the same test that showStartAddress
        // uses.
        if (eMap != null&&latitude != 0.0D&&longitude != 0.0D) {
            //新定位点为地图的中心点
            eMap.animateLatLngZoom(latitude, longitude, DEFAULT_ZOOM_LEVEL);
        }
    }

    @Override
    public void showMsg(String msg) {
        MToast.showToast(this, msg);
    }

    @Override
    public void setWindowStatus(int status) {
        driverInfo.setStatus(status);
    }

    @Override
    public void notifyNoComplete(String typeFlag) {//未完成的订单
        // The dialog receives the presenter's typeFlag unchanged.
        new MessageDialog(this, typeFlag).show();
    }

    /**************************************************tab监听**********************************************************/
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int type;
        String tag = (String) tab.getTag();
        // Tabs without a tag are ignored.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        // The panel is made visible first; rent-car and zhuanxian then hide it again with
        // INVISIBLE, which keeps its space in the layout. Markers are cleared and canZoom is
        // re-armed before every switch.
        driverInfo.setVisibility(View.VISIBLE);
        if (overlayManager != null) {//清除地图上的maker和info
            overlayManager.removeFromMap();
        }
        canZoom = true;
        // The tag is mapped to an index and the index to a fragment. For example, "service_paotui"
        // gives 3, which creates MapPT on first use and switches to it. An unknown tag gives -1
        // and switches nothing, although the markers have already been cleared.
        switch (tag) {
            case "service_daijia":
                type = 0;
                break;
            case "service_zhuanche":
                type = 1;
                break;
            case "service_zuche":
                type = 2;
                break;
            case "service_paotui":
                type = 3;
                break;
            case "service_huoyun":
                type = 4;
                break;
            case "service_zhuanxian":
                type = 5;
                break;
            case "service_custom_title":
                type = 6;
                break;
            case "service_gas_station":
                type = 7;
                break;
            case "insurance_tag":
                type = 8;
                break;
            default:
                type = -1;//没有找到指定项目配置
                break;
        }
        switch (type) {
            case 0://代驾
                if (null == mapDJ) {
                    mapDJ = getFragment(DJFragmentName);
                }
                switchFragment(mapDJ);
                break;
            case 1://专车
                if (null == mapZC) {
                    mapZC = getFragment(ZCFragmentName);
                }
                switchFragment(mapZC);
                break;
            case 2://租车
                if (null == mapRentCar) {
                    mapRentCar = getFragment(RentCarFragmentName);
                }
                switchFragment(mapRentCar);
                driverInfo.setVisibility(View.INVISIBLE);
                if (null != eMap) {
                    eMap.setZoomTo(DEFAULT_ZOOM_LEVEL);//复原地图的zoom级别
                }
                break;
            case 3://专送
                if (null == mapPT) {
                    mapPT = getFragment(PTFragmentName);
                }
                switchFragment(mapPT);
                break;
            case 4://货运
                if (null == mapHY) {
                    mapHY = getFragment(HYFragmentName);
                }
                switchFragment(mapHY);
                break;
            case 5://专线
                if (null == mapZX) {
                    mapZX = getFragment(ZXFragmentName);
                }
                switchFragment(mapZX);
                driverInfo.setVisibility(View.INVISIBLE);
                break;
            case 6://自定义项目
                if (null == mapTitle) {
                    mapTitle = getFragment(TitleFragmentName);
                }
                switchFragment(mapTitle);
                break;
            case 7://加油业务
                if (null == mapGas) {
                    mapGas = getFragment(GASFragmentName);
                }
                switchFragment(mapGas);
                break;
            case 8://车险业务
                if (null == mapInsurance) {
                    mapInsurance = getFragment(InsuranceFragmentName);
                }
                switchFragment(mapInsurance);
                break;
        }
        // The status is reset to 10002 only when the panel is still visible, so the rent-car and
        // zhuanxian tabs keep it hidden.
        if (driverInfo.getVisibility() == View.VISIBLE) {
            setWindowStatus(10002);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onClickState(int state, View view) {
        // Tapping the view in status 10005 dials the hot line stored under "hot line phone", after
        // the CALL_PHONE permission is granted with request code 1. The number is read at click
        // time and passed on unchanged. Denial and rationale are handled by EMUtil against
        // rootView. Any status other than 10005 or 10006 is ignored.
        if (state == 10005) {
            String hotLine = App.getMyPreferences().getString("hot line phone", null);
            requestPermission(new PermissionUtil.PermissionCallBack() {
                @Override
                public void onGranted(int requestCode) {
                    SysUtil.callPhone(MapActivity.this, hotLine);
                }

                @Override
                public void onDenied(int requestCode) {
                    EMUtil.handleDenied(MapActivity.this, rootView, com.garvoza.client.base.R.string.tips2);
                }

                @Override
                public void showRationale(String[] permissions, int requestCode) {
                    EMUtil.handleRationale(MapActivity.this, rootView, com.garvoza.client.base.R.string.tips, permissions, requestCode);
                }
            }, 1, Manifest.permission.CALL_PHONE);
        } else if (state == 10006) {//专送选择起点
            // In status 10006, the tap asks the visible fragment to choose a start site, provided
            // it implements PTBehavior.
            if (mFragment != null && mFragment instanceof PTBehavior) {
                ((PTBehavior) mFragment).choiceStartSite();
            }
        }
    }
    /**************************************************百度地图**********************************************************/

    /**
     * 初始化地图参数
     * 开启地图动画
     */
    @Override
    public void onMapReady(EMap eMap) {
        // The map view options are applied on every callback, before the null check on eMap.
        mMapView.setMyLocationEnabled(true)//开启定位
                .setZoomControlsEnabled(false)//隐藏缩放控件
                .setMyLocationButtonEnabled(false)//隐藏百度的定位按钮
                .setBuildingsEnabled(true)
                .setCompassEnabled(false)//移除指南针
                .setTiltGesturesEnabled(true)
                .setRotateGesturesEnabled(false);
        if (null == eMap) {
            LogUtil.e(TAG, "EMap is null !");
        } else {
            // eMap and overlayManager become non-null only here, which the null checks in the view
            // methods rely on.
            this.eMap = eMap;
            overlayManager = new DriverOverlayManager(eMap, this);
            eMap.setOnMapStatusChangeListener(this);
            //更新当前保存的定位信息
            SharedPreferences sp = App.getMyPreferences();
            // The last location is stored as floats in preferences and widened to double here; any
            // missing value defaults to 0.0.
            double lat = sp.getFloat("lat", 0.0f);
            double lng = sp.getFloat("lng", 0.0f);
            float direction = sp.getFloat("direction", 0.0f);
            ELocationData locData = new ELocationData.Builder()
                    .direction(direction)
                    .latitude(lat)
                    .longitude(lng)
                    .build();
            this.eMap.setMyLocationData(locData);
            eMap.animateLatLngZoom(lat, lng, DEFAULT_ZOOM_LEVEL);
            String openMapType = "this_is_baidu_mapview";
            // Both sides of this comparison are the same literal, so a reverse geocode of the
            // restored location is always requested.
            if (TextUtils.equals(openMapType, "this_is_baidu_mapview")) {//此处使用地图控件必须百度地图
                //查询下当前位置的地址信息
                mPresenter.startReverseGeoCode(lat, lng);
            }
        }
    }

    @Override
    public void onMapStatusChangeStart(EMapStatus mapStatus) {
        // Any open marker info window is closed as soon as the map starts to move.
        eMap.hideInfoWindow();
    }

    @Override
    public void onMapStatusChange(EMapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(EMapStatus mapStatus) {
        EMUtil.lcAnimation(centerPointer);
        // When the presenter has set isLimitGeo, this single finish only clears the flag and makes
        // no lookup; the next finish geocodes normally.
        if (mPresenter.isLimitGeo) {
            mPresenter.isLimitGeo = false;
        } else {
            // Otherwise the new map centre is geocoded. Without a network connection, a toast is
            // shown and status 10004 is set instead.
            if (SysUtil.isNetworkConnected(this)) {
                //查询具体地址信息
                double lat = mapStatus.target.latitude;
                double lng = mapStatus.target.longitude;
                mPresenter.startReverseGeoCode(lat, lng);
            } else {
                MToast.showToast(this, com.garvoza.client.base.R.string.net_error);
                setWindowStatus(10004);
            }

        }
    }

    /**
     * Instantiates a fragment by class name through its no-argument constructor, so a service
     * module whose class is absent from the build simply yields null. An empty name or any of the
     * three caught exceptions also returns null, after the stack trace is printed.
     */
    private BaseFragment getFragment(String name) {
        BaseFragment fragment = null;
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            Class<?> clazz = Class.forName(name);
            fragment = (BaseFragment) clazz.newInstance();
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        } catch (InstantiationException ex) {
            ex.printStackTrace();
        }
        return fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and the request code is not checked. Any successful
        // result therefore passes its "pay_result" extra to the visible fragment, if that fragment
        // implements UnionPayBehavior.
        if (resultCode == RESULT_OK) {
            if (mFragment != null && mFragment instanceof UnionPayBehavior) {
                String resultStr = data.getExtras().getString("pay_result");
                ((UnionPayBehavior) mFragment).handleUnionPayResult(resultStr);
            }
        }
    }
}
