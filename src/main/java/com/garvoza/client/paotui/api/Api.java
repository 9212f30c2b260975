/*
 * Holds one errand Api built on the current base Api. djService is created from the base's
 * Retrofit, and wxService is taken straight from the base.
 */
package com.garvoza.client.paotui.api;

/**
 * The errand services, created on the shared Retrofit of {@link com.garvoza.client.base.api.Api}.
 */
public class Api {
    private static Api instance;

    private final com.garvoza.client.base.api.Api base;
    public final DjService djService;
    public final WxService wxService;

    private Api(com.garvoza.client.base.api.Api base) {
        this.base = base;
        djService = base.retrofit.create(DjService.class);
        wxService = base.wxService;
    }

    public static synchronized Api getInstance() {
        com.garvoza.client.base.api.Api base = com.garvoza.client.base.api.Api.getInstance();
        // This is an identity check: when the base instance has been replaced, a new wrapper is
        // built. Because the method is synchronized, concurrent callers cannot build two wrappers
        // at once.
        if (instance == null || instance.base != base) {
            instance = new Api(base);
        }
        return instance;
    }
}
