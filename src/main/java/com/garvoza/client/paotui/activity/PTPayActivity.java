/*
 * Settlement screen for an errand order: it loads the amounts owed, lets the user pick a payment
 * method and starts payment through the presenter. showPayInfo fills the fee rows and reveals the
 * payment methods the order allows. The radio group keeps payType in step with the checked button,
 * and toPay passes that type on. A non-cancelable dialog covers checking the payment result; an
 * RxBus event, a successful union pay result or the presenter can raise it. orderComplete opens
 * the rating screen unless it is already open, then closes this one.
 */
package com.garvoza.client.paotui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R;
import com.garvoza.client.base.base.MVPActivity;
import com.garvoza.client.base.entry.PayOrderInfo;
import com.garvoza.client.base.util.NotificaionUtils;
import com.garvoza.client.lib.app.ActivityManager;
import com.garvoza.client.lib.rxbus.RxBus;
import com.garvoza.client.lib.rxbus.Subscribe;
import com.garvoza.client.lib.rxbus.ThreadMode;
import com.garvoza.client.lib.utils.CommonUtil;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.lib.widget.dialog.LoadingDialog;
import com.garvoza.client.paotui.contract.PayContract;
import com.garvoza.client.paotui.model.PayModel;
import com.garvoza.client.paotui.presenter.PayPresenter;

/**
 * @ClassName: PTPayActivity
 * @Description: 支付activity
 */
@Route(path = "/paotui/PTPayActivity")
public class PTPayActivity extends MVPActivity<PayPresenter, PayModel> implements PayContract.PView, RadioGroup.OnCheckedChangeListener {

