/*
 * Lets the user pick a place either by keyword search in a city or by moving a map whose settled
 * centre is sent to the presenter for reverse geocoding. The presenter fills the list through
 * showSites, and tapping a site with nonzero coordinates returns it to the caller as a result
 * extra. Two intent extras pick the mode: SEARCH_KEYWORD starts an immediate search and turns off
 * map-driven lookups, while LOCATION_CITY_NAME locks the city label and moves the map to that
 * city. The city can also be changed through CityNameActivity; the presenter's toCity answers with
 * toNewCity, which animates the map. The embedded map view receives each activity lifecycle call.
 */
package com.garvoza.client.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvoza.client.base.adapter.SiteAdapter;
import com.garvoza.client.base.base.MVPActivity;
import com.garvoza.client.base.contract.ChoiceSiteContract;
import com.garvoza.client.base.entry.Site;
import com.garvoza.client.base.model.ChoiceSiteModel;
import com.garvoza.client.base.presenter.ChoiceSitePresenter;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.mapapi.map.ELocationData;
import com.garvoza.client.lib.mapapi.map.EMap;
import com.garvoza.client.lib.mapapi.map.EMapStatus;
import com.garvoza.client.lib.mapapi.map.EMapView;
import com.garvoza.client.lib.mapapi.model.ELatLng;
import com.garvoza.client.lib.utils.LogUtil;
import com.garvoza.client.lib.utils.SysUtil;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.lib.widget.MultiStateView;
import com.garvoza.client.personal.R;

import java.util.List;

/**
 * Description : 选择一个地点的list列表, 和地图一起使用
 *
 */
