/*
 * Drives a car-booking panel shown over a map: it gathers a start and end site, an immediate or
 * scheduled time, car counts per type and a coupon, then submits an order through MapZCPresenter.
 * Site and coupon choices come from other activities opened with startActivityForResult and return
 * through onActivityResult, which updates the fields and asks the presenter for a new price. The
 * presenter answers through the view callbacks, for example showAllCar, estimateBegin,
 * estimateFail, estimateSucceed, showDriver and toOrder. The ZCCarAdapter is built at most once,
 * on the first showAllCar, and holds the car selection that toZhuanChe and estimateSucceed read.
 * When a MapActivity hosts the fragment, its MapPresenter moves the map, locates the user and
 * draws nearby drivers.
 */
package com.garvoza.client.zhuanche.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garvoza.client.base.activity.ChoiceSiteActivity;
import com.garvoza.client.base.activity.LoginActivity;
import com.garvoza.client.base.activity.MapActivity;
import com.garvoza.client.base.activity.UsualSiteActivity;
import com.garvoza.client.base.activity.ValidCouponActivity;
import com.garvoza.client.base.base.BaseFragment;
import com.garvoza.client.base.behavior.ActivityProxy;
import com.garvoza.client.base.behavior.SiteFragment;
import com.garvoza.client.base.behavior.UnionPayBehavior;
import com.garvoza.client.base.entry.Coupon2;
import com.garvoza.client.base.entry.Driver;
import com.garvoza.client.base.entry.Event;
import com.garvoza.client.base.entry.Site;
import com.garvoza.client.base.presenter.MapPresenter;
import com.garvoza.client.base.util.Ader;
import com.garvoza.client.base.util.EMUtil;
import com.garvoza.client.base.view.TimePickerDialog;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.http.GsonUtil;
import com.garvoza.client.lib.rxmvp.BasePresenter;
import com.garvoza.client.lib.utils.CommonUtil;
import com.garvoza.client.lib.utils.LogUtil;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.lib.widget.MultiStateView;
import com.garvoza.client.lib.widget.dialog.LoadingDialog;
import com.garvoza.client.zhuanche.R;
import com.garvoza.client.zhuanche.adapter.ZCCarAdapter;
import com.garvoza.client.zhuanche.contract.MapZCContract;
import com.garvoza.client.zhuanche.entry.CarTypeBean;
import com.garvoza.client.zhuanche.entry.ZcCarType;
import com.garvoza.client.zhuanche.model.MapZCModel;
import com.garvoza.client.zhuanche.presenter.MapZCPresenter;

import java.util.ArrayList;
import java.util.List;

public class MapZC extends BaseFragment implements MapZCContract.MZCView, SiteFragment, ActivityProxy, UnionPayBehavior {

    private static final String TAG = "MapZC";
    /**
     * Request codes for startActivityForResult; onActivityResult handles start and collected-start
     * the same way, and end and collected-end the same way.
     */
    private static final int RQ_END_SITE = 1;
    private static final int RQ_START_SITE = 2;
    private static final int RQ_START_COLLECT = 3;
    private static final int RQ_END_COLLECT = 4;
    private static final int RQ_CHOICE_COUPON = 5;
    /**
     * Values stored in mTypeTag by setDetailType, chosen by which tab is selected.
     */
    public static final String LI_JI = "liji";
    public static final String YU_YUE = "yuyue";

