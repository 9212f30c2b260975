/*
 * Supplies data for the screen of an order in progress: loading the order, sending a reminder
 * request and fetching a share link for the route. Order loading is delegated to ComModel. The
 * reminder is signed over orderId and appKey. The share-link call skips the RxSchedulers
 * transformer and unwraps the link itself.
 */
package com.garvoza.client.zhuanche.model;

import com.garvoza.client.base.Config;
import com.garvoza.client.base.util.security.SecurityUtils;
import com.garvoza.client.lib.http.RxSchedulers;
import com.garvoza.client.zhuanche.api.Api;
import com.garvoza.client.zhuanche.contract.RunningContract;
import com.garvoza.client.zhuanche.entry.LineResult;
import com.garvoza.client.zhuanche.entry.ZCOrder;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RunningModel implements RunningContract.RModel {

    @Override
    public Observable<ZCOrder> findOne(long orderId) {
       return new ComModel().queryZCOrder(orderId);
    }
    @Override
    public Observable<Object> reminderOrder(long orderId) {
        Map<String, String> kv = new HashMap<>();
        kv.put("orderId",String.valueOf(orderId));
        kv.put("appKey", Config.APP_KEY);

        // The signature covers only orderId and appKey, the same two values passed to
        // reminderOrder.
        String sign = SecurityUtils.getSign(kv);
        return Api.getInstance().wxService.reminderOrder(orderId,Config.APP_KEY,sign,"API_TOKEN_PLACEHOLDER")

                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<String> getLineShareUrl(long orderId) {
        return Api.getInstance().djService.getLineShareUrl(orderId)
                .subscribeOn(Schedulers.io())
                .map(new Func1<LineResult, String>() {
                    @Override
                    public String call(LineResult lineResult) {
                        // A null LineResult yields an empty string. Otherwise lineResult.data is
                        // returned as is, and it may itself be null.
                        String url = "";
                        if(lineResult!=null){
                            url = lineResult.data;
                        }
                        return url;
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }
}
