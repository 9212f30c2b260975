/*
 * Shows a completed errand order read-only. It displays the courier's photo, name and number, the
 * courier's score and the user's own rating, the amount paid, the time, both addresses and the
 * order content. Once ARouter has filled orderId, initOnCreate asks the presenter for the order.
 * showOrderInfo then writes the order into the views, or closes the screen when it is null.
 * Nothing on this screen sends data back.
 */
package com.garvoza.client.paotui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R;
import com.garvoza.client.base.base.MVPActivity;
import com.garvoza.client.lib.utils.CommonUtil;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.lib.widget.RatingBar;
import com.garvoza.client.paotui.contract.OrderReviewContract;
import com.garvoza.client.paotui.entry.PTOrder;
import com.garvoza.client.paotui.model.OrderReviewModel;
import com.garvoza.client.paotui.presenter.OrderReviewPresenter;

/**
 * @ClassName: OrderReviewActivity
 * @Description: 订单详情
 */
@Route(path = "/paotui/OrderReviewActivity")
public class OrderReviewActivity extends MVPActivity<OrderReviewPresenter, OrderReviewModel> implements OrderReviewContract.ORView {
    /**
     * Set by ARouter from the route's orderId parameter, and 0 until inject runs.
     */
    @Autowired
    public long orderId;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.driver_photo)
    ImageView driverPhoto;
    /**
     * Two rating bars are bound: this one shows the courier's overall score, and myRating shows
     * the score given to this order.
     */
    @BindView(R.id.driver_rating)
    RatingBar driverRating;
    @BindView(R.id.name)
    TextView tvName;
    @BindView(R.id.driver_no)
    TextView tvNo;
    @BindView(R.id.rating)
    RatingBar myRating;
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

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        // Must come before queryOrder so the request uses the routed id rather than 0.
        ARouter.getInstance().inject(this);
        setToolbar(toolbar, getString(R.string.order_complete));
        mPresenter.queryOrder(orderId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.pt_activity_order_review;
    }

    @Override
    public void showMsg(String msg) {
        MToast.showToast(this, msg);
    }

    @Override
    public void showOrderInfo(PTOrder order) {
        // A null order makes the screen show a data error and close, so no view is left half
        // filled.
        if (order == null) {
            MToast.showToast(this, R.string.data_error);
            finish();
            return;
        }
        Glide.with(this).load(order.employPhoto).placeholder(R.mipmap.default_head).dontAnimate().into(driverPhoto);
        tvName.setText(order.employName);
        tvNo.setText(order.employNo);
        // Both scores arrive as double and are narrowed to float for the star bars.
        driverRating.setStarMark((float) order.employScore);
        myRating.setStarMark((float) order.orderScore);
        // Formatted with the "0.00" pattern, so 12.5 shows as 12.50; no currency unit is appended
        // here, unlike the fee rows on the pay screen.
        tvAllPay.setText(CommonUtil.d2s(order.realPay, "0.00"));
        // The pattern stops at minutes, so seconds in serverTime are not shown.
        tvTime.setText(CommonUtil.dateFormat(order.serverTime, "yyyy-MM-dd HH:mm"));
        tvStartPlace.setText(order.startAddress);
        tvToPlace.setText(order.endAddress);
        tvContent.setText(order.orderContent);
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