    @BindView(R.id.tv_out_set_place)
    TextView tvStart;
    @BindView(R.id.tv_to_place)
    TextView tvEnd;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.rl_time)
    View viewTime;
    @BindView(R.id.time_tv)
    TextView tvTime;
    @BindView(R.id.rv_car)
    RecyclerView rvCar;
    @BindView(R.id.total_money)
    TextView tvTotal;
    @BindView(R.id.coupon_txt)
    TextView couponText;
    @BindView(R.id.price_state)
    MultiStateView priceState;

    /**
     * Set only when the host is a MapActivity; every use checks for null, so the fragment still
     * works without map control.
     */
    private MapPresenter activityPresenter;
    /**
     * startSite and endSite are only assigned when a site has non-zero latitude and longitude, so
     * a rejected site leaves the previous one in place.
     */
    private Site startSite;
    private Site endSite;
    private String mTypeTag;    //是否是预约叫车的tag
    /**
     * The first car in the loaded list, later the last car whose count changed; the coupon is
     * re-applied to it after a new coupon is picked.
     */
    private CarTypeBean mCarBean;
    /**
     * Cleared before opening another screen and read in onRestart, so returning from a screen this
     * fragment opened skips one coupon check.
     */
    private boolean canCheck = true;
    private ZCCarAdapter zcCarAdapter;
    private MapZCPresenter mPresenter;
    private LoadingDialog loadingDialog;

    /**
     * Filled only by the time picker's confirm button and read by toZhuanChe when the time text is
     * not a "now" value.
     */
    private String hourStr, minStr, dayStr;  //预约叫车选择的时间
    private String queryStr; //服务类型
    /**
     * Sent to ValidCouponActivity as the current choice and updated only when the returned index
     * maps to a real coupon.
     */
    private int couponIndex;

    @OnClick(R.id.to_start)
    void choiceStart() {
        // Suppresses the coupon check in onRestart when the site picker closes.
        canCheck = false;
        Intent intent = new Intent(mActivity, ChoiceSiteActivity.class);
        startActivityForResult(intent,RQ_START_SITE);
    }

    @OnClick(R.id.to_end)
    void choiceEnd() {
        canCheck = false;
        Intent intent = new Intent(mActivity, ChoiceSiteActivity.class);
        startActivityForResult(intent,RQ_END_SITE);
    }

    @OnClick(R.id.imv_location)
    void location() {
        if (activityPresenter != null) {
            activityPresenter.locateMe(mActivity);
        }
    }

    @OnClick(R.id.rl_collect_out_set_place)
    void toOutCollect() {
        // Without a login, the login screen opens without a result code, so no site comes back;
        // canCheck is still cleared.
        if (EMUtil.isLogin()) {
            canCheck = false;
            startActivityForResult(new Intent(mActivity, UsualSiteActivity.class), RQ_START_COLLECT);
        } else {
            canCheck = false;
            Intent intent = new Intent(mActivity, LoginActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.rl_collect_to_place)
    void toEndCollect() {
        if (EMUtil.isLogin()) {
            canCheck = false;
            startActivityForResult(new Intent(mActivity, UsualSiteActivity.class), RQ_END_COLLECT);
        } else {
            canCheck = false;
            Intent intent = new Intent(mActivity, LoginActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.coupon_txt)
    void choiceCoupon(){
        canCheck = false;
        // Passes every coupon the presenter holds as JSON, plus the index of the one chosen now.
        startActivityForResult(new Intent(mActivity, ValidCouponActivity.class)
                .putExtra(ValidCouponActivity.COUPON_LIST, GsonUtil.toJson(mPresenter.getAllCoupon()))
                .putExtra(ValidCouponActivity.COUPON_INDEX, couponIndex), RQ_CHOICE_COUPON);
    }

    @OnClick(R.id.rl_time)
    void choiceTime() {
        // Cancel leaves earlier picks in place; confirm stores the three strings and shows them as
        // one time text.
        final TimePickerDialog.Builder timeBuilder = new TimePickerDialog.Builder(mActivity);
        timeBuilder.setTitle(getString(R.string.base_choice_time));
        timeBuilder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        timeBuilder.setPositiveButton(getString(R.string.ensure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dayStr = timeBuilder.getDayStr();
                hourStr = timeBuilder.getHourStr();
                minStr = timeBuilder.getMinStr();
                tvTime.setText(TimePickerDialog.showTime(dayStr, hourStr, minStr));
                dialog.dismiss();
            }
        });
        timeBuilder.create().show();
    }

    @OnClick(R.id.ensure)
    void toZhuanChe() {
        if (!EMUtil.isLogin()) {//没有登录
            Intent intent = new Intent(mActivity, LoginActivity.class);
            startActivity(intent);
            return;
        }
        SharedPreferences preferences = App.getMyPreferences();
        boolean isBlack = preferences.getBoolean("memberInBlackList", false);
        // May be null when no phone is stored; it is passed to createOrder unchanged.
        String usePhone = preferences.getString("phone", null);
        if (isBlack) {//在黑名单中
            MToast.showToast(mActivity, R.string.back_list);
            return;
        }
        if (zcCarAdapter == null) {
            MToast.showToast(mActivity, R.string.data_error);
            return;
        }
        if (startSite == null) {//没有选择出发地址
            MToast.showToast(mActivity, R.string.zc_input_start);
            return;
        }
        if (zcCarAdapter.getCarCount() <= 0) {  //没有选择车型
            MToast.showToast(mActivity, R.string.zc_choose_car);
            return;
        }
        // queryStr is fixed in initOnCreateView, so this looks up the same service type on every
        // order.
        long serviceTypeId = zcCarAdapter.queryServiceTypeId(queryStr);
        String timeStr = tvTime.getText().toString();
        long serverTime;
        // The immediate tab sets the text to yu_yue_xian_zai, and the scheduled tab does not
        // change it. A scheduled order whose time was never picked is therefore sent with the
        // current time.
        if (!(TextUtils.equals("現在", timeStr) ||
                TextUtils.equals("现在", timeStr) ||
                TextUtils.isEmpty(timeStr) ||
                TextUtils.equals(timeStr, getString(R.string.yu_yue_xian_zai)))) {

            serverTime = TimePickerDialog.getTime(dayStr, hourStr, minStr);
            long currentTime = System.currentTimeMillis();
            // A picked time that has already passed is rejected. For example, a slot picked for
            // 10:00 but submitted at 10:05 shows server_time_error.
            if (serverTime < currentTime) {
                MToast.showToast(mActivity, R.string.server_time_error);
                return;
            }
        } else {
            serverTime = System.currentTimeMillis();
        }
        // The order-wide discount comes from the adapter. Each car's share below is worked out by
        // EMUtil.subMoney from that car's coupon type, discount, coupon amount and budget.
        double couponMoney = zcCarAdapter.getsubMoney();
        List<ZcCarType> data = new ArrayList<>();
        for (CarTypeBean c : zcCarAdapter.getAllCar()) {
            // Only car types with a count above zero go into the order JSON.
            if (c.carNumber > 0) {
                ZcCarType zcCarType = new ZcCarType();
                zcCarType.carTypeId = c.typeId;
                zcCarType.number = c.carNumber;
                zcCarType.couponIds = c.couponId;
                zcCarType.areaId = c.newAreaId;
                zcCarType.budgetPay = c.money;
                zcCarType.startPrice = c.startPrice;
                zcCarType.mileagePrice = c.mileagePrice;
                zcCarType.travelTimePrice = c.travelTimePrice;
                zcCarType.employIds = c.employIds;
                zcCarType.couponMoney = EMUtil.subMoney(c.couponType, c.couponDiscount, c.couponMoney, c.money);
                data.add(zcCarType);
            }
        }
        String cars = GsonUtil.toJson(data);
        mPresenter.createOrder(startSite, endSite, usePhone, serverTime, null, null, null, serviceTypeId, cars, couponMoney);

    }

    @Override
    protected void initOnCreateView(ViewGroup container, View view, Bundle savedInstanceState) {
        // setTab runs first so mTypeTag and the time text are set. activityPresenter must be taken
        // from the host before onSwitch, which uses it. The presenter gets the activity and the
        // query string before it loads coupons and cars.
        setTab(R.string.zc_li_ji, R.string.zc_yu_yue);
        queryStr = "tangzu";//固定为"tangzu"服务
        if (mActivity != null && mActivity instanceof MapActivity) {
            activityPresenter = ((MapActivity)mActivity).getActivityPresenter();
        }
        onSwitch();
        mPresenter.setActivity(mActivity);
        mPresenter.setQueryStr(queryStr);
        mPresenter.queryCouponAndCar();
        priceState.setOnClickStateListener(new MultiStateView.OnClickStateListener() {
            @Override
            public void onClickState(int state, View v) {
                // 10004 is the status that estimateFail sets, so tapping the price area after a
                // failed estimate asks for the price again.
                if (state == 10004) {
                    mPresenter.queryPrice(startSite, endSite);
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.zc_fragment_map;
    }

    @Override
    protected BasePresenter initPresenter() {
        // Links a new MapZCModel and this view to the presenter that every other method reaches
        // through mPresenter.
        mPresenter = new MapZCPresenter();
        mPresenter.setMV(new MapZCModel(), this);
        return mPresenter;
    }

    @Override
    public void showStartAddress(Site site) {
        // An invalid site only changes the label to site_fail; startSite keeps its old value.
        if (site == null || site.latitude == 0 || site.longitude == 0) {
            tvStart.setText(R.string.site_fail);
            return;
        }
        startSite = site;
        // The label falls back from name to address to a generic current-site text.
        if (!TextUtils.isEmpty(site.name)) {
            tvStart.setText(site.name);
        } else if (!TextUtils.isEmpty(site.address)) {
            tvStart.setText(site.address);
        } else {
            tvStart.setText(R.string.current_site);
        }
        mPresenter.queryNearDrivers(site.latitude, site.longitude);
        mPresenter.queryPrice(startSite, endSite);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes the start site and the events each time the fragment is shown again.
        if (!hidden) {
            onSwitch();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or a missing intent is only logged, and nothing changes.
        if (resultCode != Activity.RESULT_OK) {
            LogUtil.e(TAG, "request fail");
        } else if (data == null) {
            LogUtil.e(TAG, "request fail, intent data is null");
        } else {
            switch (requestCode) {
                case RQ_START_SITE:
                case RQ_START_COLLECT:
                    Site site = data.getParcelableExtra("this is site flag");
                    if (activityPresenter != null) {
                        // Sets isLimitGeo on the map presenter and moves the map to the chosen
                        // start before it is shown.
                        activityPresenter.isLimitGeo = true;
                        activityPresenter.updateMapStatus(site.latitude, site.longitude);
                    }
                    showStartAddress(site);
                    mPresenter.queryPrice(startSite, endSite);
                    break;
                case RQ_END_SITE:
                case RQ_END_COLLECT:
                    site = data.getParcelableExtra("this is site flag");
                    showEndAddress(site);
                    mPresenter.queryPrice(startSite, endSite);
                    break;
                case RQ_CHOICE_COUPON:
                    // The index defaults to 0 if absent. If the presenter has no coupon at that
                    // index, the earlier coupon and couponIndex stay.
                    int index = data.getIntExtra(ValidCouponActivity.COUPON_INDEX, 0);
                    Coupon2 coupon = mPresenter.getCoupon(index);
                    if (coupon != null) {
                        couponIndex = index;
                        mPresenter.setCoupon(coupon);
                        mPresenter.setCoupon2Car(mCarBean);
                        // Redraws the totals and the coupon text with the newly applied coupon.
                        estimateSucceed();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void onSwitch() {
        // Without a host MapPresenter, only the events are queried.
        if (activityPresenter != null) {
            activityPresenter.setWindowStatus(10002);
            Site site = activityPresenter.getStartSite();
            if (site != null) {
                showStartAddress(site);
            } else {
                activityPresenter.locateMe(mActivity);
            }
        }
        mPresenter.queryEvent();
    }

    private void showEndAddress(Site site) {
        // Unlike the start site, an invalid end site is ignored with no message. The label falls
        // back to the address even when it is empty.
        if (site != null && site.latitude != 0 && site.longitude != 0) {
            endSite = site;
            if (!TextUtils.isEmpty(site.name)) {
                tvEnd.setText(site.name);
            } else {
                tvEnd.setText(site.address);
            }
        }
    }

    private void setDetailType(CharSequence typeName) {
        // An empty tab name changes nothing. The time row is hidden first, so a name that matches
        // neither tab leaves it hidden and keeps the old mTypeTag.
        if(!TextUtils.isEmpty(typeName)){
            //无论切换立即还是预约，地址栏显示都一样，这里重新设置地址，防止重叠显示。
            if(endSite!=null){
                tvEnd.setText(TextUtils.isEmpty(endSite.name) ? endSite.address : endSite.name);
            }else{
                tvEnd.setText(null);
            }
            if(startSite!=null){
                tvStart.setText(TextUtils.isEmpty(startSite.name) ? startSite.address : startSite.name);
            }else{
                tvStart.setText(null);
            }
            viewTime.setVisibility(View.GONE);
            String name = typeName.toString();
            if(TextUtils.equals(name, getString(R.string.zc_li_ji))){
                mTypeTag = LI_JI;
                // Resets the time text so toZhuanChe treats the order as immediate.
                tvTime.setText(R.string.yu_yue_xian_zai);
            }else if(TextUtils.equals(name,getString(R.string.zc_yu_yue))){
                viewTime.setVisibility(View.VISIBLE);
                mTypeTag = YU_YUE;
            }
        }
    }

    private void setTab(int... stringIds) {
        // Rebuilds the tabs. Clearing the listeners first stops repeated calls from stacking
        // handlers.
        mTabLayout.removeAllTabs();
        for(int resId : stringIds){
            TabLayout.Tab tab = mTabLayout.newTab().setText(getString(resId));
            mTabLayout.addTab(tab);
        }
        mTabLayout.clearOnTabSelectedListeners();
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setDetailType(tab.getText());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The listener is added after the tabs exist, so it does not receive the first tab's
        // selection; this call applies it. An empty stringIds array would throw here.
        setDetailType(getString(stringIds[0]));
    }


    @Override
    public void showMsg(String msg) {
        MToast.showToast(getContext(),msg);
    }

    @Override
    public void showDriver(List<Driver> drivers) {
        if (activityPresenter != null) {
            activityPresenter.showDrivers(drivers, "service_zhuanche");
        }
    }

    @Override
    public void showEvents(List<Event> events) {
        // Passes this fragment, the "zhuanche" key and the loaded events to Ader and shows the
        // result.
        Ader ader = new Ader(this, "zhuanche", events);
        ader.show();
    }

    @Override
    public void showAllCar(List<CarTypeBean> carTypeBeanList) {
        // After the first load, later car lists are ignored and only the price is queried again.
        if (zcCarAdapter != null) {
            mPresenter.queryPrice(startSite, endSite);
            return;
        }
        if (carTypeBeanList != null && !carTypeBeanList.isEmpty()) {
            mCarBean = carTypeBeanList.get(0);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCar.setLayoutManager(linearLayoutManager);
        zcCarAdapter = new ZCCarAdapter(mActivity, carTypeBeanList);
        rvCar.setAdapter(zcCarAdapter);
        mPresenter.queryPrice(startSite, endSite);
        // Each change in a car count makes that car the current one, re-applies the coupon to it
        // and redraws the totals.
        zcCarAdapter.setOnNumberChangeListener(new ZCCarAdapter.OnNumberChangeListener() {
            @Override
            public void onNumberChange(CarTypeBean carBean) {
                if(carBean != null){
                    mCarBean = carBean;
                    mPresenter.setCoupon2Car(carBean);
                    estimateSucceed();
                }
            }
        });
    }

    @Override
    public void showLoading() {
        // Skips dialogs once the activity is gone. The dialog is created once and reused, and it
        // can be cancelled with back.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mActivity);
        }
        if (!loadingDialog.isShowing() && !mActivity.isFinishing()) {
            loadingDialog.setCancelable(true);
            loadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (mActivity == null || mActivity.isFinishing() || loadingDialog == null) {
            return;
        }
        loadingDialog.dismiss();
    }

    @Override
    public void estimateBegin() {
        priceState.setStatus(10002);
    }

    @Override
    public void estimateFail() {
        priceState.setStatus(10004);
    }

    @Override
    public void estimateSucceed() {
        // The success status is set before the adapter check, so the price area shows success even
        // when no totals can be drawn.
        priceState.setStatus(10001);
        if (zcCarAdapter == null) {
            LogUtil.e(TAG, "zcCarAdapter is null");
            return;
        }
        double totalMoney = zcCarAdapter.getTotalMoney();
        double subMoney = zcCarAdapter.getsubMoney();
        // The coupon line shows only for a discount above zero. For example, 5.5 is formatted as
        // "5.50" with the unit after it.
        if (subMoney > 0) {
            couponText.setVisibility(View.VISIBLE);
            couponText.setText(getString(R.string.zc_coupon_des) + CommonUtil.d2s(subMoney, "0.00") + getString(R.string.yuan));
        } else {
            couponText.setVisibility(View.GONE);
        }
        tvTotal.setText(CommonUtil.d2s(totalMoney, "0.00"));
    }

    @Override
    public ZCCarAdapter getCarAdapter() {
        return zcCarAdapter;
    }

    @Override
    public void toOrder() {
        // Opens the order screen through the ARouter path, tagged with the service flag.
        ARouter.getInstance().build("/base/OrderActivity")
                .withString("this_is_service_flag", "service_zhuanche")
                .navigation();
    }

    @Override
    public void onRestart() {
        // Checks coupons only when the restart was not caused by one of this fragment's own
        // screens, then re-arms the check.
        if (canCheck) {
            mPresenter.checkCoupon();
        }
        canCheck = true;
    }

    @Override
    public void handleUnionPayResult(String payResult) {
        // Only the exact result "success" opens the order screen; any other result is ignored.
        if (TextUtils.equals(payResult, "success")) {
            toOrder();
        }
    }

    @Override
    public CarTypeBean getCarBean() {
        return mCarBean;
    }

    @Override
    public void notifyNoComplete() {
        // Forwards the notice with this service's flag only when the host is a MapActivity.
        if (mActivity != null && mActivity instanceof MapActivity) {
            ((MapActivity)mActivity).notifyNoComplete("service_zhuanche");
        }
    }
}
