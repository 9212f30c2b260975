/*
 * Shows the member's account, name and balance from the "pMember" extra and lets the user choose a
 * recharge amount and a payment channel. The amount comes from either a preset radio button or the
 * text field, and payType from the channel group. The two fields payMoney and payType are written
 * by the text watcher and onCheckedChanged, and are read by recharge(). recharge() requires at
 * least 100, asks for confirmation, then passes the stored phone, amount and channel to the
 * presenter. Union pay results come back through onActivityResult as a "pay_result" extra and are
 * shown as a toast.
 */
package com.garvoza.client.personal.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R;
import com.garvoza.client.base.base.MVPActivity;
import com.garvoza.client.base.entry.Member;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.utils.CommonUtil;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.lib.widget.dialog.MsgDialog;
import com.garvoza.client.personal.contract.RechargeContract;
import com.garvoza.client.personal.model.RechargeModel;
import com.garvoza.client.personal.presenter.RechargePresenter;

/**
 * 充值界面
 */
public class RechargeActivity extends MVPActivity<RechargePresenter, RechargeModel>
        implements RadioGroup.OnCheckedChangeListener, RechargeContract.RView {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.recharge_account) TextView tvAccount;
    @BindView(R.id.recharge_name) TextView tvName;
    @BindView(R.id.recharge_balance) TextView tvBalance;

    @BindView(R.id.rc_et_money) EditText etMoney;

    @BindView(R.id.rg_money) RadioGroup rgMoney;
    @BindView(R.id.rg_type) RadioGroup rgType;
    @BindView(R.id.rb_alipay) RadioButton rbAlipay;
    @BindView(R.id.rb_wechat) RadioButton rbWechat;
    @BindView(R.id.rb_unionpay) RadioButton rbUnionpay;

    /**
     * Channel code read by recharge(): rb_alipay gives 2, rb_wechat gives 1 and rb_unionpay gives
     * 5.
     */
    private int payType = 2;//默认支付宝
    /**
     * Holds whichever amount was set last, by typing or by checking a preset; recharge() rejects
     * anything below 100.
     */
    private double payMoney;//默认0

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        setToolbar(toolbar, getString(R.string.p_recharge2));

        // The extra may be absent, in which case initViews leaves the three labels unfilled but
        // still wires the listeners.
        Member pMember = getIntent().getParcelableExtra("pMember");
        initViews(pMember);
    }

    private void initViews(Member pMember) {
        if (pMember != null) {
            tvAccount.setText(getString(R.string.p_recharge_account) + "：" + pMember.memberAccount);
            tvName.setText(getString(R.string.p_name) + "：" + pMember.memberName);
            tvBalance.setText(CommonUtil.d2s(pMember.memberBalance) + getString(R.string.yuan));
        }

        rgMoney.setOnCheckedChangeListener(this);
        rgType.setOnCheckedChangeListener(this);
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String change = s.toString();
                // A lone leading "0" is cleared so the amount can't start with zero. The clear
                // re-enters this watcher with empty text, which resets payMoney to 0.
                if (change.length() == 1 && "0".equals(change)){
                    s.clear();
                }

                if (!TextUtils.isEmpty(s.toString())) {//输入框有输入金额时，金额优先输入框
                    payMoney = CommonUtil.s2d(s.toString());
                    // Typing while a preset is checked clears the preset so the typed amount wins.
                    // For example, with 300 checked and "5" typed, payMoney becomes 5 and the
                    // check is dropped. clearCheck fires onCheckedChanged with -1, which leaves
                    // payMoney alone. setText(s) re-enters this watcher, but with nothing checked
                    // it stops there. setSelection(1) puts the cursor after the single typed
                    // character.
                    if (rgMoney.getCheckedRadioButtonId() != -1) {
                        rgMoney.clearCheck();
                        etMoney.setText(s);
                        etMoney.setSelection(1);
                    }
                } else {
                    // An emptied field no longer holds an amount; a preset checked next sets one.
                    payMoney = 0;
                }
            }
        });

        // A channel button is shown only when its preference flag is true; a missing flag hides
        // it.
        SharedPreferences sp = App.getMyPreferences();
        boolean isAlipay = sp.getBoolean("aliPay", false);
        boolean isWechat = sp.getBoolean("wxPay", false);
        boolean isUnionpay = sp.getBoolean("unionPay", false);

        setVisibility(rbAlipay, isAlipay);
        setVisibility(rbWechat, isWechat);
        setVisibility(rbUnionpay, isUnionpay);
    }

    private void setVisibility(View view, boolean state) {
        if (view != null) {
            view.setVisibility(state ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        int id = group.getId();
        if (id == R.id.rg_money) {
            // Checking a preset empties the text field first. That fires afterTextChanged, which
            // sets payMoney to 0, so the preset amount below must be assigned after it or it would
            // be lost.
            if (group.getCheckedRadioButtonId() != -1) {
                etMoney.setText(null);
            }
            // An id of -1, which comes from clearCheck, matches none of these, so a typed amount
            // survives.
            if (checkedId == R.id.rb_lv1) {
                payMoney = 100;
            } else if (checkedId == R.id.rb_lv2) {
                payMoney = 300;
            } else if (checkedId == R.id.rb_lv3) {
                payMoney = 500;
            } else if (checkedId == R.id.rb_lv4) {
                payMoney = 1000;
            }
        } else if (id == R.id.rg_type) {
            if (checkedId == R.id.rb_alipay) {
                payType = 2;
            } else if (checkedId == R.id.rb_wechat) {
                payType = 1;
            } else if (checkedId == R.id.rb_unionpay) {
                payType = 5;
            }
        }
    }


    @OnClick(R.id.recharge_ensure)
    void recharge() {
        // Both a typed 50 and an untouched screen with payMoney 0 stop here with a toast.
        if (payMoney < 100) {
            MToast.showToast(this, R.string.p_min_money2);
        } else {
            String currentWay = null;
            if (payType == 2) {
                currentWay = getString(R.string.p_use_alipay);
            } else if (payType == 1) {
                currentWay = getString(R.string.p_use_wechat);
            } else if (payType == 5) {
                currentWay = getString(R.string.p_use_unionpay);
            }
            // The confirmation text is built from the channel phrase, the amount formatted by d2s,
            // the currency unit and a question mark.
            currentWay = currentWay + CommonUtil.d2s(payMoney) + getString(R.string.yuan) + "?";

            new MsgDialog.Builder(this)
                    .setTitle(R.string.tips3)
                    .setMessage(currentWay)
                    .setPositiveButton(R.string.yes, new MsgDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            // The phone is read when the user confirms, not when the screen opens,
                            // and may be null if it was never stored.
                            String phone = App.getMyPreferences().getString("phone", null);
                            mPresenter.recharge(RechargeActivity.this, phone, payMoney, payType);
                        }
                    })
                    .setNegativeButton(R.string.no, new MsgDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                        }
                    })
                    .create()
                    .show();
        }
    }


    /**
     * This method and the two below are the view callbacks the presenter drives during the
     * recharge request.
     */
    @Override
    public void showLoading() {
        loadingShow(true);
    }

    @Override
    public void dismissLoading() {
        loadingDismiss();
    }

    @Override
    public void showMsg(String msg) {
        MToast.showToast(this, msg);
    }


    //银联支付，{onActivityResult}用来接收支付的结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handled here regardless of requestCode or resultCode.
        handleUnionPayResult(data);
    }
    private void handleUnionPayResult(Intent data) {
        if (data != null) {
            // Any other "pay_result" value, or a missing one, produces no toast.
            String resultStr = data.getExtras().getString("pay_result");
            if ("fail".equalsIgnoreCase(resultStr)) {
                MToast.showToast(this, R.string.base_pay_fail);
            } else if ("cancel".equalsIgnoreCase(resultStr)) {
                MToast.showToast(this, R.string.base_cancel_pay);
            } else if ("success".equalsIgnoreCase(resultStr)) {
                MToast.showToast(this, R.string.base_pay_succeed);
            }
        }
    }

}
