/*
 * Declares how the pay screen, its presenter and its model fit together. The presenter first loads
 * a GasDiscount for the station, then starts a payment through one of four methods that take
 * identical order fields. The model sends any payment through its single pay method, adding a
 * channel name. The view shows a loading indicator around calls and receives the order number on
 * success.
 */
package com.garvoza.client.gasstation.contract;

import android.app.Activity;

import com.garvoza.client.gasstation.entry.GasDiscount;
import com.garvoza.client.lib.rxmvp.BaseModel;
import com.garvoza.client.lib.rxmvp.BasePresenter;
import com.garvoza.client.lib.rxmvp.BaseView;
import com.google.gson.JsonObject;

import rx.Observable;

/**
 * Paying for fuel: the passenger's balance, discount and coupons, then one of four channels.
 */
public interface GasPayContract {

    interface GasPayView extends BaseView {
        /**
         * Null when the data could not be loaded.
         */
        void setDiscountData(GasDiscount discount);

        void paySucceed(String orderNum);

        void loading();

        void dismissLoading();
    }

    interface GasPayModel extends BaseModel {
        Observable<GasDiscount> queryGasDiscount(long gsId);

        /**
         * channel is balance, wx, alipay or unionpay; the answer holds orderNum and the channel's
         * payment parameters.
         */
        Observable<JsonObject> pay(String channel, long gsId, String gasNum, String gun, double money,
                                   double realMoney, double discountMoney, long couponId);
    }

    abstract class Presenter extends BasePresenter<GasPayModel, GasPayView> {
        public abstract void setActivity(Activity activity);

        public abstract void queryGasDiscount(long gsId);

        /**
         * money, realMoney, discountMoney and couponId travel together with the order. The
         * contract leaves it to the caller to compute realMoney and discountMoney from the chosen
         * discount or coupon.
         */
        public abstract void gasPaymentOrder(long gsId, String gasNum, String gun, double money,
                                             double realMoney, double discountMoney, long couponId);

        public abstract void gasPayWx(long gsId, String gasNum, String gun, double money,
                                      double realMoney, double discountMoney, long couponId);

        public abstract void gasPayAlipay(long gsId, String gasNum, String gun, double money,
                                          double realMoney, double discountMoney, long couponId);

        public abstract void gasPayUnionPay(long gsId, String gasNum, String gun, double money,
                                            double realMoney, double discountMoney, long couponId);
    }
}
