package com.garvoza.client.base;

import com.garvoza.client.lib.app.App;

/**
 * App-wide constants. The server address comes from the system property "djHost" when set, else
 * from the string resource dj_host.
 */
public class Config {
    public static final String APP_KEY = "garvoza_client";
    /** Empty: the hotline is chosen by city (SplashModel) and no AC_KEY goes into page URLs. */
    public static final String AC_KEY = "";
    /** The main service, listed first: 1 = zhuanche. */
    public static final int MAIN_SERVICE = 1;
    /**
     * Signature permission of this app (manifest): its in-app broadcasts are sent and received
     * under it, so no other app can send them.
     */
    public static final String BROADCAST_PERMISSION = "com.taltanix.daijia.consumer.tjyouxuanchuxingclient.permission.BROADCAST";
    public static final String djHost = System.getProperty("djHost") != null
            ? System.getProperty("djHost") : App.getMyString(R.string.dj_host);
}
