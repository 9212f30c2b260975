/*
 * Asks the server for the events of the company id saved under "companyId" and the given service,
 * and returns a list observable that fetches on an IO thread and emits on the main thread.
 */
package com.garvoza.client.base.model;

import com.garvoza.client.base.Config;
import com.garvoza.client.base.api.Api;
import com.garvoza.client.base.entry.Event;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.http.RxSchedulers;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 活动: the company's current events of a service ("zhuanche", "paotui"; empty for all).
 */
public class EMModel {
    public Observable<List<Event>> queryEventByService(String service) {
        // 0 is sent when no company id has been saved yet.
        long companyId = App.getMyPreferences().getLong("companyId", 0);
        return Api.getInstance().djService.queryEvents(companyId, service, Config.APP_KEY)
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.<List<Event>>sTransformer2())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
