/*
 * Runs the errand map screen: loads errand types through MapPTPresenter into tabs, keeps a start
 * site from showStartAddress and an end site from a picker activity, and on confirm sends them,
 * the memo and the chosen type to PTVerifyActivity. The host's MapPresenter exists only under
 * MapActivity, so every call to it is null-guarded. Loading runs queryErrandType, showTypes,
 * setType, then onSwitch, which resolves the start site and queries drivers and events; onSwitch
 * reruns whenever the fragment is shown again.
 */
package com.garvoza.client.paotui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R;
import com.garvoza.client.base.activity.ChoiceSiteActivity;
import com.garvoza.client.base.activity.LoginActivity;
import com.garvoza.client.base.activity.MapActivity;
import com.garvoza.client.base.activity.UsualSiteActivity;
import com.garvoza.client.base.base.BaseFragment;
import com.garvoza.client.base.behavior.PTBehavior;
import com.garvoza.client.base.behavior.SiteFragment;
import com.garvoza.client.base.entry.Driver;
import com.garvoza.client.base.entry.Event;
import com.garvoza.client.base.entry.Site;
import com.garvoza.client.base.presenter.MapPresenter;
import com.garvoza.client.base.util.Ader;
import com.garvoza.client.base.util.EMUtil;
import com.garvoza.client.lib.http.GsonUtil;
import com.garvoza.client.lib.rxmvp.BasePresenter;
import com.garvoza.client.lib.utils.LogUtil;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.lib.widget.MultiStateView;
import com.garvoza.client.paotui.activity.PTVerifyActivity;
import com.garvoza.client.paotui.contract.MapPTContract;
import com.garvoza.client.paotui.entry.PTTypeV1;
import com.garvoza.client.paotui.model.MapPTModel;
import com.garvoza.client.paotui.presenter.MapPTPresenter;
import com.garvoza.client.paotui.view.FillMemoDialog;

import java.util.List;

/**
 * 跑腿-地图
 */

public class MapPT extends BaseFragment implements SiteFragment, MapPTContract.MPTView, MultiStateView.OnClickStateListener, PTBehavior {
    private static final String TAG = "MapPT";
    /**
     * These request codes tell the site pickers apart in onActivityResult; the end-site and
     * usual-site codes share one branch.
     */
    private static final int RQ_START_SITE = 1;
    private static final int RQ_END_SITE = 2;
    private static final int RQ_END_COLLECT = 3;

