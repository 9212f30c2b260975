/*
 * Lists gas stations with paging and pull-to-refresh, filtered by oil number, brand and a
 * privilege switch. Loading starts with a brand query. queryBrandResult builds the brand filter,
 * pushes the current filters and the stored lat/lng into the presenter, and only then creates the
 * MoreHelper that drives paging. One filter panel and one adapter are shared by the oil-number and
 * brand tabs, and isNo and isBrand record which tab is open. A failed brand query sets brandError,
 * so later retries call queryBrand again instead of refreshData.
 */
package com.garvoza.client.gasstation.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.garvoza.client.base.activity.LoginActivity;
import com.garvoza.client.base.base.BaseFragment;
import com.garvoza.client.base.base.MoreHelper;
import com.garvoza.client.base.util.EMUtil;
import com.garvoza.client.gasstation.R;
import com.garvoza.client.gasstation.activity.GasDetailActivity;
import com.garvoza.client.gasstation.adapter.GasFiltrateAdapter;
import com.garvoza.client.gasstation.adapter.StationAdapter;
import com.garvoza.client.gasstation.contract.GasContract;
import com.garvoza.client.gasstation.entry.FiltrateData;
import com.garvoza.client.gasstation.entry.GasStation;
import com.garvoza.client.gasstation.model.GasModelImpl;
import com.garvoza.client.gasstation.presenter.GasPresenter;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.rxmvp.BasePresenter;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.lib.widget.MultiStateView;
import com.garvoza.client.lib.widget.more.MoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 加油fragment
 */
public class GasFragment extends BaseFragment implements GasContract.GasView, MultiStateView.OnClickStateListener,GasFiltrateAdapter.OnFiltrateClickListener, StationAdapter.OnStationClickListener {

  @BindView(R.id.recharge_detail) MultiStateView stateView;
  @BindView(R.id.fee_explain) SwipeRefreshLayout refreshLayout;
  @BindView(R.id.exit) MoreRecyclerView moreView;
  //筛选面板
  @BindView(R.id.edit_search) View filtrate;
  @BindView(R.id.map_container) View brandView;
  //选择品牌或编号
  @BindView(R.id.et_search) TextView tvNo;
  @BindView(R.id.map_view) TextView tvBrand;
  @BindView(R.id.cancel_search) ImageView imvNo;
  @BindView(R.id.pointer_bg) ImageView imvBrand;
  //筛选列表
  @BindView(R.id.rv_city) RecyclerView rvFiltrate;


  private GasPresenter mPresenter;
  /**
   * This stays null until queryBrandResult gets a non-null list, and refresh() does nothing while
   * it is null.
   */
  private MoreHelper moreHelper;
  private boolean privilege;
  /**
   * brand and gasNum hold the tag of the chosen filter entry; the "all" entries carry a null tag.
   */
  private String brand;
  private String gasNum;
  /**
   * Set only when the brand query returned null; refresh and the error-state retry then query
   * brands again.
   */
  private boolean brandError;
  //筛选分类
  private List<FiltrateData> oilList = new ArrayList<>();
  private List<FiltrateData> brandList = new ArrayList<>();
  private GasFiltrateAdapter filtrateAdapter;
  /**
   * lat and lng are read once from preferences in initOnCreateView and are 0 when nothing is
   * stored.
   */
  private float lng;
  private float lat;
  //筛选状态
  private boolean isNo;
  private boolean isBrand;

  @OnCheckedChanged(R.id.keep_order)
  void only(boolean isChecked) {
    privilege = isChecked;
    refresh();
  }

  @OnClick(R.id.oil_no)
  void selectNo() {
    // The brand tab is always deselected, then the number tab toggles; for example, a second tap
    // while its panel is open sets isNo to false and hides the panel.
    isBrand = false;
    setState(isBrand,tvBrand,imvBrand);
    setState(!isNo,tvNo,imvNo);
    isNo = !isNo;
    // The shared adapter is refilled only when the panel opens; closing it leaves the list as it
    // was.
    if (isNo) filtrateAdapter.setListData(oilList);
    showFiltrate(isNo);
  }

