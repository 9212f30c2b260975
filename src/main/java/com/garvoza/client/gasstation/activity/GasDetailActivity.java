/*
 * Shows one gas station's details, lets the user pick a fuel grade, and starts payment or
 * navigation from it. Startup reads the station id, preselected grade and distance text from the
 * launching Intent and asks the presenter for the station. The presenter answers through
 * showDetail, which fills the views and the shared oilList, and through showLine, which draws the
 * route on the map once onMapReady has stored eMap. Tapping pay asks the presenter for a location;
 * locationResult saves it to preferences and then ensureOrder picks the next screen by distance.
 */
package com.garvoza.client.gasstation.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R;
import com.garvoza.client.base.base.MVPActivity;
import com.garvoza.client.base.util.DrivingRouteOverlay;
import com.garvoza.client.base.view.SelectDaohangDialog;
import com.garvoza.client.gasstation.adapter.OilAdapter;
import com.garvoza.client.gasstation.contract.GasDetailContract;
import com.garvoza.client.gasstation.entry.GasStation;
import com.garvoza.client.gasstation.entry.OilData;
import com.garvoza.client.gasstation.model.GasDetailModelImpl;
import com.garvoza.client.gasstation.presenter.GasDetailPresenter;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.mapapi.map.EBitmapDescriptor;
import com.garvoza.client.lib.mapapi.map.EBitmapDescriptorFactory;
import com.garvoza.client.lib.mapapi.map.EMap;
import com.garvoza.client.lib.mapapi.map.EMapView;
import com.garvoza.client.lib.mapapi.map.EMarkerOptions;
import com.garvoza.client.lib.mapapi.model.ELatLng;
import com.garvoza.client.lib.mapapi.search.route.EDrivingRouteLine;
import com.garvoza.client.lib.utils.CommonUtil;
import com.garvoza.client.lib.utils.Distance;
import com.garvoza.client.lib.utils.LogUtil;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.lib.widget.RatingBar;

import java.util.ArrayList;

/**
 * 加油站详情页
 */