    /**
     * Filled by ARouter from the route parameter before loadPayInfo uses it.
     */
    @Autowired
    public long orderId;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.shuold_pay)
    TextView tvShoulPay; //实付
    @BindView(R.id.service_cash)
    TextView tvServiceFee; //跑腿服务费
    @BindView(R.id.guolu_fee)
    TextView tvGLFee; //过路费
    @BindView(R.id.lc_fee)
    TextView tvLCFee; //空跑里程费
    @BindView(R.id.other_fee)
    TextView tvOtherFee; //其他费用
    @BindView(R.id.pre_pay)
    TextView tvPrePay; //预支付
    @BindView(R.id.coupon_money)
    TextView tvCoupon;  //优惠券

    @BindView(R.id.rg_pay)
    RadioGroup rgPay;
    @BindView(R.id.wx_pay)
    RadioButton rbWx; //微信支付
    @BindView(R.id.alipay_pay)
    RadioButton rbAlipay; //支付宝支付
    @BindView(R.id.pay_sign)
    RadioButton rbSign; //欠款
    @BindView(R.id.union_pay)
    RadioButton rbUnionpay; //银联支付

    // 1 微信, 2 支付宝, 3 余额, 4 签单, 5 银联
    private int payType = 3;
    /**
     * Created lazily by setPayResultLoading and reused for every later show or dismiss.
     */
    private LoadingDialog payLoading;

    @OnClick(R.id.pay_now)
    void toPay() {
        // Sends the type chosen last; if the user never touches the radio group, the default of 3
        // is sent.
        mPresenter.pay(this, payType);
    }

    /**
     * Runs on the main thread for RxBus events with code 3; any other action string sent with that
     * code is ignored.
     */
    @Subscribe(code = 3, threadMode = ThreadMode.MAIN)
    public void showCheckLoading(String action) {
        if (TextUtils.equals(action, "check_pay_result")) {
            setPayResultLoading(true);
        }
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        setToolbar(toolbar, getString(R.string.settlement));
        // Registering here lets showCheckLoading receive events; onDestroy undoes the
        // registration.
        RxBus.getDefault().register(this);
        rgPay.setOnCheckedChangeListener(this);
        mPresenter.loadPayInfo(orderId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.pt_activity_pay;
    }

    @Override
    public void showMsg(String msg) {
        MToast.showToast(this, msg);
    }

    @Override
    public void showLoading() {
        loadingShow(false);
    }

    @Override
    public void dismissLoading() {
        loadingDismiss();
    }

    @Override
    public void showPayInfo(PayOrderInfo payOrderInfo) {
        // A null info closes the screen without any message, unlike the order screens, which show
        // a data error first.
        if (payOrderInfo == null) {
            finish();
            return;
        }

        // Buttons are only made visible here and never hidden, so a method whose flag is false
        // keeps whatever visibility the layout gives it.
        if (payOrderInfo.aliPay) {
            rbAlipay.setVisibility(View.VISIBLE);
        }
        if (payOrderInfo.weixinPay) {
            rbWx.setVisibility(View.VISIBLE);
        }
        if (payOrderInfo.overdraw) {
            rbSign.setVisibility(View.VISIBLE);
        }
        if (payOrderInfo.unionPay) {
            rbUnionpay.setVisibility(View.VISIBLE);
        }

        String YUAN = getString(R.string.yuan);
        // Every amount uses the "0.00" pattern, and all rows except the amount payable get the
        // yuan string appended.
        tvShoulPay.setText(CommonUtil.d2s(payOrderInfo.payMoney, "0.00"));//实付
        tvGLFee.setText(CommonUtil.d2s(payOrderInfo.guoluMoney, "0.00") + YUAN);
        tvLCFee.setText(CommonUtil.d2s(payOrderInfo.yuanchengMoney, "0.00") + YUAN);
        tvOtherFee.setText(CommonUtil.d2s(payOrderInfo.otherMoney, "0.00") + YUAN);
        tvPrePay.setText(CommonUtil.d2s(payOrderInfo.preyMoney, "0.00") + YUAN);
        tvCoupon.setText(CommonUtil.d2s(payOrderInfo.couponMoney, "0.00") + YUAN);
        // The service fee is derived rather than read: real cash minus the distance fee and the
        // other fees, so 50.00 - 8.00 - 2.00 gives 40.00. The road toll is not subtracted.
        double serviceMoney = payOrderInfo.realCash - payOrderInfo.yuanchengMoney - payOrderInfo.otherMoney;
        tvServiceFee.setText(CommonUtil.d2s(serviceMoney, "0.00") + YUAN);
    }

    @Override
    public void orderComplete(long orderId) {
        MToast.showToast(PTPayActivity.this, R.string.settlement_complete);
        NotificaionUtils.cancel(PTPayActivity.this, 3);
        // Opens the rating screen only when no instance of it exists yet. The order id travels as
        // a query parameter that ARouter injects into that screen's orderId field.
        if (!ActivityManager.getInstance().existActivity("paotui.activity.OrderEstimateActivity")) {
            Uri uri = Uri.parse("arouter://app.example/paotui/OrderEstimateActivity?orderId=" + orderId);
            ARouter.getInstance().build(uri).navigation();
        }
        finish();
    }

    @Override
    public void setPayResultLoading(boolean show) {
        // Does nothing once the activity is finishing, neither creating nor showing nor dismissing
        // the dialog.
        if (!isFinishing()) {
            if (payLoading == null) {
                payLoading = new LoadingDialog(this, getString(R.string.check_pay_result));
                // Not cancelable, so the user cannot close it while the result is being checked;
                // only a call with false removes it.
                payLoading.setCancelable(false);
            }
            if (show) {
                // The isShowing check stops repeated requests, from the bus and from
                // onActivityResult, from showing the dialog again.
                if (!payLoading.isShowing() && !isFinishing()) {
                    payLoading.show();
                }
            } else {
                if (!isFinishing()) {
                    payLoading.dismiss();
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // An id not listed here leaves payType unchanged; balance_pay maps to 3, the same value as
        // the default.
        if (checkedId == R.id.wx_pay) {
            payType = 1;
        } else if (checkedId == R.id.alipay_pay) {
            payType = 2;
        } else if (checkedId == R.id.balance_pay) {
            payType = 3;
        } else if (checkedId == R.id.pay_sign) {
            payType = 4;
        } else if (checkedId == R.id.union_pay) {
            payType = 5;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only union pay results are read here; results for other payment types are not handled by
        // this activity.
        if (payType == 5) {
            handleUnionPayResult(data);
        }
    }

    private void handleUnionPayResult(Intent data) {
        if (data == null) {
            return;
        }
        // The result comes as a string extra and is compared without regard to case; any value
        // other than fail, cancel or success gives no feedback.
        String resultStr = data.getExtras().getString("pay_result");
        if ("fail".equalsIgnoreCase(resultStr)) {
            MToast.showToast(this, R.string.base_pay_fail);
        } else if ("cancel".equalsIgnoreCase(resultStr)) {
            MToast.showToast(this, R.string.base_cancel_pay);
        } else if ("success".equalsIgnoreCase(resultStr)) {
            // Success only raises the checking dialog; the screen shows the order as settled only
            // when orderComplete is called.
            setPayResultLoading(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops bus events from reaching an activity that is
        // being torn down.
        RxBus.getDefault().unRegister(this);
        super.onDestroy();
    }
}
