/*
 * Routes a notification tap to one fixed ARouter url. A running app navigates there directly,
 * while otherwise the url is passed to AppUtil.startApp instead.
 */
package com.garvoza.client.personal.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garvoza.client.base.util.AppUtil;

/**
 * 点击消息通知：打开消息列表，应用未启动时先启动应用
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String targetUrl = "arouter://client.garvoza.com/personal/NoticeActivity";
        if (AppUtil.isStartApp()) {
            ARouter.getInstance().build(Uri.parse(targetUrl)).navigation();
        } else {
            AppUtil.startApp(context, targetUrl);
        }
    }
}
