/*
 * Creates a payment order on the server through one shared path, then finishes it in a way that
 * depends on the channel. Each pay method calls pay(), which shows loading, sends the channel name
 * with the order data, and hands the server's JSON to a channel step. A balance payment succeeds
 * at once, Alipay waits for its status callback, and UnionPay only starts the pay app. WeChat
 * keeps the order number until a bus event arrives, which is why onStart registers on RxBus and
 * onDestroy unregisters. setActivity must come before the WeChat, Alipay and UnionPay calls,
 * because they pass that activity to Payer.
 */
package com.garvoza.client.gasstation.presenter;

import android.app.Activity;

import com.garvoza.client.gasstation.contract.GasPayContract;
import com.garvoza.client.gasstation.entry.GasDiscount;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.exception.ExceptionUtil;
import com.garvoza.client.lib.pay.Payer;
import com.garvoza.client.lib.rxbus.RxBus;
import com.garvoza.client.lib.rxbus.Subscribe;
import com.garvoza.client.lib.rxbus.ThreadMode;
import com.garvoza.client.lib.rxmvp.EObserver;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Loads the passenger's discount data and pays: balance on the server, WeChat, Alipay and UnionPay
 * through their pay apps (UnionPay answers the activity's onActivityResult).
 */
public class GasPayPresenter extends GasPayContract.Presenter {
    /**
     * Host activity handed to Payer; it is null until setActivity is called.
     */
    private Activity activity;
    /**
     * The order of the WeChat payment under way; its result comes on RxBus.
     */
    private String wxOrderNum;

    /**
     * Registers on RxBus so that wxPayResult receives the WeChat result events.
     */
    @Override
    public void onStart() {
        RxBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Leaves the bus before the base teardown so wxPayResult is no longer called once the
        // presenter is destroyed.
        RxBus.getDefault().unRegister(this);
        super.onDestroy();
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void queryGasDiscount(long gsId) {
        mView.loading();
        mRxManager.add(mModel.queryGasDiscount(gsId).subscribe(new EObserver<GasDiscount>() {
            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
                mView.setDiscountData(null);
            }

            @Override
            public void onNext(GasDiscount discount) {
                mView.dismissLoading();
                mView.setDiscountData(discount);
            }
        }));
    }

    @Override
    public void gasPaymentOrder(long gsId, String gasNum, String gun, double money, double realMoney,
                                double discountMoney, long couponId) {
        pay("balance", gsId, gasNum, gun, money, realMoney, discountMoney, couponId, new Action1<JsonObject>() {
            @Override
            public void call(JsonObject data) {
                mView.paySucceed(data.get("orderNum").getAsString());
            }
        });
    }

    @Override
    public void gasPayWx(long gsId, String gasNum, String gun, double money, double realMoney,
                         double discountMoney, long couponId) {
        pay("wx", gsId, gasNum, gun, money, realMoney, discountMoney, couponId, new Action1<JsonObject>() {
            @Override
            public void call(JsonObject data) {
                // Kept for wxPayResult, which reports it when the bus event arrives. A second
                // WeChat payment started before then replaces it.
                wxOrderNum = data.get("orderNum").getAsString();
                try {
                    // Payer takes an org.json object, so the Gson JsonObject is copied through its
                    // text form. A parse failure is shown as a message instead.
                    new Payer().wxPay(activity, new JSONObject(data.toString()), null);
                } catch (JSONException e) {
                    mView.showMsg(e.getMessage());
                }
            }
        });
    }

    /**
     * Receives bus events with code 3 on the main thread. Only "check_pay_result" with a pending
     * WeChat order counts, and clearing wxOrderNum makes any repeated event do nothing.
     */
    @Subscribe(code = 3, threadMode = ThreadMode.MAIN)
    public void wxPayResult(String action) {
        if ("check_pay_result".equals(action) && wxOrderNum != null) {
            mView.paySucceed(wxOrderNum);
            wxOrderNum = null;
        }
    }

    @Override
    public void gasPayAlipay(long gsId, String gasNum, String gun, double money, double realMoney,
                             double discountMoney, long couponId) {
        pay("alipay", gsId, gasNum, gun, money, realMoney, discountMoney, couponId, new Action1<JsonObject>() {
            @Override
            public void call(JsonObject data) {
                // Captured as a final local so that the Alipay callback can report it later.
                final String orderNum = data.get("orderNum").getAsString();
                new Payer().alipay(activity, data.get("orderInfo").getAsString(), new Payer.OnAlipayListener() {
                    @Override
                    public void payResult(String status) {
                        // Only status "9000" is treated as success. Any other status shows the tip
                        // text that Payer maps it to.
                        if ("9000".equals(status)) {
                            mView.paySucceed(orderNum);
                        } else {
                            mView.showMsg(App.getMyString(Payer.getAlipayTips(status)));
                        }
                    }
                });
            }
        });
    }

    @Override
    public void gasPayUnionPay(long gsId, String gasNum, String gun, double money, double realMoney,
                               double discountMoney, long couponId) {
        pay("unionpay", gsId, gasNum, gun, money, realMoney, discountMoney, couponId, new Action1<JsonObject>() {
            @Override
            public void call(JsonObject data) {
                // Only the tn from the server is passed on; this method handles no result.
                Payer.payUnionPay(activity, data.get("tn").getAsString());
            }
        });
    }

    /**
     * Shared path of the four pay methods. It shows loading, asks the model to create the order
     * for the channel, and dismisses loading on either outcome. It then shows the error text or
     * runs then with the server's JSON. ExceptionUtil turns network and HTTP errors into a generic
     * network message.
     */
    private void pay(String channel, long gsId, String gasNum, String gun, double money, double realMoney,
                     double discountMoney, long couponId, final Action1<JsonObject> then) {
        mView.loading();
        mRxManager.add(mModel.pay(channel, gsId, gasNum, gun, money, realMoney, discountMoney, couponId)
                .subscribe(new EObserver<JsonObject>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoading();
                        mView.showMsg(ExceptionUtil.message(e));
                    }

                    @Override
                    public void onNext(JsonObject data) {
                        mView.dismissLoading();
                        then.call(data);
                    }
                }));
    }
}
