/*
 * Fetches one page of the logged-in passenger's orders. The passenger id is read from the app
 * preferences and signed together with page, rows and appKey. The service is called on io, and the
 * result arrives on the main thread.
 */
package com.garvoza.client.paotui.model;

import com.garvoza.client.base.Config;
import com.garvoza.client.base.util.security.SecurityUtils;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.http.Page;
import com.garvoza.client.lib.http.RxSchedulers;
import com.garvoza.client.paotui.api.Api;
import com.garvoza.client.paotui.contract.OrderPTContract;
import com.garvoza.client.paotui.entry.PTOrder;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One page of the logged-in passenger's errand orders.
 */
public class OrderPTModel implements OrderPTContract.OPTModel {
    @Override
    public Observable<Page<PTOrder>> queryOrders(int page, int rows) {
        // With no stored memberID the id is 0, and that 0 is still signed and sent.
        long passengerId = App.getMyPreferences().getLong("memberID", 0);
        Map<String, String> param = new HashMap<>();
        param.put("passengerId", passengerId + "");
        // Page and rows enter the map as decimal text; for example, page 2 and 10 rows become "2"
        // and "10".
        param.put("page", page + "");
        param.put("rows", rows + "");
        param.put("appKey", Config.APP_KEY);
        String sign = SecurityUtils.getSign(param);
        // Here the string literal comes before sign, while findPTOne and uploadPTReview pass sign
        // first. The order must match queryPTOrders' parameters.
        return Api.getInstance().wxService.queryPTOrders(passengerId, page, rows, Config.APP_KEY, "YOUR_APP_ID", sign)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.<Page<PTOrder>>sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
