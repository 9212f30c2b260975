/*
 * Picks the cancel request by order type, sends it with the stored member id and the reason, and
 * returns an observable that does the network work on an IO thread and reports on the main thread.
 */
package com.garvoza.client.base.model;

import com.garvoza.client.base.Config;
import com.garvoza.client.base.api.Api;
import com.garvoza.client.base.api.DjService;
import com.garvoza.client.base.contract.CancelOrderContract;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.http.EmResult;
import com.garvoza.client.lib.http.RxSchedulers;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Cancels a zhuanche (type 2) or paotui (type 3) order of the logged-in member.
 */
public class CancelOrderModel implements CancelOrderContract.COCModel {
    @Override
    public Observable<Object> cancelOrder(int type, long orderId, String reason) {
        // Falls back to 0 when no member id has been saved.
        long memberId = App.getMyPreferences().getLong("memberID", 0);
        DjService service = Api.getInstance().djService;
        Observable<EmResult<Object>> call;
        if (type == 2) {
            call = service.cancelZCOrder(orderId, memberId, reason, Config.APP_KEY);
        } else if (type == 3) {
            call = service.cancelPTOrder(orderId, memberId, reason, Config.APP_KEY);
        } else {
            // Any type other than 2 or 3 yields null instead of an observable, so callers must
            // check the result before subscribing.
            return null;
        }
        return call.subscribeOn(Schedulers.io())
                .compose(RxSchedulers.<Object>sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
