/*
 * Creates a top-up order for a phone and amount, with one service call per channel, each run
 * through Io.call. Only the WeChat result is reshaped, from a Gson JsonElement into an org.json
 * JSONObject.
 */
package com.garvoza.client.personal.model;

import com.garvoza.client.base.entry.PayInfo;
import com.garvoza.client.personal.contract.RechargeContract;
import com.google.gson.JsonElement;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * Creates a top-up order on the server for one payment channel.
 */
public class RechargeModel implements RechargeContract.RModel {
    @Override
    public Observable<JSONObject> wxRecharge(String phone, double money) {
        return Io.call(Io.api().rechargeWx(phone, money)).map(new Func1<JsonElement, JSONObject>() {
            @Override
            public JSONObject call(JsonElement element) {
                try {
                    // Converts by going through the element's JSON text, since the two JSON
                    // libraries share no type. A parse failure becomes an IllegalStateException,
                    // which RxJava passes to the subscriber's onError.
                    return new JSONObject(element.toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    @Override
    public Observable<PayInfo> alipayRecharge(String phone, double money) {
        return Io.call(Io.api().rechargeAlipay(phone, money));
    }

    @Override
    public Observable<String> unionRecharge(String phone, double money) {
        return Io.call(Io.api().rechargeUnionPay(phone, money));
    }
}
