/*
 * Requests one page of the logged-in passenger's orders and signs the same four values it sends.
 * The request runs on an IO thread and the page is delivered on the main thread.
 */
package com.garvoza.client.zhuanche.model;

import com.garvoza.client.base.Config;
import com.garvoza.client.base.util.security.SecurityUtils;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.http.Page;
import com.garvoza.client.lib.http.RxSchedulers;
import com.garvoza.client.zhuanche.api.Api;
import com.garvoza.client.zhuanche.contract.OrderZCContract;
import com.garvoza.client.zhuanche.entry.ZCOrder;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One page of the passenger's zhuanche orders.
 */
public class OrderZCModel implements OrderZCContract.OZCModel {
    @Override
    public Observable<Page<ZCOrder>> queryOrders(int page, int rows) {
        // Read at each call; 0 when no member id is stored.
        long passengerId = App.getMyPreferences().getLong("memberID", 0);
        // The sign map must carry the same passengerId, page, rows and appKey passed to
        // queryOrders below. For example, page 2 and rows 10 are signed as the strings "2" and
        // "10".
        Map<String, String> map = new HashMap<>();
        map.put("passengerId", String.valueOf(passengerId));
        map.put("page", String.valueOf(page));
        map.put("rows", String.valueOf(rows));
        map.put("appKey", Config.APP_KEY);
        return Api.getInstance().zcService.queryOrders(passengerId, page, rows, Config.APP_KEY,
                "API_TOKEN_PLACEHOLDER", SecurityUtils.getSign(map))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.<Page<ZCOrder>>sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
