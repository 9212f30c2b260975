/*
 * Map-screen model that makes two network calls: one binds a device to a phone number using a
 * signed token, and one queries the saved member's order state. Both subscribe on the IO scheduler
 * and deliver their results on the Android main thread.
 */
package com.garvoza.client.base.model;

import com.garvoza.client.base.Config;
import com.garvoza.client.base.api.Api;
import com.garvoza.client.base.contract.MapContract;
import com.garvoza.client.base.util.security.SecurityUtils;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.http.RxSchedulers;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MapModel implements MapContract.MModel {
    @Override
    public Observable<Object> bindDevice(String deviceId, String phone) {
        String deviceType = "ANDROID";
        String appKey = Config.APP_KEY;
        String time = String.valueOf(System.currentTimeMillis());
        // The same time string goes into both the token and the request, so the signature covers
        // exactly the values that are sent.
        String token = SecurityUtils.getToken(deviceId, phone, deviceType, appKey, time, "YOUR_APP_SECRET");
        return Api.getInstance().djService.bindDevice(deviceId, deviceType, phone, appKey, time, token)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Object> queryOrderState() {
        // Falls back to member ID 0 when no memberID has been saved.
        long id = App.getMyPreferences().getLong("memberID", 0);
        return Api.getInstance().djService.queryOrderStatue(id)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
