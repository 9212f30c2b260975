/*
 * Shows the fare breakdown for one order, lets the user pick a payment channel and sends the
 * payment request to the presenter. On create it injects the routed orderId, registers with RxBus
 * and the radio group, and asks the presenter for the order's pay info, which showPayInfo renders
 * by revealing the allowed channels and filling the fee texts. The pay button passes the current
 * payType to the presenter. A code-3 bus message or a union-pay success from onActivityResult
 * opens a non-cancelable "checking result" dialog, and orderComplete closes the screen. RxBus
 * registration in initOnCreate is paired with unregistration in onDestroy.
 */
package com.garvoza.client.zhuanche.activity;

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
import com.garvoza.client.zhuanche.R;
import com.garvoza.client.zhuanche.contract.PayContract;
import com.garvoza.client.zhuanche.model.PayModel;
import com.garvoza.client.zhuanche.presenter.PayPresenter;

@Route(path = "/zhuanche/PayActivity")
public class PayActivity extends MVPActivity<PayPresenter, PayModel> implements PayContract.PView, RadioGroup.OnCheckedChangeListener {
    @Autowired
    public long orderId;//订单itemId
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.shuold_pay)
    TextView tvShoulPay;
    @BindView(R.id.service_cash)
    TextView tvServiceFee;
    @BindView(R.id.guolu_fee)
    TextView tvGLFee;
    @BindView(R.id.lc_fee)
    TextView tvLCFee;
    @BindView(R.id.other_fee)
    TextView tvOtherFee;
    @BindView(R.id.pre_pay)
    TextView tvPrePay;
    @BindView(R.id.coupon_money)
    TextView tvCoupon;
    @BindView(R.id.rg_pay)
    RadioGroup rgPay;
    @BindView(R.id.wx_pay)
    RadioButton rbWx;
    @BindView(R.id.alipay_pay)
    RadioButton rbAlipay;
    @BindView(R.id.pay_sign)
    RadioButton rbSign;
    @BindView(R.id.union_pay)
    RadioButton rbUnionpay;

    /**
     * Built on the first setPayResultLoading call and then reused, so each later show or dismiss
     * acts on the same dialog.
     */
    private LoadingDialog payLoading;
    /**
     * Starts as the balance code 3 and changes only in onCheckedChanged; toPay and
     * onActivityResult both read it.
     */
    private int payType = 3;//1.微信支付,2.支付宝支付,3.余额抵扣4签单5.银联支付

    /**
     * 支付请求
     */
    @OnClick(R.id.pay_now)
    void toPay() {
        // If the user never touches the radio group, this sends the default 3.
        mPresenter.pay(this, payType);
    }

    /**
     * 订阅控制显示正在提交订单支付结果狂
     */
    @Subscribe(code = 3, threadMode = ThreadMode.MAIN)
    public void showCheckLoading(String msg) {
        // Only this exact message shows the dialog; any other code-3 string is ignored.
        if (TextUtils.equals(msg, "check_pay_result")) {
            setPayResultLoading(true);
        }
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        // Must come before loadPayInfo so that orderId is no longer its default 0.
        ARouter.getInstance().inject(this);
        setToolbar(toolbar, getString(R.string.settlement));

        // Lets showCheckLoading receive bus events; without the unRegister in onDestroy the bus
        // would keep this activity reachable.
        RxBus.getDefault().register(this);

        rgPay.setOnCheckedChangeListener(this);

        // showPayInfo is the view method that renders this order's pay info.
        mPresenter.loadPayInfo(orderId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.zc_activity_pay;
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
        // With no info there is nothing to pay, so the screen closes.
        if (payOrderInfo == null) {
            finish();
        } else {
            // Buttons are only ever made visible here, never hidden, so a channel stays as the
            // layout sets it unless its flag is true.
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
            final String YUAN = getString(R.string.yuan);
            // Unlike the other amounts, the amount due gets no yuan suffix; every amount goes
            // through CommonUtil.d2s with the pattern "0.00".
            tvShoulPay.setText(CommonUtil.d2s(payOrderInfo.payMoney, "0.00"));
            tvGLFee.setText(CommonUtil.d2s(payOrderInfo.guoluMoney, "0.00") + YUAN);
            tvLCFee.setText(CommonUtil.d2s(payOrderInfo.yuanchengMoney, "0.00") + YUAN);
            tvOtherFee.setText(CommonUtil.d2s(payOrderInfo.otherMoney, "0.00") + YUAN);
            tvPrePay.setText(CommonUtil.d2s(payOrderInfo.preyMoney, "0.00") + YUAN);
            tvCoupon.setText(CommonUtil.d2s(payOrderInfo.couponMoney, "0.00") + YUAN);
            // Service fee is realCash minus yuanchengMoney and otherMoney, e.g. 50 − 8 − 2 = 40;
            // guoluMoney, prepay and coupon are not subtracted.
            double serviceMoney = payOrderInfo.realCash - payOrderInfo.yuanchengMoney - payOrderInfo.otherMoney;
            tvServiceFee.setText(CommonUtil.d2s(serviceMoney, "0.00") + YUAN);
        }
    }

    @Override
    public void orderComplete(long orderId) {
        MToast.showToast(this, R.string.settlement_complete);
        // Clears notification 2 through NotificaionUtils before leaving the screen.
        NotificaionUtils.cancel(this, 2);

        // Opens the evaluation screen with this orderId only if one is not already in the activity
        // stack, so a second copy is not stacked.
        if (!ActivityManager.getInstance().existActivity("zhuanche.activity.OrderEstimateActivity")) {
            String target = "arouter://client.app.example/zhuanche/OrderEstimateActivity?orderId=" + orderId;
            Uri targetUri = Uri.parse(target);
            ARouter.getInstance().build(targetUri).navigation();
        }
        // Runs in both branches, so this screen always closes on completion.
        finish();
    }

    @Override
    public void setPayResultLoading(boolean show) {
        // Skips all dialog work once the activity is finishing, since showing a dialog on a
        // finishing activity can fail.
        if (!isFinishing()) {
            if (payLoading == null) {
                payLoading = new LoadingDialog(this, getString(R.string.check_pay_result));
                // Non-cancelable, so the back key cannot hide it while the result is checked.
                payLoading.setCancelable(false);
            }
            if (show) {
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
        // Maps the checked button id to the payType codes listed on the field; an unlisted id
        // leaves payType unchanged.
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
        // Only union pay is handled here, whatever the requestCode; for other channels the result
        // is ignored.
        if (payType == 5) {// 银联
            handleUnionPayResult(data);
        }
    }

    /**
     * 处理银联支付返回结果
     */
    private void handleUnionPayResult(Intent data) {
        if (data != null) {
            // 此处当支付成功后我们需要与后台对接看订单的支付结果状态
            String resultStr = data.getExtras().getString("pay_result");
            if ("fail".equalsIgnoreCase(resultStr)) {
                MToast.showToast(this, R.string.base_pay_fail);
            } else if ("cancel".equalsIgnoreCase(resultStr)) {
                MToast.showToast(this, R.string.base_cancel_pay);
            } else if ("success".equalsIgnoreCase(resultStr)) {
                // Success only shows the checking dialog; the screen closes later through
                // orderComplete.
                setPayResultLoading(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, undoing the register call in initOnCreate.
        RxBus.getDefault().unRegister(this);
        super.onDestroy();
    }
}
