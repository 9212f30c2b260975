/*
 * Supplies the running-order screen with two Observables: the current errand order, loaded through
 * ComModel, and a reminder request for that order. The reminder runs on the io scheduler and is
 * observed on the main thread.
 */
package com.garvoza.client.paotui.model;

import com.garvoza.client.base.Config;
import com.garvoza.client.base.util.security.SecurityUtils;
import com.garvoza.client.lib.http.RxSchedulers;
import com.garvoza.client.paotui.api.Api;
import com.garvoza.client.paotui.contract.RunningV2Contract;
import com.garvoza.client.paotui.entry.PTOrder;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PTRunning2Model implements RunningV2Contract.RModel {
    @Override
    public Observable<PTOrder> findOne(long id) {
        return new ComModel().queryPTOrder(id);
    }

    @Override
    public Observable<Object> reminderOrder(final long orderId) {
        // The signature covers appKey and orderId, the same values passed to reminderOrder, so
        // both must change together if the call's arguments change.
        Map<String, String> param = new HashMap<>();
        param.put("appKey", Config.APP_KEY);
        param.put("orderId", orderId + "");
        String sign = SecurityUtils.getSign(param);
        return Api.getInstance().wxService.reminderOrder(orderId, Config.APP_KEY, sign, "YOUR_APP_ID")
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
