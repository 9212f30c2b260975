/*
 * Declares the payment screen. The presenter loads pay info for an order and pays with a chosen
 * type. The model has one Observable call per step: info, status check, WeChat and Alipay order
 * data, UnionPay with a carrier, and finishing the task. The view shows info, loading states and
 * the completed order.
 */
package com.garvoza.client.paotui.contract;

import android.app.Activity;

import com.garvoza.client.base.entry.PayInfo;
import com.garvoza.client.base.entry.PayOrderInfo;
import com.garvoza.client.lib.rxmvp.BaseModel;
import com.garvoza.client.lib.rxmvp.BasePresenter;
import com.garvoza.client.lib.rxmvp.BaseView;

import org.json.JSONObject;

import rx.Observable;

/**
 * Paying an errand order. Pay types: 1 WeChat, 2 Alipay, 3 balance, 4 sign, 5 UnionPay.
 */
public interface PayContract {

    abstract class Presenter extends BasePresenter<PModel, PView> {
        public abstract void loadPayInfo(long orderId);

        /**
         * payType is a numeric code, but finishTask takes its pay type as a String.
         */
        public abstract void pay(Activity activity, int payType);
    }

    interface PView extends BaseView {
        void showLoading();

        void dismissLoading();

        void showPayInfo(PayOrderInfo info);

        void orderComplete(long orderId);

        void setPayResultLoading(boolean show);
    }

    interface PModel extends BaseModel {
        Observable<PayOrderInfo> loadPayInfo(long orderId);

        Observable<Boolean> checkStatus(long orderId);

        /**
         * wxPay yields a JSONObject, the same type Payer.wxPay accepts as its params.
         */
        Observable<JSONObject> wxPay(long orderId);

        Observable<PayInfo> alipayPay(long orderId);

        Observable<Object> finishTask(long orderId, String payType);

        Observable<String> unionPay(long orderId, String carrier);
    }
}
