/*
 * Rating screen for a finished order. ARouter injects orderId, the presenter loads the order, and
 * showOrderInfo fills in the driver's photo, name, car and plate. The star bar starts at 5 and
 * relabels a text view whenever the mark changes, and the review box is filtered through
 * EmojiWatcher. Submitting hands the star mark and text to the presenter, whose evaluateSucceed
 * callback shows a toast, cancels notification 2 and closes the screen. The collect button asks
 * the presenter to collect the driver.
 */
package com.garvoza.client.zhuanche.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R;
import com.garvoza.client.base.base.MVPActivity;
import com.garvoza.client.base.util.NotificaionUtils;
import com.garvoza.client.lib.widget.EmojiWatcher;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.lib.widget.RatingBar;
import com.garvoza.client.zhuanche.contract.OrderEstimateContract;
import com.garvoza.client.zhuanche.entry.ZCOrder;
import com.garvoza.client.zhuanche.model.OrderEstimateModel;
import com.garvoza.client.zhuanche.presenter.OrderEstimatePresenter;

/**
 * 订单评价
 */
@Route(path = "/zhuanche/OrderEstimateActivity")
public class OrderEstimateActivity extends MVPActivity<OrderEstimatePresenter, OrderEstimateModel> implements
        OrderEstimateContract.OEView {

    /**
     * Filled by ARouter.inject during initOnCreate. If the route supplies no value, it stays 0 and
     * that is the id sent to queryOrder.
     */
    @Autowired
    public long orderId;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rating)
    RatingBar ratingBar;
    @BindView(R.id.txt_review)
    TextView tvReview;
    @BindView(R.id.driver_photo)
    ImageView driverPhoto;
    @BindView(R.id.name)
    TextView tvName;
    @BindView(R.id.driver_info)
    TextView driverInfo;
    @BindView(R.id.car_number)
    TextView carNumber;
    @BindView(R.id.collect)
    Button collect;
    @BindView(R.id.edit_review)
    EditText editText;


    @OnClick(R.id.collect)
    void collectDriver() {
        mPresenter.collectEmploy();
    }

    @OnClick(R.id.upload_review)
    void uploadReview() {
        // The current mark and raw text are sent as they are, with no check here for an empty
        // review.
        mPresenter.uploadReview(ratingBar.getStarMark(), editText.getText().toString());
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        // Injection must come first because queryOrder at the end of this method reads orderId.
        ARouter.getInstance().inject(this);
        setToolbar(toolbar, getString(R.string.rate));
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The mark is set before the listener is attached, so this initial 5 does not pass through
        // the label logic below.
        ratingBar.setStarMark(5);
        ratingBar.setOnStarChangeListener(new RatingBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // Label thresholds work like this: a mark of 0.3 gives start_rate, 2.5 gives
                // ordinary, 3.5 gives satisfaction, and 4 or 5 gives very_good.
                if (mark < 0.5) {
                    tvReview.setText(R.string.start_rate);
                } else if (mark < 3) {
                    tvReview.setText(R.string.ordinary);
                } else if (mark < 4) {
                    tvReview.setText(R.string.satisfaction);
                } else {
                    tvReview.setText(R.string.very_good);
                }
            }
        });
        editText.addTextChangedListener(new EmojiWatcher(editText));
        mPresenter.queryOrder(orderId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.zc_activity_order_estimate;
    }

    @Override
    public void showMsg(String msg) {
        MToast.showToast(this, msg);
    }

    @Override
    public void showOrderInfo(ZCOrder order) {
        // A null order means the screen has nothing to rate, so it shows a toast and closes.
        if (order == null) {
            MToast.showToast(this, R.string.data_error);
            finish();
            return;
        }
        Glide.with(this).load(order.employPhoto).placeholder(R.mipmap.default_head).dontAnimate()
                .into(driverPhoto);
        tvName.setText(order.employName);
        driverInfo.setText(order.carName);
        // The plate view is made visible only once an order has arrived.
        carNumber.setVisibility(View.VISIBLE);
        carNumber.setText(order.carNumber);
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

    @Override
    public void evaluateSucceed() {
        MToast.showToast(this, R.string.estimate_succeed);
        NotificaionUtils.cancel(this, 2);
        finish();
    }
}
