/*
 * Shows one kind of order history as a pull-to-refresh, paged list and opens a matching screen
 * when an order is tapped. initPresenter creates OrderZCPresenter with an OrderZCModel and this
 * fragment as its view. initOnCreateView hands that presenter, the bound views and an OrderAdapter
 * to a MoreHelper, which runs the list states and paging. The presenter reports each page through
 * loadSucceed or loadFail, and both are passed straight to the MoreHelper. Each time the fragment
 * becomes visible again it reloads the list from the start.
 */
package com.garvoza.client.zhuanche.fragment;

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
import com.garvoza.client.zhuanche.contract.OrderZCContract;
import com.garvoza.client.zhuanche.entry.ZCOrder;
import com.garvoza.client.zhuanche.model.OrderZCModel;
import com.garvoza.client.zhuanche.presenter.OrderZCPresenter;

import java.util.List;

/**
 * 专车历史
 */
public class OrderZCFragment extends BaseFragment implements OnOrderClickListener,OrderZCContract.OZCView, OrdersBehavior {

    @BindView(R.id.stateView)
    MultiStateView stateView;

    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.more)
    MoreRecyclerView recyclerView;

    private MoreHelper moreHelper;

    private OrderZCPresenter mPresenter;

    @Override
    protected void initOnCreateView(ViewGroup parent, View contentView, Bundle savedInstanceState) {
        OrderAdapter adapter = new OrderAdapter(2);
        adapter.setOnOrderClickListener(this);
        // MoreHelper receives mPresenter as it is at this moment, so initPresenter must already
        // have run; otherwise the helper would hold a null presenter.
        moreHelper = new MoreHelper(mActivity,mPresenter,stateView,refreshLayout,recyclerView,adapter);
    }

    @Override
    protected int getLayoutResId() {
        return com.garvoza.client.zhuanche.R.layout.base_order_refresh;
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only reloads when the fragment is being shown, not when it is hidden, so switching back
        // to this tab brings the list up to date.
        if(!hidden){
            refreshOrders();
        }
    }
    @Override
    protected BasePresenter initPresenter() {
        mPresenter = new OrderZCPresenter();
        // The presenter needs both the model and this view before any load, since its results come
        // back through loadSucceed and loadFail below.
        mPresenter.setMV(new OrderZCModel(),this);
        return mPresenter;
    }
    @Override
    public void showMsg(String msg) {
        MToast.showToast(mActivity,msg);
    }
    @Override
    public void loadFail(boolean isFirstLoad) {
        moreHelper.loadFailed(isFirstLoad);
    }
    @Override
    public void loadSucceed(List<ZCOrder> newlyItems, boolean isLastPage, boolean isFirstLoad) {
        // isFirstLoad tells the helper whether this page replaces the list or is appended to it.
        moreHelper.loadSucceed(newlyItems,isLastPage,isFirstLoad);
    }
    @Override
    public void onOrderClick(BaseOrder baseOrder) {
        // url stays null for orders whose status is outside 0 to 5, so tapping them does nothing.
        String url = null;
        // Null items and orders of other BaseOrder subtypes are ignored.
        if(baseOrder!=null&&baseOrder instanceof  ZCOrder){
            ZCOrder order = (ZCOrder)baseOrder;
            if(order.status>=0&&order.status<=4){//0 到 4 都是在运行中
                // An order in status 0 to 4 with treatment set opens the pay screen, and one
                // without it opens the running screen. For example, status 3 with treatment false
                // opens the running screen. The two routes use different query keys, orderId and
                // mOrderId, and each must match what its target screen reads.
                if(order.treatment){
                    url = "arouter://client.garvoza.com/zhuanche/PayActivity?orderId="+order.id;
                }else{
                    url = "arouter://client.garvoza.com/zhuanche/RunningActivity?mOrderId="+order.id;
                }
            }else if(order.status==5){//完成了
                // A finished order opens the review screen when review is set and the estimate
                // screen when it is not.
                if(order.review){
                    url = "arouter://client.garvoza.com/zhuanche/OrderReviewActivity?orderId="+order.id;
                }else{
                    url = "arouter://client.garvoza.com/zhuanche/OrderEstimateActivity?orderId="+order.id;
                }
            }
            if (!TextUtils.isEmpty(url)) {
                ARouter.getInstance().build(Uri.parse(url)).navigation();
            }
        }
    }

    @Override
    public void refreshOrders() {
        // The spinner is turned on by hand because this refresh is not started by a pull gesture.
        refreshLayout.setRefreshing(true);
        mPresenter.refreshData();
    }
}
