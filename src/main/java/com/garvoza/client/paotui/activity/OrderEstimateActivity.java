/*
 * Shows the rating screen for a finished errand order and sends the user's star mark and text
 * review. Once ARouter has filled orderId, initOnCreate asks the presenter for the order. The
 * presenter answers through showOrderInfo, which fills the courier header, or closes the screen
 * when the order is null. The rating bar's listener keeps the verdict label in step with the
 * stars. The upload button hands the current mark and text to the presenter, and its success
 * callback evaluateSucceed closes the screen.
 */
package com.garvoza.client.paotui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.garvoza.client.paotui.contract.OrderEstimateContract;
import com.garvoza.client.paotui.entry.PTOrder;
import com.garvoza.client.paotui.model.OrderEstimateModel;
import com.garvoza.client.paotui.presenter.OrderEstimatePresenter;

/**
 * @ClassName: OrderEstimateActivity
 * @Description: 订单评价
 */
@Route(path = "/paotui/OrderEstimateActivity")
public class OrderEstimateActivity extends MVPActivity<OrderEstimatePresenter, OrderEstimateModel> implements OrderEstimateContract.OEView {

    /**
     * Filled from the route's orderId parameter by the ARouter inject call in initOnCreate, and
     * stays 0 until then.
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
    @BindView(R.id.edit_review)
    EditText editText;

    @OnClick(R.id.upload_review)
    void uploadReview() {
        // Reads the mark and text at the moment of the click, so whatever the user set last is
        // sent; an empty review box is passed on as an empty string.
        mPresenter.uploadReview(ratingBar.getStarMark(), editText.getText().toString());
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {

        // Must run before queryOrder at the end of this method, or orderId would still be 0 when
        // the order is requested.
        ARouter.getInstance().inject(this);
        setToolbar(toolbar, getString(R.string.rate));
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Default of five stars, set before the listener below is attached, so that listener does
        // not run for this initial value.
        ratingBar.setStarMark(5);
        ratingBar.setOnStarChangeListener(new RatingBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // The thresholds by example: 0.3 gives start_rate, 2.5 gives ordinary, 3.5 gives
                // satisfaction, and 4 or 5 gives very_good.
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
        return R.layout.pt_activity_order_estimate;
    }

    @Override
    public void showMsg(String msg) {
        MToast.showToast(this, msg);
    }

    @Override
    public void showOrderInfo(PTOrder order) {
        // A null order leaves nothing to rate against, so the screen reports a data error and
        // closes without filling any view.
        if (order == null) {
            MToast.showToast(this, R.string.data_error);
            finish();
            return;
        }
        Glide.with(this).load(order.employPhoto).placeholder(R.mipmap.default_head).dontAnimate().into(driverPhoto);
        tvName.setText(order.employName);
        driverInfo.setText(order.employNo);
        // The car number row is hidden for every order shown here, whatever the order holds.
        carNumber.setVisibility(View.GONE);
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
        MToast.showToast(OrderEstimateActivity.this, R.string.estimate_succeed);
        // Clears notification 3 through NotificaionUtils before closing, the same call
        // PTPayActivity makes when settlement completes.
        NotificaionUtils.cancel(OrderEstimateActivity.this, 3);
        finish();
    }

}