public class ChoiceSiteActivity extends MVPActivity<ChoiceSitePresenter,
        ChoiceSiteModel> implements ChoiceSiteContract.CSCView, SiteAdapter.OnSiteClickListener,
        EMapView.OnEMapReadyCallback, EMap.OnEMapStatusChangeListener {

  private static final String TAG = "ChoiceSiteActivity";
  /**
   * Intent extra keys the caller uses to choose the starting mode.
   */
  public static final String SEARCH_KEYWORD = "search_keyword";
  public static final String LOCATION_CITY_NAME = "location_city_name";
  /**
   * Zoom applied only when the map is centred on the stored device location.
   */
  private static final int DEFAULT_ZOOM_LEVEL = 15;
  /**
   * Request code matched in onActivityResult for the city picker.
   */
  private static final int REQUEST_CITY_NAME = 1;
  @BindView(R.id.state_view)
  MultiStateView stateView;

  @BindView(R.id.map_view)
  EMapView mMapView;
  @BindView(R.id.rv)
  RecyclerView rvView;

  @BindView(R.id.et_search)
  EditText etSearch;

  @BindView(R.id.tv_city)
  TextView tvCityName;
  @BindView(R.id.cancel_search)
  View cancelSearch;
  @BindView(R.id.map_container)
  View mapContainer;

  private EMap eMap;
  private SiteAdapter siteAdapter;
  /**
   * When non-empty, moving the map never triggers a reverse geocode, both in onMapReady and
   * onMapStatusChangeFinish.
   */
  private String searchKeyword;
  private String locationCityName;

  @Override protected int getLayoutResId() {
    return com.garvoza.client.base.R.layout.activity_choice_site;
  }

  @Override protected void initOnCreate(Bundle savedInstanceState) {

    searchKeyword = getIntent().getStringExtra(SEARCH_KEYWORD);
    //查询点所在的城市
    locationCityName = getIntent().getStringExtra(LOCATION_CITY_NAME);

    siteAdapter = new SiteAdapter();
    siteAdapter.setOnSiteClickListener(this);
    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    rvView.setLayoutManager(manager);
    rvView.setAdapter(siteAdapter);

    // The list shows the searching state until the first showSites call.
    showSearching();
    // Map settings and the first camera move wait for onMapReady.
    mMapView.setOnEMapReadyCallback(this);

      etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
          @Override
          public void onFocusChange(View v, boolean hasFocus) {
              // Focus hides the map and shows the cancel control; only cancel() reverses this.
              if(hasFocus){
                  mapContainer.setVisibility(View.GONE);
                  cancelSearch.setVisibility(View.VISIBLE);
              }
          }
      });

    etSearch.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        // Uses whatever the city label shows, so after a city switch later searches go to the new
        // city.
        mPresenter.searchInCity(tvCityName.getText().toString(), s.toString());
      }
    });

    //当前城市
    String currentCity = App.getMyPreferences().getString("city", "");

    // Keyword mode searches at once in the saved city; location mode shows the given city;
    // otherwise the label shows the saved city and results come from the map.
    if (!TextUtils.isEmpty(searchKeyword)) {

      tvCityName.setText(currentCity);
      mPresenter.searchInCity(tvCityName.getText().toString(), searchKeyword);
    } else if (!TextUtils.isEmpty(locationCityName)) {

      tvCityName.setText(locationCityName);
      // Hidden and disabled so the city picker cannot be opened for a fixed location city.
      tvCityName.setVisibility(View.GONE);
      tvCityName.setEnabled(false);

    } else {

      tvCityName.setText(currentCity);
    }
  }

  @Override protected void onStart() {
    super.onStart();
    mMapView.onStart();
  }

    @OnClick(R.id.cancel_search)
    void cancel(){
        mapContainer.setVisibility(View.VISIBLE);
        cancelSearch.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(),0);
        etSearch.clearFocus();
        // Clearing the text fires afterTextChanged, so an empty-keyword search is requested before
        // recoverReverse runs.
        etSearch.setText(null);
        mPresenter.recoverReverse();
    }

  @Override protected void onResume() {
    super.onResume();
    mMapView.onResume();
  }

  @Override protected void onPause() {
    // The map is paused and destroyed before the superclass call, while start, resume, stop and
    // low memory reach it after.
    mMapView.onPause();
    super.onPause();
  }

  @Override protected void onStop() {
    super.onStop();
    mMapView.onStop();
  }

  @Override protected void onDestroy() {
    mMapView.onDestroy();
    super.onDestroy();
  }

  @Override public void onLowMemory() {
    super.onLowMemory();
    mMapView.onLowMemory();
  }

  @Override public void showSites(java.util.List<Site> sites) {
    // Null and empty are treated alike here; the adapter keeps its previous rows.
    if (sites == null || sites.isEmpty()) {
      stateView.setStatus(10005);
    } else {
      stateView.setStatus(10001);
      siteAdapter.setData(sites);
    }
  }

  @Override public void showSearching() {
    stateView.setStatus(10002);
  }

  @Override public void showMsg(String msg) {
    MToast.showToast(this, msg);
  }

  @Override public void onSiteClick(Site site) {

    // A null site or one with latitude or longitude exactly 0.0 sets no result, so the caller
    // receives the default RESULT_CANCELED while the screen still closes.
    if (site != null && site.latitude != 0.0 && site.longitude != 0.0) {

      Intent intent = new Intent();
      // The caller must read the site with this exact key.
      intent.putExtra("this is site flag", site);

      setResult(Activity.RESULT_OK, intent);
    }
    finish();
  }

  @OnClick(R.id.tv_city)
  void toCity() {

    Intent intent = new Intent(this, CityNameActivity.class);
    startActivityForResult(intent, REQUEST_CITY_NAME);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Cancelled or empty returns from the picker are logged and ignored.
    if (resultCode != Activity.RESULT_OK) {
      LogUtil.e(TAG, "resultCode -->" + resultCode);
      return;
    }

    if (data == null) {

      LogUtil.e(TAG, "data is null");
      return;
    }

    switch (requestCode) {

      case REQUEST_CITY_NAME:

        String cityName = data.getStringExtra("city_name");
        switchCityName(cityName);
        break;
    }
  }

  private void switchCityName(String cityName) {

    // Empty names and the city already shown are ignored, so toCity is asked only for a real
    // change.
    if (!TextUtils.isEmpty(cityName) && !TextUtils.equals(cityName, tvCityName.getText())) {

      tvCityName.setText(cityName);

      mPresenter.toCity(cityName);
    }
  }

  @Override public void toNewCity(String cityName, ELatLng cityCenterLatLng) {

    // The status is reset even when the map cannot move; the map moves only once it is ready and a
    // centre was given.
    stateView.setStatus(10001);
    if (eMap != null && cityCenterLatLng != null) {

      eMap.animateLatLng(cityCenterLatLng.latitude, cityCenterLatLng.longitude);
    }
  }

  @Override public void onMapReady(EMap eMap) {

    if (mMapView == null) {

      LogUtil.e(TAG, "mapView is null");
      return;
    }
    mMapView.setMyLocationEnabled(true)
        .setZoomControlsEnabled(false)
        .setMyLocationButtonEnabled(false)
        .setBuildingsEnabled(true)
        .setCompassEnabled(false)
        .setTiltGesturesEnabled(true)
        .setRotateGesturesEnabled(false);

    // If no map arrives, eMap stays null and later toNewCity calls will not move the map.
    if (eMap == null) {

      LogUtil.e(TAG, "EMap is null !");
      return;
    }
    this.eMap = eMap;
    eMap.setOnMapStatusChangeListener(this);

    SharedPreferences sp = App.getMyPreferences();
    String currentCity = sp.getString("city", "");

    // With an empty saved city, contains("") is true, so this branch is skipped and the stored
    // coordinates are used instead.
    if (!TextUtils.isEmpty(locationCityName)
        && !locationCityName.contains(currentCity)) {
      LogUtil.d(TAG, "switch a city");
      // The label already shows this city (onCreate), so the map is moved here directly.
      mPresenter.toCity(locationCityName);
    } else {
      // Stored as floats with a 0 default, so without a saved fix the map centres on 0,0.
      double lat = sp.getFloat("lat", 0);
      double lng = sp.getFloat("lng", 0);
      float direction = sp.getFloat("direction", 0);

      // In keyword mode no reverse geocode is started here; the map is still centred on the stored
      // location.
      if (TextUtils.isEmpty(searchKeyword)
          && !TextUtils.equals("this_is_baidu_mapview", "this_is_google_mapview")) {

        mPresenter.startReverseGeoCode(lat, lng);
      }

      ELocationData locData =
          new ELocationData.Builder().direction(direction).latitude(lat).longitude(lng).build();
      eMap.setMyLocationData(locData);
      eMap.setZoomLevel(DEFAULT_ZOOM_LEVEL);
      eMap.animateLatLng(lat, lng);
    }
  }

  @Override public void onMapStatusChangeStart(EMapStatus mapStatus) {

  }

  @Override public void onMapStatusChange(EMapStatus mapStatus) {

  }

  @Override public void onMapStatusChangeFinish(EMapStatus mapStatus) {

    // Runs once per finished move; offline it only shows a network error toast.
    if (SysUtil.isNetworkConnected(this)) {

      double centerLat = mapStatus.target.latitude;
      double centerLng = mapStatus.target.longitude;

      if (TextUtils.isEmpty(searchKeyword)) {

        mPresenter.startReverseGeoCode(centerLat, centerLng);
      }
    } else {

      MToast.showToast(this, com.garvoza.client.base.R.string.net_error);
    }
  }
}