  @OnClick(R.id.fee_text)
  void selectBrand() {
    // This mirrors selectNo, with the roles of the number and brand tabs swapped.
    isNo = false;
    setState(isNo,tvNo,imvNo);
    setState(!isBrand,tvBrand,imvBrand);
    isBrand = !isBrand;
    if (isBrand) filtrateAdapter.setListData(brandList);
    showFiltrate(isBrand);
  }

  @OnCheckedChanged(R.id.keep_order)
  void isOnly(boolean isChecked) {
    cancelSelect();
  }

  @OnClick(R.id.current_location)
  void hide() {
    cancelSelect();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.gas_fragment;
  }

  @Override
  protected void initOnCreateView(ViewGroup container, View view, Bundle savedInstanceState) {
    // The spinner starts at once because the brand query runs before any station load.
    refreshLayout.setRefreshing(true);
    stateView.setOnClickStateListener(this);
    SharedPreferences sp = App.getMyPreferences();
    lat = sp.getFloat("lat", 0);
    lng = sp.getFloat("lng", 0);
    initGasFiltrate();
    mPresenter.queryBrand();
  }

  @Override
  protected BasePresenter initPresenter() {
    mPresenter = new GasPresenter();
    mPresenter.setMV(new GasModelImpl(), this);
    return mPresenter;
  }

  /**
   * 初始化筛选adapter
   */
  private void initGasFiltrate() {
    // Entry 0 is preselected with a null tag, meaning no oil-number filter; the other tags become
    // gasNum when picked.
    oilList.add(new FiltrateData("全部",null,true));
    oilList.add(new FiltrateData("-10#柴油","-10",false));
    oilList.add(new FiltrateData("-20#柴油","-20",false));
    oilList.add(new FiltrateData("0#柴油","0",false));
    oilList.add(new FiltrateData("90#汽油","90",false));
    oilList.add(new FiltrateData("92#汽油","92",false));
    oilList.add(new FiltrateData("93#汽油","93",false));
    oilList.add(new FiltrateData("95#汽油","95",false));
    oilList.add(new FiltrateData("97#汽油","97",false));
    oilList.add(new FiltrateData("98#汽油","98",false));
    oilList.add(new FiltrateData("天然气","天然气",false));
    LinearLayoutManager manager = new LinearLayoutManager(mActivity);
    // Auto-measure lets the list size itself to its content inside the panel.
    manager.setAutoMeasureEnabled(true);
    rvFiltrate.setLayoutManager(manager);
    filtrateAdapter = new GasFiltrateAdapter();
    rvFiltrate.setAdapter(filtrateAdapter);
    filtrateAdapter.setListener(this);
  }

  @Override
  public void showMsg(String msg) {
    MToast.showToast(mActivity, msg);
  }

  @Override
  public void loadFail(boolean isFirst) {
    moreHelper.loadFailed(isFirst);
  }

  @Override
  public void loadSucceed(List<GasStation> newlyItems, boolean isLastPage, boolean isFirstPage) {
    moreHelper.loadSucceed(newlyItems, isLastPage, isFirstPage);
  }

  @Override
  public void queryBrandResult(List<String> brandList) {
    // There are three outcomes here. A non-empty list fills the brand entries and enables the tab.
    // An empty list disables the tab but still goes on to load stations. A null list disables the
    // tab, marks brandError and shows state 10004 without loading.
    brandError = false;
    if (brandList != null && !brandList.isEmpty()) {
      for (String s : brandList) {
        FiltrateData data = new FiltrateData();
        data.tag = s;
        data.name = s;
        this.brandList.add(data);
      }
      // The "全部品牌" entry is inserted at index 0 after the loop, so it stays first in the list.
      FiltrateData data = new FiltrateData("全部品牌",null,true);
      this.brandList.add(0,data);
      brandView.setEnabled(true);
    } else {
      brandView.setEnabled(false);
      if (brandList==null){ //加载tag的时候 接口报错
          brandError=true;
          if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
          //错误状态
          stateView.setStatus(10004);
          return;
      }
    }
    mPresenter.setParameter(brand, gasNum, privilege, lat, lng);
    StationAdapter adapter = new StationAdapter();
    adapter.setOnStationClickListener(this);
    // Creating MoreHelper here is what lets refresh() reload from now on.
    this.moreHelper = new MoreHelper(mActivity, mPresenter, stateView, refreshLayout, moreView, adapter);
  }

