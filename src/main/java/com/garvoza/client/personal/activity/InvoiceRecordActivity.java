/*
 * Lists the user's invoice records with paging, pull-to-refresh and state views. MoreHelper is
 * built once from the presenter, the state view, the refresh layout, the recycler view and the
 * adapter, and it drives the loading. The presenter's results come back through loadSucceed and
 * loadFail, which pass them to the helper without change.
 */
package com.garvoza.client.personal.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.garvoza.client.base.R;
import com.garvoza.client.base.base.MVPActivity;
import com.garvoza.client.base.base.MoreHelper;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.lib.widget.MultiStateView;
import com.garvoza.client.lib.widget.more.MoreRecyclerView;
import com.garvoza.client.personal.adapter.InvoiceRecordAdapter;
import com.garvoza.client.personal.contract.InvoiceRecordContract;
import com.garvoza.client.personal.entry.InvoiceItem;
import com.garvoza.client.personal.model.InvoiceRecordModel;
import com.garvoza.client.personal.presenter.InvoiceRecordPresenter;

import java.util.List;

/**
 * @Description 发票记录
 */
public class InvoiceRecordActivity extends MVPActivity<InvoiceRecordPresenter, InvoiceRecordModel> implements InvoiceRecordContract.IRView {

    @BindView(com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.more)
    MoreRecyclerView recyclerView;
    @BindView(R.id.stateView)
    MultiStateView stateView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;

    private MoreHelper moreHelper;

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        setToolbar(toolbar, getString(com.garvoza.client.personal.R.string.p_invoice_record));
        InvoiceRecordAdapter adapter = new InvoiceRecordAdapter(this);
        // moreHelper must exist before any presenter callback arrives, since loadFail and
        // loadSucceed use it without a null check.
        moreHelper = new MoreHelper(this, mPresenter, stateView, refreshLayout, recyclerView, adapter);
    }

    @Override
    protected int getLayoutResId() {
        return com.garvoza.client.personal.R.layout.activity_invoice_record;
    }

    @Override
    public void loadFail(boolean isFirst) {
        // isFirst goes to the helper unchanged, so it can tell a failed first load from a failed
        // next page.
        moreHelper.loadFailed(isFirst);
    }

    @Override
    public void loadSucceed(List<InvoiceItem> newlyItems, boolean isLastPage, boolean isFirstPage) {
        moreHelper.loadSucceed(newlyItems, isLastPage, isFirstPage);
    }

    @Override
    public void showMsg(String msg) {
        MToast.showToast(this, msg);
    }
}