    @BindView(R.id.pt_state)
    MultiStateView ptState;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.tv_need)
    TextView tvNeed;
    @BindView(R.id.tv_to_place)
    TextView tvEnd;

    /**
     * The dialog opens with the current memo; an empty result keeps the old text, so the memo can
     * only be replaced, not cleared, here.
     */
    @OnClick(R.id.view_need)
    void fillNeed() {
        new FillMemoDialog(mActivity, tvNeed.getText().toString()).setOnMemoListener(new FillMemoDialog.OnMemoListener() {
            @Override
            public void onMemo(String memo) {
                if (!TextUtils.isEmpty(memo)) {
                    tvNeed.setText(memo);
                }
            }
        }).show();
    }

    @OnClick(R.id.to_end)
    void toEnd() {
        Intent intent = new Intent(mActivity, ChoiceSiteActivity.class);
        startActivityForResult(intent, RQ_END_SITE);
    }

    /**
     * Usual sites need a login; logged-out users only get LoginActivity, started without a result
     * code, so they must tap again.
     */
    @OnClick(R.id.rl_collect_to_place)
    void toEndCollect() {
        if (EMUtil.isLogin()) {
            Intent intent = new Intent(mActivity, UsualSiteActivity.class);
            startActivityForResult(intent, RQ_END_COLLECT);
        } else {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.imv_location)
    void location() {
        if (activityPresenter != null)
            activityPresenter.locateMe(mActivity);
    }

    /**
     * Checks run in order: types loaded, start site known, then an end site only if the selected
     * type's endAddress is set. The whole type list goes as JSON with the index, and endSite may
     * go in as null.
     */
    @OnClick(R.id.ensure)
    void ensure() {
        if (mTypes == null || mTypes.isEmpty()) {
            MToast.showToast(mActivity, com.garvoza.client.paotui.R.string.data_error);
            return;
        }

        if (startSite == null) {
            MToast.showToast(mActivity, com.garvoza.client.paotui.R.string.pt_invalid_start);
            return;
        }

        // An index outside the list falls back to 0.
        int index = typeIndex < mTypes.size() && typeIndex >= 0 ? typeIndex : 0;
        PTTypeV1 typeV1 = mTypes.get(index);
        if (typeV1.endAddress && endSite == null) {
            MToast.showToast(mActivity, com.garvoza.client.paotui.R.string.pt_empty_end);
            return;
        }

        String json = GsonUtil.toJson(mTypes);
        Intent intent = new Intent(mActivity, PTVerifyActivity.class);
        intent.putExtra("types", json);
        intent.putExtra("index", index);
        intent.putExtra("memo", tvNeed.getText().toString());
        intent.putExtra("startSite", startSite);
        intent.putExtra("endSite", endSite);
        startActivity(intent);
    }

    /**
     * Null until showTypes passes a non-empty list; ensure refuses to continue while it is null or
     * empty.
     */
    private List<PTTypeV1> mTypes;
    /**
     * Selected tab position, reset to 0 for each new list and then updated by the tab listener.
     */
    private int typeIndex;

    private MapPTPresenter presenter;
    private MapPresenter activityPresenter;

    /**
     * Set only by showStartAddress with non-zero coordinates; a start picked through RQ_START_SITE
     * just moves the map.
     */
    private Site startSite;
    /**
     * Filled from either end-site picker; it survives tab switches and stays null until one
     * returns a site.
     */
    private Site endSite;

    @Override
    protected void initOnCreateView(ViewGroup container, View view, Bundle savedInstanceState) {
        if (mActivity != null && mActivity instanceof MapActivity)
            activityPresenter = ((MapActivity) mActivity).getActivityPresenter();
        ptState.setOnClickStateListener(this);
        // Status 10002 is set before the type query starts; showTypes sets the next status.
        ptState.setStatus(10002);
        if (activityPresenter != null)
            activityPresenter.setWindowStatus(10002);
        presenter.queryErrandType();
    }

    @Override
    protected int getLayoutResId() {
        return com.garvoza.client.paotui.R.layout.pt_fragment_map;
    }

    @Override
    protected BasePresenter initPresenter() {
        presenter = new MapPTPresenter();
        presenter.setMV(new MapPTModel(), this);
        return presenter;
    }

    /**
     * Null or empty input is logged and the previous list and tabs stay. Existing tabs and
     * listeners are cleared first, so a second load doesn't stack duplicate tabs or callbacks.
     */
    private void setType(List<PTTypeV1> types) {
        if (types == null || types.isEmpty()) {
            LogUtil.e(TAG, "types is empty");
            return;
        }

        mTypes = types;
        // The listener is added after the tabs, so the first tab's automatic selection fires no
        // callback. The first hint and index are therefore set by hand.
        showType(types.get(0));
        typeIndex = 0;
        mTabLayout.removeAllTabs();
        mTabLayout.clearOnTabSelectedListeners();
        for (PTTypeV1 typeV1 : types) {
            TabLayout.Tab tab = mTabLayout.newTab().setText(typeV1.typeName).setTag(typeV1);
            mTabLayout.addTab(tab);
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                PTTypeV1 type = (PTTypeV1) tab.getTag();
                showType(type);
                // Tabs are added in list order, so the tab position is also the index into mTypes.
                typeIndex = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * A null type leaves the hint as it was; an empty endHint falls back to a fixed default
     * prompt.
     */
    private void showType(PTTypeV1 typeV1) {
        if (typeV1 != null) {
            tvEnd.setHint(TextUtils.isEmpty(typeV1.endHint) ? "请输入终点" : typeV1.endHint);
        }
    }

    @Override
    public void showMsg(String msg) {
        MToast.showToast(getContext(), msg);
    }

    @Override
    public void showDriver(List<Driver> drivers) {
        if (activityPresenter != null)
            activityPresenter.showDrivers(drivers, "service_paotui");
    }

    /**
     * A null site or any zero coordinate is rejected and the old start site kept, e.g. latitude
     * 39.1 with longitude 0. A valid site is stored and drives the nearby-driver query.
     */
    @Override
    public void showStartAddress(Site site) {
        if (site == null || site.latitude == 0 || site.longitude == 0) {
            LogUtil.e(TAG, "pt location is error");
            return;
        }

        startSite = site;
        presenter.queryNearDrivers(site.latitude, site.longitude);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onSwitch();
        }
    }

    @Override
    public void showTypes(List<PTTypeV1> types) {
        // null sets status 10004, the only state onClickState retries from; an empty list sets
        // 10005 and leaves tabs unchanged; anything else sets 10001, builds the tabs and runs
        // onSwitch.
        if (types == null) {
            ptState.setStatus(10004);
        } else if (types.isEmpty()) {
            ptState.setStatus(10005);
        } else {
            ptState.setStatus(10001);
            setType(types);
            onSwitch();
        }
    }

    @Override
    public void onClickState(int state, View view) {
        // Clicks in other states do nothing; the retry repeats the first load's status and query.
        if (state == 10004) {
            ptState.setStatus(10002);
            presenter.queryErrandType();
        }
    }

    @Override
    public void choiceStartSite() {
        Intent intent = new Intent(mActivity, ChoiceSiteActivity.class);
        startActivityForResult(intent, RQ_START_SITE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            LogUtil.e(TAG, "request fail");
            return;
        }

        if (data == null) {
            LogUtil.e(TAG, "request fail, intent data is null");
            return;
        }

        switch (requestCode) {
            case RQ_START_SITE:
                // The picked start site isn't stored in startSite here; it is only passed to
                // updateMapStatus as coordinates.
                Site site = data.getParcelableExtra("this is site flag");
                if (activityPresenter != null)
                    activityPresenter.updateMapStatus(site.latitude, site.longitude);
                break;
            case RQ_END_SITE:
            case RQ_END_COLLECT:
                // Both pickers return the site under the same extra key; the label only changes
                // when a site came back.
                endSite = data.getParcelableExtra("this is site flag");
                if (endSite != null)
                    tvEnd.setText(endSite.name);
                break;
        }
    }

    @Override
    public void showEvents(List<Event> events) {
        Ader ader = new Ader(this, "paotui", events);
        ader.show();
    }

    /**
     * Prefers the start site the activity already knows; without one it asks locateMe for a fix
     * instead. Events are queried even when there is no activity presenter.
     */
    private void onSwitch() {
        if (activityPresenter != null) {
            activityPresenter.setWindowStatus(10002);
            Site site = activityPresenter.getStartSite();
            if (site != null)
                showStartAddress(site);
            else
                activityPresenter.locateMe(mActivity);
        }
        presenter.queryEvent();
    }
}
