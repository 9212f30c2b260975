/*
 * Wraps an order's payment requests: the bill, a payment-status check, the WeChat, Alipay and
 * UnionPay order data, and the call that marks the order paid with a given pay type. Each request
 * runs on an IO thread and delivers on the main thread. Most calls sign orderId and appKey through
 * ComModel.sign and send APP_ID; finishTask builds a wider sign, and unionPay sends only the order
 * id.
 */
package com.garvoza.client.zhuanche.model;

import com.google.gson.JsonElement;
import com.garvoza.client.base.Config;
import com.garvoza.client.base.entry.PayInfo;
import com.garvoza.client.base.entry.PayOrderInfo;
import com.garvoza.client.base.util.security.SecurityUtils;
import com.garvoza.client.lib.http.RxSchedulers;
import com.garvoza.client.zhuanche.api.Api;
import com.garvoza.client.zhuanche.contract.PayContract;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The bill of a zhuanche order and its payment by WeChat, Alipay, UnionPay, balance or sign.
 */
public class PayModel implements PayContract.PModel {
    /**
     * Sent as the last argument of every request here except unionPay.
     */
    private static final String APP_ID = "API_TOKEN_PLACEHOLDER";

    @Override
    public Observable<PayOrderInfo> loadPayInfo(long orderId) {
        return Api.getInstance().zcService.loadPayInfo(orderId, Config.APP_KEY, ComModel.sign(orderId), APP_ID)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.<PayOrderInfo>sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Boolean> checkStatus(long orderId) {
        return Api.getInstance().zcService.checkStatus(orderId, Config.APP_KEY, ComModel.sign(orderId), APP_ID)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.<Boolean>sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<JSONObject> wxPay(long orderId) {
        // The response arrives as a Gson JsonElement and is reparsed into the org.json JSONObject
        // that the PModel contract returns.
        return Api.getInstance().zcService.wxPay(orderId, Config.APP_KEY, ComModel.sign(orderId), APP_ID)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.<JsonElement>sTransformer())
                .map(new Func1<JsonElement, JSONObject>() {
                    @Override
                    public JSONObject call(JsonElement jsonElement) {
                        try {
                            return new JSONObject(jsonElement.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<PayInfo> alipayPay(long orderId) {
        return Api.getInstance().zcService.alipayPay(orderId, Config.APP_KEY, ComModel.sign(orderId), APP_ID)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.<PayInfo>sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Object> finishTask(long orderId, String payType) {
        // Signs all four values the call sends, including the fixed who value "passenger". A key
        // left out here, or a value that differs from the request arguments, would make the sign
        // cover other data than was sent.
        Map<String, String> map = new HashMap<>();
        map.put("orderId", String.valueOf(orderId));
        map.put("payType", payType);
        map.put("who", "passenger");
        map.put("appKey", Config.APP_KEY);
        return Api.getInstance().zcService.finishTask(orderId, payType, "passenger", Config.APP_KEY,
                SecurityUtils.getSign(map), APP_ID)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<String> unionPay(long orderId) {
        // Takes only the order id: no app key, sign or APP_ID goes with this request.
        return Api.getInstance().zcService.unionPay(orderId)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.<String>sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
