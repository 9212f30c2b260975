/*
 * Lists account records in a paged, pull-to-refresh list and opens a detail screen for a tapped
 * record. The presenter and model come from the MVPActivity base. MoreHelper ties the presenter,
 * state view, refresh layout, recycler and adapter together. The presenter's results arrive
 * through loadSucceed and loadFail, which forward them to MoreHelper along with whether the load
 * was a refresh.
 */
package com.garvoza.client.personal.activity;

import android.content.Intent;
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
import com.garvoza.client.personal.adapter.AccountAdapter;
import com.garvoza.client.personal.contract.AccountContract;
import com.garvoza.client.personal.entry.AccountItem;
import com.garvoza.client.personal.model.AccountModel;
import com.garvoza.client.personal.presenter.AccountPresenter;

import java.util.List;

public class AccountActivity extends MVPActivity<AccountPresenter, AccountModel> implements AccountContract.AView, AccountAdapter.OnAccountClickListener {


    @BindView(com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.stateView) MultiStateView stateView;
    @BindView(R.id.refresh) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.more) MoreRecyclerView recyclerView;

    private MoreHelper moreHelper;

    @Override
    protected int getLayoutResId() {
        return com.garvoza.client.personal.R.layout.activity_account;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        setToolbar(toolbar, getString(com.garvoza.client.personal.R.string.p_account));
        AccountAdapter adapter = new AccountAdapter(this);
        adapter.setOnAccountClickListener(this);
        // moreHelper is created here and used by the load callbacks, so those callbacks rely on
        // initOnCreate having run first.
        moreHelper = new MoreHelper(this, mPresenter, stateView, refreshLayout, recyclerView, adapter);
    }

    @Override
    public void loadFail(boolean refresh) {
        moreHelper.loadFailed(refresh);
    }

    @Override
    public void loadSucceed(List<AccountItem> list, boolean isLastPager, boolean refresh) {
        moreHelper.loadSucceed(list, isLastPager, refresh);
    }

    @Override
    public void showMsg(String msg) {
        MToast.showToast(this, msg);
    }

    @Override
    public void onAccountClick(AccountItem accountItem) {
        // The tapped item is passed as a Parcelable extra under the key "accountItem", and
        // AccountDetailActivity reads it back with the same key. A null item opens nothing.
        if (accountItem != null) {
            Intent intent = new Intent(this, AccountDetailActivity.class);
            intent.putExtra("accountItem", accountItem);
            startActivity(intent);
        }
    }
}
