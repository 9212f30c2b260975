/*
 * Keeps one Api object per host, each holding a Retrofit that parses JSON with Gson and returns
 * RxJava Observables, plus the DjService and WxService built from it. The call adapter is made
 * with create(), so each request runs on the thread that subscribes to its Observable.
 */
package com.garvoza.client.base.api;

import com.garvoza.client.base.Config;
import com.garvoza.client.paotui.api.WxService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit services on {@link Config#djHost}; rebuilt when the host changes.
 */
public class Api {
    private static Api instance;

    private final String host;
    public final Retrofit retrofit;
    public final DjService djService;
    public final WxService wxService;

    private Api(String host) {
        this.host = host;
        // Retrofit rejects a base URL whose path does not end in a slash, so the host has to end
        // with one.
        retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        djService = retrofit.create(DjService.class);
        wxService = retrofit.create(WxService.class);
    }

    public static synchronized Api getInstance() {
        // Built on the first call, and built again whenever the stored host differs from
        // Config.djHost; synchronized keeps two threads from building at once.
        if (instance == null || !instance.host.equals(Config.djHost)) {
            instance = new Api(Config.djHost);
        }
        return instance;
    }
}
