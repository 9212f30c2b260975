/*
 * Shows the list of evaluations for one gas station, delivered page by page. The station id is
 * read from the launching intent and stored on the presenter before a MoreHelper is built around
 * the state view, swipe-refresh layout, recycler view and adapter. After that, the presenter
 * reports each result through loadSucceed or loadFail, and both hand it unchanged to that helper,
 * which owns the list and its loading states.
 */
package com.garvoza.client.gasstation.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.garvoza.client.base.base.MVPActivity;
import com.garvoza.client.base.base.MoreHelper;
import com.garvoza.client.gasstation.R;
import com.garvoza.client.gasstation.adapter.EvaluateAdapter;
import com.garvoza.client.gasstation.contract.GasEvaluateContract;
import com.garvoza.client.gasstation.entry.GasEvaluate;
import com.garvoza.client.gasstation.model.GasEvaluateModelImpl;
import com.garvoza.client.gasstation.presenter.GasEvaluatePresenter;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.lib.widget.MultiStateView;
import com.garvoza.client.lib.widget.more.MoreRecyclerView;

import java.util.List;

/**
 * 加油站评价详情
 */

public class GasMoreEvaluateActivity extends MVPActivity<GasEvaluatePresenter, GasEvaluateModelImpl> implements GasEvaluateContract.GasEvaluateView{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recharge_detail)
    MultiStateView stateView;
    @BindView(R.id.fee_explain)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.exit)
    MoreRecyclerView recyclerView;

    private MoreHelper moreHelper;

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        setToolbar(toolbar, getString(R.string.gas_new_evaluate));
        // The id defaults to 0 when the extra is absent. It is stored before the helper is built,
        // so any request the helper starts from its constructor already carries the station id.
        mPresenter.mGasId = getIntent().getLongExtra("mGasId", 0);
        EvaluateAdapter adapter = new EvaluateAdapter(this);
        // The helper keeps the adapter passed here, and every later page result goes through it.
        moreHelper = new MoreHelper(this, mPresenter, stateView, refreshLayout, recyclerView, adapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gas_more_evaluate;
    }

    @Override
    public void showMsg(String msg) {
        MToast.showToast(this, msg);
    }

    @Override
    public void loadFail(boolean isFirst) {
        // isFirst is passed through unchanged, so the helper can treat a failed first load
        // differently from a failed later page.
        moreHelper.loadFailed(isFirst);
    }

    @Override
    public void loadSucceed(List<GasEvaluate> newlyItems, boolean isLastPage, boolean isFirstPage) {
        // The page flags come straight from the presenter; this activity keeps no paging state of
        // its own.
        moreHelper.loadSucceed(newlyItems, isLastPage, isFirstPage);
    }
}
