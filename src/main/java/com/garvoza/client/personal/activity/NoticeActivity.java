/*
 * Shows a paged, pull-to-refresh list of notices, reachable through ARouter at
 * /personal/NoticeActivity. initOnCreate builds a NoticeAdapter with this activity as its click
 * listener and passes it to MoreHelper, together with the presenter and the state, refresh and
 * list views. The presenter reports each page through loadSucceed or loadFail, and both simply
 * forward to that helper. Tapping a notice opens its URL in the web screen.
 */
package com.garvoza.client.personal.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garvoza.client.base.R;
import com.garvoza.client.base.base.MVPActivity;
import com.garvoza.client.base.base.MoreHelper;
import com.garvoza.client.base.util.NotificaionUtils;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.lib.widget.MultiStateView;
import com.garvoza.client.lib.widget.more.MoreRecyclerView;
import com.garvoza.client.personal.adapter.NoticeAdapter;
import com.garvoza.client.personal.contract.NoticeContract;
import com.garvoza.client.personal.entry.Notice;
import com.garvoza.client.personal.model.NoticeModel;
import com.garvoza.client.personal.presenter.NoticePresenter;

import java.util.List;

@Route(path = "/personal/NoticeActivity")
public class NoticeActivity extends MVPActivity<NoticePresenter, NoticeModel> implements NoticeContract.MsgView, NoticeAdapter.OnNoticeClickListener {
    @BindView(com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.stateView)
    MultiStateView stateView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.more)
    MoreRecyclerView recyclerView;
    /**
     * Set only in initOnCreate; loadFail and loadSucceed dereference it, so the presenter must not
     * report results before then.
     */
    private MoreHelper moreHelper;

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        setToolbar(toolbar, getString(com.garvoza.client.personal.R.string.p_inform));
        NoticeAdapter adapter = new NoticeAdapter();
        // The adapter calls back into onNoticeClick with the tapped notice's URL.
        adapter.setOnNoticeClickListener(this);
        moreHelper = new MoreHelper(this, mPresenter, stateView, refreshLayout, recyclerView, adapter);
    }

    @Override
    protected int getLayoutResId() {
        return com.garvoza.client.personal.R.layout.activity_notice;
    }

    @Override
    public void loadFail(boolean isFirst) {
        moreHelper.loadFailed(isFirst);
    }

    @Override
    public void loadSucceed(List<Notice> newlyItems, boolean isLastPage, boolean isFirstPage) {
        // All paging state lives in MoreHelper; this view only forwards the page and its first-
        // and last-page flags.
        moreHelper.loadSucceed(newlyItems, isLastPage, isFirstPage);
    }

    @Override
    public void showMsg(String msg) {
        MToast.showToast(this, msg);
    }

    @Override
    public void onNoticeClick(String url) {
        // The two extra keys are literal strings that the web screen must read under the same
        // names. The title is always the details string and is not taken from the notice.
        ARouter.getInstance()
                .build("/base/WebActivity")
                .withString("this is web url", url)
                .withString("this is web title", getString(com.garvoza.client.personal.R.string.details))
                .navigation();
    }

    @Override
    protected void onDestroy() {
        // Calls NotificaionUtils.cancel with the id 99 when the screen is destroyed, before the
        // base teardown.
        NotificaionUtils.cancel(this, 99);
        super.onDestroy();
    }
}
