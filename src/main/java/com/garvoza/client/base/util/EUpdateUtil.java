package com.garvoza.client.base.util;

import com.garvoza.client.base.Config;

/**
 * Where the app asks for its latest version.
 */
public class EUpdateUtil {

    public static String checkUrl() {
        return Config.djHost + "member/api/rest/v3/latestVersion";
    }
}