  @Override
  public void onClickState(int state, View view) {
    //点击错误状态后重新加载
    if (state == 10004) {
      // 10004 is the error state set in queryBrandResult; the view is switched to 10001 and the
      // spinner restarted before the retry.
      stateView.setStatus(10001);
      refreshLayout.setRefreshing(true);
      // The retry repeats whichever step failed: the brand query if brands never loaded, otherwise
      // a station refresh.
      if (brandError){
        mPresenter.queryBrand();
      }else {
        mPresenter.refreshData();
      }
    }
  }

  @Override public boolean onKeyBack() {
    boolean handled = false;
    // The back key closes an open filter panel first and reports the key as handled only in that
    // case.
    if (filtrate.getVisibility() == View.VISIBLE){
      cancelSelect();
      handled = true;
    }
    return handled;
  }

  /**
   * 取消选择
   */
  private void cancelSelect(){
    isBrand = false;
    isNo = false;
    setState(isBrand,tvBrand,imvBrand);
    setState(isNo,tvNo,imvNo);
    showFiltrate(false);
  }

  private void refresh(){
    if (brandError){
      // While brandError is set, any filter change retries the brand query, and its result then
      // applies the current filters.
      mPresenter.queryBrand();
    }else {
      // Still loading brands: queryBrandResult applies the new filters.
      if (moreHelper == null) return;
      mPresenter.setParameter(brand, gasNum, privilege, lat, lng);
      stateView.setStatus(10001);
      refreshLayout.setRefreshing(true);
      mPresenter.refreshData();
    }
  }

  /**
   * 是否显示分类
   * @param show
   */
  private void showFiltrate(boolean show) {
    if (show){
      // The visibility checks make repeated calls do nothing, so the in or out animation plays
      // only on a real change.
      if (filtrate.getVisibility() != View.VISIBLE) {
        filtrate.setVisibility(View.VISIBLE);
        filtrate.startAnimation(AnimationUtils.loadAnimation(mActivity,R.anim.gas_in2));
        filtrate.setEnabled(true);
      }
    }else {
      if (filtrate.getVisibility() == View.VISIBLE) {
        filtrate.setEnabled(false);
        filtrate.setVisibility(View.GONE);
        filtrate.startAnimation(AnimationUtils.loadAnimation(mActivity,R.anim.gas_out));
      }
    }
  }

  private void setState(boolean selected, TextView text, ImageView arrow) {
    if (selected) {
      // Selected tabs use orange text and gas_arrow2; the others use black at alpha 148 (about
      // 58%) with gas_arrow.
      text.setTextColor(Color.rgb(253, 95, 18));
      arrow.setImageResource(R.mipmap.gas_arrow2);
    } else {
      text.setTextColor(Color.argb(148, 0, 0, 0));
      arrow.setImageResource(R.mipmap.gas_arrow);
    }
  }

  @Override
  public void onFiltrateClick(FiltrateData data) {
    // The open tab decides which filter the clicked entry sets, and a reload happens only when the
    // entry's name differs from that tab's current text.
    if (isNo){
      if (!TextUtils.equals(data.name,tvNo.getText())) {
        tvNo.setText(getString(R.string.gas_no)+data.name);
        gasNum = data.tag;
        refresh();
      }
    }else if (isBrand){
      if (!TextUtils.equals(data.name,tvBrand.getText())) {
        tvBrand.setText(data.name);
        brand = data.tag;
        refresh();
      }
    }
    // The panel closes after every pick, including one that changed nothing.
    cancelSelect();
  }

  @Override
  public void onStationClick(GasStation gasStation) {
    // A user who is not logged in is sent to LoginActivity instead of the detail page.
    if (!EMUtil.isLogin()){
      Intent intent = new Intent(mActivity, LoginActivity.class);
      startActivity(intent);
    }else {
      Intent intent = new Intent(mActivity, GasDetailActivity.class);
      intent.putExtra("gasStationId", gasStation.gsId);
      intent.putExtra("distanceStr", gasStation.distanceStr);
      // The first price entry's gasNum goes along as gasNumber; with no prices, that extra is left
      // out.
      if (gasStation.priceList != null && !gasStation.priceList.isEmpty()) {
        intent.putExtra("gasNumber", gasStation.priceList.get(0).gasNum);
      }
      startActivity(intent);
    }
  }
}
