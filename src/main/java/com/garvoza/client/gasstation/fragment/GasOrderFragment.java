/*
 * Shows the passenger's gas orders as a paged list with pull-to-refresh. The presenter is built
 * with its model and with this fragment as its view. MoreHelper drives the state view, the refresh
 * layout and the list through a GasOrderAdapter, and page results from the presenter pass straight
 * to it. A tapped order with review set opens GasReviewActivity with the whole order as JSON. Any
 * other order opens GasEvaluateActivity with its station, order number, service number and paid
 * amount. The list reloads each time the fragment becomes visible again.
 */
package com.garvoza.client.gasstation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import com.garvoza.client.base.base.BaseFragment;
import com.garvoza.client.base.base.MoreHelper;
import com.garvoza.client.base.behavior.OrdersBehavior;
import com.garvoza.client.gasstation.R;
import com.garvoza.client.gasstation.activity.GasEvaluateActivity;
import com.garvoza.client.gasstation.activity.GasReviewActivity;
import com.garvoza.client.gasstation.adapter.GasOrderAdapter;
import com.garvoza.client.gasstation.contract.GasOrderContract;
import com.garvoza.client.gasstation.entry.GasOrder;
import com.garvoza.client.gasstation.model.GasOrderModelImpl;
import com.garvoza.client.gasstation.presenter.GasOrderPresenter;
import com.garvoza.client.lib.http.GsonUtil;
import com.garvoza.client.lib.rxmvp.BasePresenter;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.lib.widget.MultiStateView;
import com.garvoza.client.lib.widget.more.MoreRecyclerView;

import java.util.List;

/**
 * 加油订单: the gas tab of the order list. A reviewed order shows its review, another one opens the
 * review screen.
 */
public class GasOrderFragment extends BaseFragment implements GasOrderContract.GasOrderView, OrdersBehavior,
        GasOrderAdapter.OnGasOrderClickListener {
    private SwipeRefreshLayout refreshLayout;
    private MoreHelper moreHelper;
    private GasOrderPresenter mPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.gas_fragment_order;
    }

    @Override
    protected BasePresenter initPresenter() {
        // mPresenter is set only here, yet initOnCreateView and refreshOrders use it, so both
        // depend on this having run first.
        mPresenter = new GasOrderPresenter();
        mPresenter.setMV(new GasOrderModelImpl(), this);
        return mPresenter;
    }

    @Override
    protected void initOnCreateView(ViewGroup container, View view, Bundle savedInstanceState) {
        // The casts require fee_explain to be the SwipeRefreshLayout, recharge_detail the
        // MultiStateView and exit the MoreRecyclerView.
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.fee_explain);
        moreHelper = new MoreHelper(mActivity, mPresenter, (MultiStateView) view.findViewById(R.id.recharge_detail),
                refreshLayout, (MoreRecyclerView) view.findViewById(R.id.exit), new GasOrderAdapter(this));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment is shown again, not when it is hidden, so returning to
        // this tab refreshes the orders.
        if (!hidden) {
            refreshOrders();
        }
    }

    @Override
    public void refreshOrders() {
        // The spinner is turned on before the request so progress shows at once.
        refreshLayout.setRefreshing(true);
        mPresenter.refreshData();
    }

    @Override
    public void showMsg(String msg) {
        MToast.showToast(mActivity, msg);
    }

    @Override
    public void loadFail(boolean isFirst) {
        // isFirst tells MoreHelper whether the failed load was the first page.
        moreHelper.loadFailed(isFirst);
    }

    @Override
    public void loadSucceed(List<GasOrder> list, boolean isLastPage, boolean isFirstPage) {
        moreHelper.loadSucceed(list, isLastPage, isFirstPage);
    }

    @Override
    public void onGasOrderClick(GasOrder order) {
        Intent intent;
        if (order.review) {
            intent = new Intent(mActivity, GasReviewActivity.class);
            // The whole order goes as Gson JSON under gasOrder, so the receiving screen must parse
            // it back as a GasOrder.
            intent.putExtra("gasOrder", GsonUtil.toJson(order));
        } else {
            intent = new Intent(mActivity, GasEvaluateActivity.class);
            // The other screen reads these extras by key, so the keys must stay as written. gsId
            // goes as a long and realMoney as a double.
            intent.putExtra("mGasId", order.gsId);
            intent.putExtra("mGasName", order.gsName);
            intent.putExtra("mOrderNum", order.orderNum);
            intent.putExtra("mServiceNo", order.serviceNo);
            intent.putExtra("realMoney", order.realMoney);
        }
        startActivity(intent);
    }
}
