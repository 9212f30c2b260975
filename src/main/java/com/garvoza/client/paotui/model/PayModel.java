/*
 * Handles payment of an errand order. It loads the payment details, checks whether the order is
 * paid, requests WeChat, Alipay or UnionPay payment data, and reports the task finished with the
 * chosen pay type. Every call goes through the base module's Api, runs on the io scheduler, passes
 * through RxSchedulers.sTransformer and is observed on the main thread. The four order-keyed calls
 * share getSign, finishTask signs its own larger map, and unionPay sends no signature.
 */
package com.garvoza.client.paotui.model;

import com.google.gson.JsonElement;
import com.garvoza.client.base.Config;
import com.garvoza.client.base.api.Api;
import com.garvoza.client.base.entry.PayInfo;
import com.garvoza.client.base.entry.PayOrderInfo;
import com.garvoza.client.base.util.security.SecurityUtils;
import com.garvoza.client.lib.http.RxSchedulers;
import com.garvoza.client.paotui.contract.PayContract;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PayModel implements PayContract.PModel {

    /**
     * Signs only orderId and appKey, which covers loadPayInfo, checkStatus, wxPay and alipayPay.
     * The app id these calls also send stays outside the signature.
     */
    private String getSign(long orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId + "");
        map.put("appKey", Config.APP_KEY);

        return SecurityUtils.getSign(map);
    }

    @Override
    public Observable<PayOrderInfo> loadPayInfo(final long orderId) {
        String sign = getSign(orderId);
        return Api.getInstance().wxService.loadPayPTInfo(orderId, Config.APP_KEY, sign, "YOUR_APP_ID")
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.<PayOrderInfo>sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Boolean> checkStatus(long orderId) {
        String sign = getSign(orderId);
        return Api.getInstance().wxService
                .checkPTStatus(orderId, Config.APP_KEY, sign, "YOUR_APP_ID")
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.<Boolean>sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<JSONObject> wxPay(long orderId) {
        String sign = getSign(orderId);
        return Api.getInstance().wxService
                .wxPTPay(orderId, Config.APP_KEY, sign, "YOUR_APP_ID")
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.<JsonElement>sTransformer())
                .map(new Func1<JsonElement, JSONObject>() {
                    @Override
                    public JSONObject call(JsonElement jsonElement) {
                        JSONObject order = null;
                        // If parsing fails, the exception is only printed and null is emitted, so
                        // subscribers must handle a null order rather than an error.
                        try {
                            order = new JSONObject(jsonElement.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return order;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<PayInfo> alipayPay(long orderId) {
        String sign = getSign(orderId);
        return Api.getInstance().wxService
                .alipayPTPay(orderId, Config.APP_KEY, sign, "YOUR_APP_ID")
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.<PayInfo>sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Object> finishTask(final long orderId, String payType) {
        // who is fixed to passenger, and the same literal is passed to finishPTTask, so the signed
        // and sent values match.
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId + "");
        map.put("payType", payType);
        map.put("who", "passenger");
        map.put("appKey", Config.APP_KEY);
        String sign = SecurityUtils.getSign(map);

        return Api.getInstance().wxService
                .finishPTTask(orderId, payType, "passenger", Config.APP_KEY, sign, "YOUR_APP_ID")
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.<Object>sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<String> unionPay(long orderId, String carrier) {
        // The carrier string is passed first, and this request sends no appKey or signature.
        return Api.getInstance().djService
                .unionPay(carrier, orderId)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.<String>sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
