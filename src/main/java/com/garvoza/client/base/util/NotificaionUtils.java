package com.garvoza.client.base.util;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Removes a shown notification by its id (2 zhuanche, 3 paotui, 98 orders, 99 notices).
 */
public class NotificaionUtils {
    public static void cancel(Context context, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(id);
    }
}
