/*
 * Shows errand orders in a refreshable paged list and opens a matching screen when one is tapped.
 * MoreHelper owns the state view, refresh layout, recycler and adapter, and loadSucceed and
 * loadFail pass the presenter's results to it unchanged. refreshOrders, also run whenever the
 * hidden fragment is shown again, turns on the spinner and calls refreshData. Taps are routed by
 * order status to ARouter URLs carrying the order id.
 */
package com.garvoza.client.paotui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garvoza.client.base.adapter.OnOrderClickListener;
import com.garvoza.client.base.adapter.OrderAdapter;
import com.garvoza.client.base.base.BaseFragment;
import com.garvoza.client.base.base.MoreHelper;
import com.garvoza.client.base.behavior.OrdersBehavior;
import com.garvoza.client.base.entry.BaseOrder;
import com.garvoza.client.gasstation.R;
import com.garvoza.client.lib.rxmvp.BasePresenter;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.lib.widget.MultiStateView;
import com.garvoza.client.lib.widget.more.MoreRecyclerView;
import com.garvoza.client.paotui.contract.OrderPTContract;
import com.garvoza.client.paotui.entry.PTOrder;
import com.garvoza.client.paotui.model.OrderPTModel;
import com.garvoza.client.paotui.presenter.OrderPTPresenter;

import java.util.List;

/**
 * 跑腿-订单
 */

public class OrderPTFragment extends BaseFragment implements OrderPTContract.OPTView, OnOrderClickListener, OrdersBehavior {

    @BindView(com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R.id.stateView)
    MultiStateView stateView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.more)
    MoreRecyclerView recyclerView;

    private OrderPTPresenter mPresenter;
    private MoreHelper moreHelper;

    @Override
    protected void initOnCreateView(ViewGroup container, View view, Bundle savedInstanceState) {
        // 初始化Adapter
        int type = 3;
        // The adapter sends taps back to onOrderClick through this fragment.
        OrderAdapter adapter = new OrderAdapter(type);
        adapter.setOnOrderClickListener(this);

        // 加载数据
        moreHelper = new MoreHelper(mActivity, mPresenter, stateView, refreshLayout, recyclerView, adapter);
    }

    @Override
    protected int getLayoutResId() {
        return com.garvoza.client.paotui.R.layout.base_order_refresh;
    }

    @Override
    protected BasePresenter initPresenter() {
        mPresenter = new OrderPTPresenter();
        mPresenter.setMV(new OrderPTModel(), this);
        return mPresenter;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshOrders();
        }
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
    public void loadSucceed(List<PTOrder> newlyItems, boolean isLastPage, boolean isFirstPage) {
        moreHelper.loadSucceed(newlyItems, isLastPage, isFirstPage);
    }

    /**
     * item的点击事件
     *
     * @param baseOrder
     */
    @Override
    public void onOrderClick(BaseOrder baseOrder) {
        // Anything other than a PTOrder is ignored. Status, treatment and review come from
        // BaseOrder: status 0 to 3 goes to PTPayActivity when treatment is true, else
        // PTRunningV2Activity; status 4 goes to OrderReviewActivity when review is true, else
        // OrderEstimateActivity; any other status leaves targetUrl null and nothing opens. For
        // example status 4, review false and orderId 88 build the OrderEstimateActivity URL ending
        // in ?orderId=88.
        if (baseOrder == null || !(baseOrder instanceof PTOrder))
            return;

        PTOrder ptOrder = (PTOrder) baseOrder;
        String targetUrl = null;
        if (ptOrder.status == 0
                || ptOrder.status == 1
                || ptOrder.status == 2
                || ptOrder.status == 3) {
            // Only the running screen takes its id under mOrderId; the other three use orderId.
            if (ptOrder.treatment)
                targetUrl = "arouter://client.garvoza.com/paotui/PTPayActivity" + "?orderId=" + ptOrder.orderId;
            else
                targetUrl = "arouter://client.garvoza.com/paotui/PTRunningV2Activity" + "?mOrderId=" + ptOrder.orderId;
        } else if (ptOrder.status == 4) {
            if (ptOrder.review) {
                targetUrl = "arouter://client.garvoza.com/paotui/OrderReviewActivity" + "?orderId=" + ptOrder.orderId;
            } else {
                targetUrl = "arouter://client.garvoza.com/paotui/OrderEstimateActivity" + "?orderId=" + ptOrder.orderId;
            }
        }

        if (!TextUtils.isEmpty(targetUrl))
            ARouter.getInstance().build(Uri.parse(targetUrl)).navigation();
    }

    @Override
    public void refreshOrders() {
        refreshLayout.setRefreshing(true);
        mPresenter.refreshData();
    }

}