public class GasDetailActivity extends MVPActivity<GasDetailPresenter, GasDetailModelImpl> implements GasDetailContract
        .GasDetailView, OilAdapter.OnPriceClickListener, EMapView.OnEMapReadyCallback {

    /**
     * Zoom used only by setDefaultMap, when no driving route could be drawn.
     */
    private static final int DEFAULT_ZOOM_LEVEL = 13;//默认地图比例尺
    @BindView(R.id.toolbar)
    Toolbar toolbar;//工具栏
    @BindView(R.id.rv)
    RecyclerView recyclerView;//油价列表
    @BindView(R.id.station_name)
    TextView stationName;//加油站名
    @BindView(R.id.tv_privilege)
    TextView tvPrivilege;//加油站省钱(直降)
    @BindView(R.id.tv_distance)
    TextView tvDistance;//距离
    @BindView(R.id.evaluation1)
    RatingBar starBar1;//总体评价星星
    @BindView(R.id.tv_evaluation1)
    TextView tvEvaluation1;//总体评价最下方评分
    @BindView(R.id.head)
    ImageView head;//最新用户评价头像
    @BindView(R.id.name)
    TextView name;//最新用户评价姓名
    @BindView(R.id.lv_evaluation)
    TextView lvEvaluation;//最新用户评价内容
    @BindView(R.id.evaluation_time)
    TextView tvTime;//最新用户评价时间
    @BindView(R.id.evaluation2)
    RatingBar starBar2;//最新用户评价星星
    @BindView(R.id.oil_no)
    TextView oilNo;//当前油号
    @BindView(R.id.oil_price)
    TextView oilPrice;//当前油号对应的油价
    @BindView(R.id.gas_discount)
    TextView gasDiscount;//当前油号的直降
    @BindView(R.id.station_map)
    EMapView stationMap;//地图
    @BindView(R.id.rl2)
    RelativeLayout rlView;//最新用户评价


    /**
     * Station coordinates; zero until setViewsData runs, and read by navigator, setDefaultMap and
     * ensureOrder.
     */
    private double endLat;               //终点---加油站的纬度
    private double endLng;               //终点---加油站的经度
    private long mGasId;                 //加油站id
    private String mServiceNo;           //加油站服务商id
    private String mGasName;             //加油站名字
    private String distanceStr;          //距离字符串
    /**
     * Starts as the grade from the Intent and is overwritten by setOil, so ensureOrder always
     * forwards the grade last shown in the header.
     */
    private String selectGasNumber;      //跳转时选中的油号
    /**
     * Filled by setViewsData and handed to the adapter and to the payment screen, so both see the
     * same entries and selected flags.
     */
    private ArrayList<OilData> oilList = new ArrayList<>();
    private OilAdapter oilAdapter;
    /**
     * Null until onMapReady runs; setDefaultMap and showLine draw on it.
     */
    private EMap eMap;

    /**
     * Opens the navigation-app chooser from the last position saved by locationResult; before any
     * successful location, both start values are the default 0.
     */
    @OnClick(R.id.imv_navigator)
    void navigator() {
        SharedPreferences p = App.getMyPreferences();
        double lat = p.getFloat("lat", 0);
        double lng = p.getFloat("lng", 0);
        SelectDaohangDialog dialog = new SelectDaohangDialog();
        dialog.setContext(this);
        Bundle args = new Bundle();
        args.putDouble("myLat", lat);
        args.putDouble("myLng", lng);
        args.putDouble("endLat", endLat);
        args.putDouble("endLng", endLng);
        dialog.setArguments(args);
        dialog.show(getFragmentManager(), "app");
    }

    @OnClick(R.id.more_evaluate)
    void moreEvaluate() {
        Intent intent = new Intent(this, GasMoreEvaluateActivity.class);
        intent.putExtra("mGasId", mGasId);
        startActivity(intent);
    }

    /**
     * The visibility check keeps a repeated tap from replaying the slide-in animation on a list
     * that is already shown.
     */
    @OnClick(R.id.oil_all)
    void showAll() {
        if (recyclerView.getVisibility() != View.VISIBLE) {
            recyclerView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.perice_in));
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.layout1)
    void hideAll() {
        if (recyclerView.getVisibility() == View.VISIBLE) {
            recyclerView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.perice_out));
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Payment does not start here; the presenter reports a position back through locationResult,
     * which then calls ensureOrder.
     */
    @OnClick(R.id.pay_oil)
    void oilPay() {
        mPresenter.locateMe(this);
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        setToolbar(toolbar, getString(R.string.gas_detail));
        stationMap.setOnEMapReadyCallback(this);//初始化地图
        mGasId = getIntent().getLongExtra("gasStationId", 0);        //当前加油站id
        selectGasNumber = getIntent().getStringExtra("gasNumber");   //当前油号
        distanceStr = getIntent().getStringExtra("distanceStr");     //距离字符串
        /*初始化油价列表*/
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        oilAdapter = new OilAdapter();
        recyclerView.setAdapter(oilAdapter);
        oilAdapter.setListener(this);
        /*查询加油站详情*/
        mPresenter.queryByGasStationId(mGasId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gas_detail;
    }

    /********************************************地图生命周期**************************************/
    @Override
    protected void onStart() {
        super.onStart();
        stationMap.onStart();
    }


    @Override
    protected void onResume() {
        super.onResume();
        stationMap.onResume();
    }

    @Override
    protected void onPause() {
        stationMap.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stationMap.onStop();
    }

    @Override
    protected void onDestroy() {
        stationMap.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        stationMap.onLowMemory();
    }


    /**
     * 未能成功设置地图路线时，设置默认的地图显示
     */
    private void setDefaultMap() {
        EBitmapDescriptor endBitmap = EBitmapDescriptorFactory
                .fromResource(R.mipmap.gas_location);
        EMarkerOptions endMarkerOptions = new EMarkerOptions().
                position(new ELatLng(endLat, endLng)).
                icon(endBitmap);
        eMap.addOverlay(endMarkerOptions);
        eMap.setZoomLevel(DEFAULT_ZOOM_LEVEL);
        eMap.animateLatLng(endLat, endLng);
    }

    /**
     * 设置页面信息和地图
     *
     * @param gasStation 本加油站信息
     */
    private void setViewsData(GasStation gasStation) {
        if (gasStation != null) {
            //*****************************基本信息*********************************************//
            mGasName = gasStation.name;                         //加油站名字
            mServiceNo = gasStation.serviceNo;                  //服务商id
            endLat = gasStation.lat;                            //终点纬度--加油站纬度
            endLng = gasStation.lng;                            //终点经度--加油站经度
            stationName.setText(gasStation.name);               //显示加油站名
            if (gasStation.privilege) {
                tvPrivilege.setVisibility(View.VISIBLE);          //显示优惠标识
            } else {
                tvPrivilege.setVisibility(View.INVISIBLE);       //隐藏优惠标识
            }
            // The distance text comes from the launching screen, not from the station record, and
            // is joined to county and address with a comma.
            tvDistance.setText(distanceStr + "," + gasStation.county + gasStation.address);    //显示距离、地址
            //*****************************评价*********************************************//
            starBar1.setStarMark((float) CommonUtil.df(gasStation.reviewScore, 2));       //加油站总体评分
            tvEvaluation1.setText(getString(R.string.gas_evaluate2) //总体加油站评分--tv之中
                    + CommonUtil.d2s(gasStation.reviewScore));
            if (gasStation.review != null) {
                name.setText(gasStation.review.clientName);         //显示最新评价的用户名
                lvEvaluation.setText(gasStation.review.content);    //显示最新评价的用户内容
                // An updated time of 0 means the review was never edited, so the creation time is
                // shown instead.
                if (gasStation.review.updated != 0) {               //若有修改时间，显示修改时间
                    tvTime.setText(CommonUtil.dateFormat(gasStation.review.updated, "yyyy-MM-dd"));
                } else {
                    tvTime.setText(CommonUtil.dateFormat(gasStation.review.created, "yyyy-MM-dd"));
                }
                starBar2.setStarMark((float) CommonUtil.df(gasStation.review.score, 2));//显示评价分数

                Glide.with(this)//加载头像
                        .load(gasStation.review.clientPhoto)
                        .placeholder(R.mipmap.default_head)//默认头像
                        .dontAnimate()
                        .into(head);
            } else {
                // Without a latest review the whole review block is hidden, and the avatar, name
                // and stars are left unset.
                rlView.setVisibility(View.GONE);  //当没有评价时，隐藏“最新评价信息”
            }
            //*****************************油价*********************************************//
            if (gasStation.priceList != null && !gasStation.priceList.isEmpty()) {
                for (GasStation.Price p : gasStation.priceList) {
                    OilData data = new OilData();
                    data.price = p.price;
                    data.straightDown = p.straightDown;
                    data.gasNum = p.gasNum;
                    data.gasId = p.id;
                    if (TextUtils.equals(data.gasNum, selectGasNumber)) {
                        data.selected = true;
                        setOil(data);
                    }
                    oilList.add(data);
                }
            }
            // Runs even with no prices, so the adapter always receives the list, possibly empty.
            oilAdapter.setListData(oilList);
        }
    }

    /**
     * 当选中某种油号，设置textView
     *
     * @param oilData oilData
     */
    private void setOil(OilData oilData) {
        if (oilData != null) {
            selectGasNumber = oilData.gasNum;
            oilNo.setText(oilData.gasNum);                          //显示油号字样
            oilPrice.setText(CommonUtil.d2s(oilData.price, "0.00"));  //显示油价字样
            // An empty discount text hides the label with INVISIBLE rather than GONE, so the
            // layout keeps its space.
            if (TextUtils.isEmpty(oilData.straightDown)) {
                gasDiscount.setVisibility(View.INVISIBLE);
            } else {
                gasDiscount.setVisibility(View.VISIBLE);
                gasDiscount.setText(oilData.straightDown);          //显示直降文字
            }

        }
    }

    /**
     * 确认订单操作
     */
    private void ensureOrder() {
        SharedPreferences pp = App.getMyPreferences();
        double lat = pp.getFloat("lat", 0);
        double lng = pp.getFloat("lng", 0);
        double distance = Distance.doubleVal(lat, lng, endLat, endLng);
        LogUtil.e("TAG", "des -->" + distance);
        Intent intent;
        if (distance > 1) {
            //提示加油站过远弹出页
            intent = new Intent(GasDetailActivity.this, GasPayWarnActivity.class);
        } else {
            intent = new Intent(GasDetailActivity.this, GasPayActivity.class);
            intent.putExtra("isFar", false);
        }
        intent.putParcelableArrayListExtra("oilList", oilList);
        intent.putExtra("selectGasNumber", selectGasNumber); //选中的油号
        intent.putExtra("mGasId", mGasId);
        intent.putExtra("mGasName", mGasName);               //加油站名
        intent.putExtra("mServiceNo", mServiceNo);           //服务商
        startActivity(intent);
    }

    /****************************************************功能操作*********************************************************/

    @Override
    public void showMsg(String msg) {
        MToast.showToast(this, msg);
    }

    @Override
    public void showDetail(GasStation gasStation) {
        if (gasStation == null) {
            MToast.showToast(this, R.string.data_error);
            finish();
        } else {
            setViewsData(gasStation);
        }
    }

    @Override
    public void locationResult(double lat, double lng) {
        if (lat == 0 || lng == 0) {
            MToast.showToast(GasDetailActivity.this, R.string.gas_location_error);
        } else {
            SharedPreferences.Editor editor = App.getPreferencesEditor();
            editor.putFloat("lat", (float) lat);
            editor.putFloat("lng", (float) lng);
            editor.apply();
            ensureOrder();
        }
    }

    @Override
    public void loading() {
        loadingShow(true);
    }

    @Override
    public void dismissLoading() {
        loadingDismiss();
    }

    @Override
    public void showLine(EDrivingRouteLine route) {
        if (route != null) {
            DrivingRouteOverlay overlay = new DrivingRouteOverlay(eMap);
            overlay.setData(route);
            overlay.addToMap();
            overlay.zoomToSpan();
        } else {
            setDefaultMap();
        }
    }

    @Override
    public void onPriceClick(OilData oilData) {
        if (recyclerView.getVisibility() == View.VISIBLE) {
            recyclerView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.perice_out));
            recyclerView.setVisibility(View.GONE);
        }
        setOil(oilData);
    }

    @Override
    public void onMapReady(EMap eMap) {
        if (null != stationMap) {
            stationMap.setMyLocationEnabled(true)
                    .setZoomControlsEnabled(false)
                    .setMyLocationButtonEnabled(false)
                    .setBuildingsEnabled(true)
                    .setCompassEnabled(false)
                    .setTiltGesturesEnabled(true)
                    .setRotateGesturesEnabled(false);
            this.eMap = eMap;
        }


    }
}
