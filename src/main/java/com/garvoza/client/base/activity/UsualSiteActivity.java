/*
 * Lists the user's saved addresses and lets them add, delete or pick one. The presenter is driven
 * through queryAddress and removeAddress, while showCollectAddress, switchState and showMsg are
 * the contract's view callbacks. A MultiStateView displays the current status, and its retry click
 * reloads the list. Picking an address returns it to the caller as a Site result and closes the
 * screen.
 */
package com.garvoza.client.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvoza.client.base.adapter.UsualSiteAdapter;
import com.garvoza.client.base.base.MVPActivity;
import com.garvoza.client.base.contract.UsualSiteContract;
import com.garvoza.client.base.entry.AddressInfo;
import com.garvoza.client.base.entry.Site;
import com.garvoza.client.base.model.UsualSiteModel;
import com.garvoza.client.base.presenter.UsualSitePresenter;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.lib.widget.MultiStateView;
import com.garvoza.client.paotui.R;

import java.util.List;

//常用地址
public class UsualSiteActivity extends MVPActivity<UsualSitePresenter, UsualSiteModel> implements
        UsualSiteContract.USView, MultiStateView.OnClickStateListener, UsualSiteAdapter.OnUsualSiteListener {
    @BindView(com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R.id.about_us_img)
    MultiStateView stateView;
    @BindView(R.id.time_fee)
    RecyclerView rvSite;

    private UsualSiteAdapter adapter;

    @OnClick(R.id.time_money)
    void addSite() {
        startActivity(new Intent(this, AddAddressActivity.class));
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        setToolbar(toolbar, getString(com.garvoza.client.base.R.string.usual_site));
        stateView.setOnClickStateListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvSite.setLayoutManager(manager);
        adapter = new UsualSiteAdapter();
        adapter.setOnUsualSiteListener(this);
        rvSite.setAdapter(adapter);
        // Initial load; the adapter stays empty until showCollectAddress delivers a list.
        mPresenter.queryAddress();
    }

    @Override
    protected int getLayoutResId() {
        return com.garvoza.client.base.R.layout.activity_usual_site;
    }

    @Override
    public void onClickState(int state, View view) {
        // 10004: error state, retry loading
        if (state == 10004) {
            mPresenter.queryAddress();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads on every return, which picks up addresses added on the add-address screen.
        mPresenter.queryAddress();
    }

    @Override
    public void showMsg(String msg) {
        MToast.showToast(this, msg);
    }

    @Override
    public void showCollectAddress(List<AddressInfo> addressInfos) {
        // Puts the state view into status 10001 before filling the adapter with the new list.
        stateView.setStatus(10001);
        adapter.setData(addressInfos);
    }

    @Override
    public void switchState(int state) {
        stateView.setStatus(state);
    }

    @Override
    public void onDelete(AddressInfo info) {
        // Deletion is requested by the address id only.
        if (info != null) {
            mPresenter.removeAddress(info.id);
        }
    }

    @Override
    public void onClick(AddressInfo info) {
        if (info != null) {
            // Converts the address to a Site: the short address becomes the name, addressDetail
            // becomes the address, and the coordinates carry over. The caller reads it from the
            // "this is site flag" extra with RESULT_OK.
            Site site = new Site();
            site.name = info.address;
            site.address = info.addressDetail;
            site.latitude = info.latitude;
            site.longitude = info.longitude;
            Intent intent = new Intent();
            intent.putExtra("this is site flag", site);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
