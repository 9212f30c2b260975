/*
 * Read-only summary of a completed order. ARouter injects orderId, the presenter loads the order,
 * and showOrderInfo fills in the driver's photo, name and number, both ratings, the amount paid,
 * the time, the start and end addresses and the content. The only action is collecting the driver
 * through the presenter.
 */
package com.garvoza.client.zhuanche.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.garvoza.client.base.base.MVPActivity;
import com.garvoza.client.lib.utils.CommonUtil;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.lib.widget.RatingBar;
import com.garvoza.client.zhuanche.R;
import com.garvoza.client.zhuanche.contract.OrderReviewContract;
import com.garvoza.client.zhuanche.entry.ZCOrder;
import com.garvoza.client.zhuanche.model.OrderReviewModel;
import com.garvoza.client.zhuanche.presenter.OrderReviewPresenter;

/**
 * 订单完成，显示订单与驾驶员信息
 */
@Route(path = "/zhuanche/OrderReviewActivity")
public class OrderReviewActivity extends MVPActivity<OrderReviewPresenter, OrderReviewModel> implements
        OrderReviewContract.ORView {

    /**
     * Injected during initOnCreate. If the route supplies no value, it stays 0 and queryOrder
     * receives 0.
     */
    @Autowired
    public long orderId;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.driver_rating)
    RatingBar driverRating;
    @BindView(R.id.rating)
    RatingBar myRating;
    @BindView(R.id.name)
    TextView tvName;
    @BindView(R.id.driver_no)
    TextView tvNo;
    @BindView(R.id.driver_photo)
    ImageView driverPhoto;
    @BindView(R.id.all_pay)
    TextView tvAllPay;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_start_place)
    TextView tvStartPlace;
    @BindView(R.id.tv_to_place)
    TextView tvToPlace;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.collect)
    Button collect;

    @OnClick(R.id.collect)
    void collectDriver() {
        mPresenter.collectEmploy();
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        setToolbar(toolbar, getString(R.string.order_complete));
        // The order is queried only on create, so this screen does not refresh on restart.
        mPresenter.queryOrder(orderId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.zc_activity_order_review;
    }

    @Override
    public void showMsg(String msg) {
        MToast.showToast(this, msg);
    }

    @Override
    public void showOrderInfo(ZCOrder order) {
        // A null order leaves nothing to show, so the screen shows a toast and closes.
        if (order == null) {
            MToast.showToast(this, R.string.data_error);
            finish();
            return;
        }
        Glide.with(this).load(order.employPhoto).placeholder(R.mipmap.default_head).dontAnimate()
                .into(driverPhoto);
        tvName.setText(order.employName);
        tvNo.setText(order.employNo);
        // The rating bars take floats, so both scores are cast down before display.
        driverRating.setStarMark((float) order.employScore);
        myRating.setStarMark((float) order.orderScore);
        // The amount is formatted with the pattern "0.00".
        tvAllPay.setText(CommonUtil.d2s(order.realPay, "0.00"));
        tvTime.setText(CommonUtil.dateFormat(order.serverTime, "yyyy-MM-dd HH:mm"));
        tvStartPlace.setText(order.startAddress);
        tvToPlace.setText(order.endAddress);
        tvContent.setText(order.orderContent);
        collect.setText(R.string.collect_driver);
    }

    @Override
    public void showLoading() {
        loadingShow(true);
    }

    @Override
    public void dismissLoading() {
        loadingDismiss();
    }

}
