/*
 * Declares the payment screen's parts: the presenter loads an order's bill from the model into the
 * view. The model offers one request per payment channel, a status check, and a closing call that
 * takes the pay type as a string.
 */
package com.garvoza.client.zhuanche.contract;

import android.app.Activity;

import com.garvoza.client.base.entry.PayInfo;
import com.garvoza.client.base.entry.PayOrderInfo;
import com.garvoza.client.lib.rxmvp.BaseModel;
import com.garvoza.client.lib.rxmvp.BasePresenter;
import com.garvoza.client.lib.rxmvp.BaseView;

import org.json.JSONObject;

import rx.Observable;

/**
 * 结算: the bill of a finished trip and its payment.
 */
public interface PayContract {
    interface PView extends BaseView {
        void showPayInfo(PayOrderInfo info);

        void orderComplete(long orderId);

        void setPayResultLoading(boolean show);

        void showLoading();

        void dismissLoading();
    }

    abstract class Presenter extends BasePresenter<PModel, PView> {
        public abstract void loadPayInfo(long orderId);

        /** payType 1 WeChat, 2 Alipay, 3 balance, 4 sign, 5 UnionPay. */
        public abstract void pay(Activity activity, int payType);
    }

    interface PModel extends BaseModel {
        Observable<PayOrderInfo> loadPayInfo(long orderId);

        /**
         * Emits the order's payment status as a Boolean, signed like the other per-order calls in
         * PayModel.
         */
        Observable<Boolean> checkStatus(long orderId);

        Observable<JSONObject> wxPay(long orderId);

        Observable<PayInfo> alipayPay(long orderId);

        /**
         * payType is a string here; PayModel sends it with who=passenger and covers both with a
         * sign of their own.
         */
        Observable<Object> finishTask(long orderId, String payType);

        Observable<String> unionPay(long orderId);
    }
}
