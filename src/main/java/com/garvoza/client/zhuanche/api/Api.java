package com.garvoza.client.zhuanche.api;

import retrofit2.Retrofit;

/**
 * 专车接口: the zhuanche services on the shared Retrofit of base.api.Api (Config.djHost).
 */
public class Api {
    private static Api instance;

    private final Retrofit retrofit;
    public final DjService djService;
    public final ZCService zcService;
    public final WxService wxService;

    private Api(Retrofit retrofit) {
        this.retrofit = retrofit;
        djService = retrofit.create(DjService.class);
        zcService = retrofit.create(ZCService.class);
        wxService = retrofit.create(WxService.class);
    }

    /** Made again when the shared Retrofit changes (a new host). */
    public static synchronized Api getInstance() {
        Retrofit retrofit = com.garvoza.client.base.api.Api.getInstance().retrofit;
        if (instance == null || instance.retrofit != retrofit) {
            instance = new Api(retrofit);
        }
        return instance;
    }
}
