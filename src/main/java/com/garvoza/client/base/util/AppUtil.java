/*
 * Helpers for opening the app from a push. isStartApp checks whether the map screen is in the
 * activity registry, startApp launches the splash screen carrying target_url, and the last two
 * methods pass straight through to EMUtil.
 */
package com.garvoza.client.base.util;

import android.content.Context;
import android.content.Intent;

import com.garvoza.client.base.activity.SplashActivity;
import com.garvoza.client.lib.app.ActivityManager;

/**
 * 推送跳转工具：应用是否已启动（首页在栈中）、冷启动并带上目标页面、栈顶页面判断
 */
public class AppUtil {

    public static boolean isStartApp() {
        return ActivityManager.getInstance().existActivity("base.activity.MapActivity");
    }

    /**
     * 从启动页打开应用，登录后首页按 target_url 跳转（null 只打开应用）
     */
    public static void startApp(Context context, String targetUrl) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("target_url", targetUrl);
        startActivity(context, intent);
    }

    public static void startActivity(Context context, Intent intent) {
        // Needed because the context may be a receiver or service rather than an activity, and
        // Android requires a new task in that case.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean equalTopActivity(String localClassName) {
        return EMUtil.equalTopActivity(localClassName);
    }

    public static void finishCurrentTop(String localClassName) {
        EMUtil.finishCurrentTop(localClassName);
    }
}
