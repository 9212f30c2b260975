/*
 * Collects a coupon code and key, checks that both are filled in, and asks the presenter to bind
 * the coupon. The presenter drives the view back through showLoading, dismissLoading, showMsg and
 * finishActivity. On success the screen finishes with RESULT_OK, so a caller that started it for a
 * result, such as the coupon list, can refresh.
 */
package com.garvoza.client.personal.activity;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R;
import com.garvoza.client.base.base.MVPActivity;
import com.garvoza.client.lib.widget.EmojiWatcher;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.personal.contract.BindCouponContract;
import com.garvoza.client.personal.model.BindCouponModel;
import com.garvoza.client.personal.presenter.BindCouponPresenter;

public class BindCouponActivity extends MVPActivity<BindCouponPresenter, BindCouponModel> implements BindCouponContract.BView {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.coupon_code) EditText etCode;
    @BindView(R.id.coupon_key) EditText etKey;

    @OnClick(R.id.coupon_bind)
    void bind(){
        // The code is checked before the key, so when both are empty only the code prompt appears.
        // The presenter is called only when both fields are non-empty, and whitespace-only input
        // counts as filled.
        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            MToast.showToast(this, com.garvoza.client.personal.R.string.p_input_coupon_number);
        } else {
            String key = etKey.getText().toString();
            if (TextUtils.isEmpty(key)) {
                MToast.showToast(this, com.garvoza.client.personal.R.string.p_input_coupon_key);
            } else {
                mPresenter.bindCoupon(code, key);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return com.garvoza.client.personal.R.layout.activity_bind_coupon;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        setToolbar(toolbar, getString(com.garvoza.client.personal.R.string.p_add_coupon));
        etCode.addTextChangedListener(new EmojiWatcher(etCode));
        etKey.addTextChangedListener(new EmojiWatcher(etKey));
    }

    @Override
    public void showMsg(String msg) {
        MToast.showToast(this, msg);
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
    public void finishActivity() {
        // The result is set before finishing so that it reaches the caller's onActivityResult.
        setResult(RESULT_OK);
        ActivityCompat.finishAfterTransition(this);
    }
}
