/*
 * Screen that lists the user's collected drivers in a vertical RecyclerView, with the presenter
 * doing the loading. The activity asks the presenter for the list on create and again on each
 * restart. The presenter answers through showEmploys, switchState or showMsg. A delete from the
 * adapter's listener asks the presenter to remove that driver by id, and tapping the state view
 * while it shows status 10004 repeats the query.
 */
package com.garvoza.client.zhuanche.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R;
import com.garvoza.client.base.base.MVPActivity;
import com.garvoza.client.base.entry.Driver;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.lib.widget.MultiStateView;
import com.garvoza.client.zhuanche.adapter.CollectAdapter;
import com.garvoza.client.zhuanche.contract.CollectContract;
import com.garvoza.client.zhuanche.model.CollectModel;
import com.garvoza.client.zhuanche.presenter.CollectPresenter;

import java.util.List;

@Route(path = "/zhuanche/CollectDriverActivity")
public class CollectDriverActivity extends MVPActivity<CollectPresenter, CollectModel> implements CollectContract
        .CCView, MultiStateView.OnClickStateListener, CollectAdapter.OnCollectListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.about_us_img)
    MultiStateView stateView;
    @BindView(R.id.btn_commit)
    RecyclerView rvCollect;

    private CollectAdapter adapter;


    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        setToolbar(toolbar, getString(R.string.zc_collect));
        stateView.setOnClickStateListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCollect.setLayoutManager(manager);
        adapter = new CollectAdapter(this);
        adapter.setOnCollectListener(this);
        rvCollect.setAdapter(adapter);
        // The first load is started only after the adapter is attached, so showEmploys always has
        // an adapter to fill.
        mPresenter.queryEmploy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloading on restart brings back a list that reflects changes made on other screens
        // while this one was stopped.
        mPresenter.queryEmploy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.zc_activity_collect_driver;
    }

    @Override
    public void showMsg(String msg) {
        MToast.showToast(this, msg);
    }

    @Override
    public void showEmploys(List<Driver> employs) {
        // The state view is switched before the data is set, so the list is showing when the
        // adapter fills it.
        stateView.setStatus(10001);
        adapter.setData(employs);
    }

    @Override
    public void switchState(int state) {
        stateView.setStatus(state);
    }

    @Override
    public void onClickState(int state, View v) {
        // A tap in any status other than 10004 is ignored, so only that status leads to a retry.
        if (state == 10004) {
            mPresenter.queryEmploy();
        }
    }


    @Override
    public void onDelete(Driver driver) {
        // A null driver is ignored. Removal is keyed by driverId alone, and any refresh of the
        // list is left to the presenter's callbacks.
        if (driver != null)
            mPresenter.removeEmploy(driver.driverId);
    }
}
