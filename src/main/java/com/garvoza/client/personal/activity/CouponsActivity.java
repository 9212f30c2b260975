/*
 * Shows the user's coupons in a paged, pull-to-refresh list built on MoreHelper, with the
 * presenter's results forwarded through loadSucceed and loadFail. The toolbar add button opens
 * BindCouponActivity for a result. When that screen returns RESULT_OK with request code
 * REQUEST_BIND, the list is refreshed; any other result code is only logged.
 */
package com.garvoza.client.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvoza.client.base.R;
import com.garvoza.client.base.base.MVPActivity;
import com.garvoza.client.base.base.MoreHelper;
import com.garvoza.client.lib.utils.LogUtil;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.lib.widget.MultiStateView;
import com.garvoza.client.lib.widget.more.MoreRecyclerView;
import com.garvoza.client.personal.adapter.CouponAdapter;
import com.garvoza.client.personal.contract.CouponContract;
import com.garvoza.client.personal.entry.Coupon;
import com.garvoza.client.personal.model.CouponModel;
import com.garvoza.client.personal.presenter.CouponPresenter;

import java.util.List;

public class CouponsActivity extends MVPActivity<CouponPresenter, CouponModel> implements CouponContract.CView {

    private static final String TAG = "CouponsActivity";

    /**
     * Request code matched in onActivityResult to recognise a return from the bind screen.
     */
    private static final int REQUEST_BIND = 1;

    @BindView(com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.stateView) MultiStateView stateView;
    @BindView(R.id.refresh) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.more) MoreRecyclerView recyclerView;

    private MoreHelper moreHelper;

    @OnClick(com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R.id.toolbar_add)
    void addCoupon(){
        Intent intent = new Intent(this, BindCouponActivity.class);
        startActivityForResult(intent, REQUEST_BIND);
    }

    @Override
    protected int getLayoutResId() {
        return com.garvoza.client.personal.R.layout.activity_coupons;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        setToolbar(toolbar, getString(com.garvoza.client.personal.R.string.p_coupons));
        CouponAdapter adapter = new CouponAdapter(this);
        // moreHelper is built here and used both by the load callbacks and by onActivityResult.
        moreHelper = new MoreHelper(this, mPresenter, stateView, refreshLayout, recyclerView, adapter);
    }

    @Override
    public void loadFail(boolean refresh) {
        moreHelper.loadFailed(refresh);
    }

    @Override
    public void loadSucceed(List<Coupon> list, boolean isLastPager, boolean refresh) {
        moreHelper.loadSucceed(list, isLastPager, refresh);
    }

    @Override
    public void showMsg(String msg) {
        MToast.showToast(this, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result, for example RESULT_CANCELED when the user backs out, is only logged and
        // the list is left as it is.
        if (resultCode != RESULT_OK) {
            LogUtil.e(TAG, "resultCode -->" + resultCode);
        } else {
            switch (requestCode){
                case REQUEST_BIND:
                    // Reloads the list through MoreHelper.onRefresh so the newly bound coupon can
                    // appear.
                    moreHelper.onRefresh();
                    break;
            }
        }

    }
}
