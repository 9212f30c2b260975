/*
 * Turns a top-up request into a payment. recharge picks the model call by pay type. call then
 * shows loading, subscribes through mRxManager and, on success, hands the order to a Pay callback
 * that starts the matching Payer method. Only Alipay reports back to this presenter, through
 * payResult.
 */
package com.garvoza.client.personal.presenter;

import android.app.Activity;

import com.garvoza.client.base.entry.PayInfo;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.exception.ExceptionUtil;
import com.garvoza.client.lib.pay.Payer;
import com.garvoza.client.lib.rxmvp.EObserver;
import com.garvoza.client.personal.contract.RechargeContract;

import org.json.JSONObject;

import rx.Observable;

/**
 * Creates the top-up order for the chosen channel and hands it to the payment app: WeChat (1),
 * Alipay (2, answered through payResult) or UnionPay (5, answered to the activity's result).
 */
public class RechargePresenter extends RechargeContract.Presenter implements Payer.OnAlipayListener {
    @Override
    public void onStart() {
    }

    @Override
    public void recharge(final Activity activity, String phone, double money, int payType) {
        // Any pay type other than 1, 2 or 5 does nothing, not even showing loading.
        if (payType == 1) {
            call(mModel.wxRecharge(phone, money), new Pay<JSONObject>() {
                @Override
                void pay(JSONObject params) {
                    new Payer().wxPay(activity, params, "recharge");
                }
            });
        } else if (payType == 2) {
            call(mModel.alipayRecharge(phone, money), new Pay<PayInfo>() {
                @Override
                void pay(PayInfo info) {
                    new Payer().alipay(activity, info.url, RechargePresenter.this);
                }
            });
        } else if (payType == 5) {
            call(mModel.unionRecharge(phone, money), new Pay<String>() {
                @Override
                void pay(String tn) {
                    Payer.payUnionPay(activity, tn);
                }
            });
        }
    }

    @Override
    public void payResult(String status) {
        // Maps the Alipay status to a string resource through Payer and shows that text.
        mView.showMsg(App.getMyString(Payer.getAlipayTips(status)));
    }

    /**
     * Shared by every channel. Loading is dismissed before either the error message or the payment
     * hand-off, so no loading dialog is left over the payment app.
     */
    private <T> void call(Observable<T> order, final Pay<T> pay) {
        mView.showLoading();
        mRxManager.add(order.subscribe(new EObserver<T>() {
            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
                mView.showMsg(ExceptionUtil.message(e));
            }

            @Override
            public void onNext(T t) {
                mView.dismissLoading();
                pay.pay(t);
            }
        }));
    }

    /**
     * Lets recharge pass a channel-specific step for the typed order while call stays generic.
     */
    private abstract static class Pay<T> {
        abstract void pay(T t);
    }
}
