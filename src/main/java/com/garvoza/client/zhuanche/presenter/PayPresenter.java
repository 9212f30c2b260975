/*
 * Gets the bill for one order, then pays it in the way the caller picks, with every payment
 * request sharing PayObserver's loading and error handling. The wxPay and unionPay branches start
 * polling right after handing the payment to Payer. The Alipay branch polls only when payResult
 * later reports status "9000". loadPayInfo must come first, because it stores the order id that
 * every later call uses.
 */
package com.garvoza.client.zhuanche.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.garvoza.client.base.entry.PayInfo;
import com.garvoza.client.base.entry.PayOrderInfo;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.exception.ExceptionUtil;
import com.garvoza.client.lib.pay.Payer;
import com.garvoza.client.lib.rxmvp.EObserver;
import com.garvoza.client.zhuanche.contract.PayContract;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

/**
 * Loads the bill and pays it. Balance and sign settle on the server at once; after a third-party
 * payment the order's payment state is asked every 2 s (10 times at most) until it is paid; a new
 * payment stops the asking.
 */
public class PayPresenter extends PayContract.Presenter implements Payer.OnAlipayListener {
    /**
     * Set by loadPayInfo and read by pay, payResult and the polling; it stays 0 if pay is called
     * first.
     */
    private long mOrderId;
    /**
     * The running poll, if any, kept so that the next pay can end it.
     */
    private Subscription mCheck;

    @Override
    public void onStart() {
    }

    @Override
    public void loadPayInfo(long orderId) {
        mOrderId = orderId;
        mView.showLoading();
        mRxManager.add(mModel.loadPayInfo(orderId).subscribe(new EObserver<PayOrderInfo>() {
            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
                mView.showMsg(ExceptionUtil.message(e));
                mView.showPayInfo(null);
            }

            @Override
            public void onNext(PayOrderInfo info) {
                mView.dismissLoading();
                mView.showPayInfo(info);
            }
        }));
    }

    @Override
    public void pay(final Activity activity, int payType) {
        // Ends a poll left from an earlier attempt so it does not keep running alongside the new
        // payment.
        if (mCheck != null) {
            mCheck.unsubscribe();
        }
        // As the model calls show: 1 wxPay, 2 alipayPay, 3 and 4 finishTask, 5 unionPay. Any other
        // value does nothing, not even a loading indicator.
        switch (payType) {
            case 1:
                mView.showLoading();
                mRxManager.add(mModel.wxPay(mOrderId).subscribe(new PayObserver<JSONObject>() {
                    @Override
                    void paid(JSONObject json) {
                        // This call returns no result to the presenter, so the order's state is
                        // polled on the server instead.
                        new Payer().wxPay(activity, json, "zhuanche_pay");
                        checkPaid();
                    }
                }));
                break;
            case 2:
                mView.showLoading();
                mRxManager.add(mModel.alipayPay(mOrderId).subscribe(new PayObserver<PayInfo>() {
                    @Override
                    void paid(PayInfo info) {
                        // The outcome arrives later in payResult, because this presenter is passed
                        // as the listener.
                        new Payer().alipay(activity, info.url, PayPresenter.this);
                    }
                }));
                break;
            case 3:
            case 4:
                mView.showLoading();
                // Code 3 sends "balance" and code 4 sends "sign"; success completes the order
                // directly, with no polling.
                mRxManager.add(mModel.finishTask(mOrderId, payType == 3 ? "balance" : "sign")
                        .subscribe(new PayObserver<Object>() {
                            @Override
                            void paid(Object o) {
                                mView.orderComplete(mOrderId);
                            }
                        }));
                break;
            case 5:
                mView.showLoading();
                mRxManager.add(mModel.unionPay(mOrderId).subscribe(new PayObserver<String>() {
                    @Override
                    void paid(String tn) {
                        // As with wxPay, the tn string is handed over and polling starts at once.
                        Payer.payUnionPay(activity, tn);
                        checkPaid();
                    }
                }));
                break;
        }
    }

    @Override
    public void payResult(String status) {
        mView.showMsg(App.getMyString(Payer.getAlipayTips(status)));
        // Every status shows its tip, but only this one turns on the result loading and starts
        // polling.
        if (TextUtils.equals(status, "9000")) {
            mView.setPayResultLoading(true);
            checkPaid();
        }
    }

    private void checkPaid() {
        // The first check runs after 2 s and the tenth after 20 s; after that the stream ends.
        mCheck = Observable.interval(2, TimeUnit.SECONDS).take(10)
                .concatMap(new Func1<Long, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Long tick) {
                        // A failed check counts as not paid, so one network error does not end the
                        // poll.
                        return mModel.checkStatus(mOrderId).onErrorReturn(new Func1<Throwable, Boolean>() {
                            @Override
                            public Boolean call(Throwable throwable) {
                                return false;
                            }
                        });
                    }
                })
                .takeFirst(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean paid) {
                        // takeFirst passes only the first true answer and then completes, so at
                        // most one onNext reaches the subscriber.
                        return Boolean.TRUE.equals(paid);
                    }
                })
                .subscribe(new EObserver<Boolean>() {
                    @Override
                    public void onCompleted() {
                        // Reached when ten checks pass without a paid answer, and also right after
                        // onNext, since takeFirst completes; both paths clear the loading.
                        mView.setPayResultLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.setPayResultLoading(false);
                    }

                    @Override
                    public void onNext(Boolean paid) {
                        mView.setPayResultLoading(false);
                        // The order is completed the same way as a balance or sign payment.
                        mView.orderComplete(mOrderId);
                    }
                });
        // Registered with mRxManager like the requests, and also kept in mCheck for the next pay.
        mRxManager.add(mCheck);
    }

    /** Dismisses the loading, shows an error, or hands the answer on. */
    private abstract class PayObserver<T> extends EObserver<T> {
        /**
         * Called after the loading is dismissed, with the server's answer.
         */
        abstract void paid(T t);

        @Override
        public void onError(Throwable e) {
            mView.dismissLoading();
            mView.showMsg(ExceptionUtil.message(e));
        }

        @Override
        public void onNext(T t) {
            mView.dismissLoading();
            paid(t);
        }
    }
}
