package com.garvoza.push;

import android.content.Intent;

/**
 * Stand-in for the notification helper of the mpush SDK, which is not served. The stand-in push
 * client shows no notifications of its own, so there is nothing to clean.
 */
public final class Notifications {

    public static final Notifications I = new Notifications();

    private Notifications() {
    }

    public void clean(Intent intent) {
    }
}
