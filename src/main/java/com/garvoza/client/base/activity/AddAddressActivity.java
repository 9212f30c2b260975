/*
 * Searches for places in the user's saved city as the user types, and asks the presenter to add a
 * tapped place. The city is read once at creation and captured by the text watcher, so every
 * keystroke goes to the presenter's searchInCity with that city and the full current text. The
 * presenter answers through the view callbacks: showSearching and showSites drive the state view
 * and list, the loading methods wrap the add request, and addSucceed closes the screen.
 */
package com.garvoza.client.base.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;

import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R;
import com.garvoza.client.base.adapter.SiteAdapter;
import com.garvoza.client.base.base.MVPActivity;
import com.garvoza.client.base.contract.AddAddressContract;
import com.garvoza.client.base.entry.Site;
import com.garvoza.client.base.model.AddAddressModel;
import com.garvoza.client.base.presenter.AddAddressPresenter;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.lib.widget.MultiStateView;

import java.util.List;

/**
 * Description : 增加地址的操作页面activity, 在当前城市中搜索地点并添加
 *
 */
public class AddAddressActivity extends MVPActivity<AddAddressPresenter, AddAddressModel>
    implements AddAddressContract.AAView, SiteAdapter.OnSiteClickListener {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  /**
   * Search box; each change to its text starts a new city search.
   */
  @BindView(R.id.about_us_activity)
  EditText etAddress;

  private SiteAdapter siteAdapter;

  /**
   * Status view switched by showSearching and showSites to reflect the search progress and result.
   */
  @BindView(R.id.about_us_img)
  MultiStateView stateView;

  @BindView(R.id.tv_web)
  RecyclerView rvView;

  @Override protected int getLayoutResId() {
    return com.garvoza.client.base.R.layout.activity_add_address;
  }

  @Override protected void initOnCreate(Bundle savedInstanceState) {

    setToolbar(toolbar, getString(com.garvoza.client.base.R.string.add_site));
    // Read once with a null default, so later changes to the saved city are not seen here; final
    // so the anonymous watcher can capture it.
    final String myCityName = App.getMyPreferences().getString("city", null);

    siteAdapter = new SiteAdapter();
    siteAdapter.setOnSiteClickListener(this);
    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    rvView.setLayoutManager(manager);
    rvView.setAdapter(siteAdapter);

    etAddress.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {

        // Runs on every edit, including deleting down to an empty string, with no delay or
        // deduplication in this class.
        mPresenter.searchInCity(myCityName, s.toString());
      }
    });
  }

  @Override public void showMsg(String msg) {
    MToast.showToast(this, msg);
  }

  @Override public void showSites(List<Site> sites) {
    // A null list clears the adapter, but an empty list only changes the status and leaves earlier
    // rows in the adapter.
    if (sites == null) {
      stateView.setStatus(10001);
      siteAdapter.clearData();
    } else {
      if (sites.isEmpty()) {
        stateView.setStatus(10005);

      } else {
        stateView.setStatus(10001);
        siteAdapter.setData(sites);
      }
    }
  }

  @Override public void showSearching() {
    stateView.setStatus(10002);
  }

  @Override public void showLoading() {
    loadingShow(true);
  }

  @Override public void dismissLoading() {
    loadingDismiss();
  }

  @Override public void addSucceed() {
    // No result is set, so the caller only sees this screen close.
    finish();
  }

  @Override public void onSiteClick(Site site) {
    // The add outcome comes back through addSucceed on success or showMsg for a message.
    mPresenter.addOneAddress(site);
  }
}
