package com.garvoza.client.base.mpush;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.utils.LogUtil;
import com.google.protobuf.InvalidProtocolBufferException;
import com.mpush.client.PushClient;

/**
 * 推送的初始化和 GPS 消息的解析
 */
public class MPushHelper {

    private static final String TAG = "MPushHelper";

    /**
     * Starts the push client and saves its client id as "clientid", which MapPresenter binds to the
     * member.
     */
    public static void initPush(Context context) {
        String clientId = PushClient.start(context);
        SharedPreferences.Editor editor = App.getPreferencesEditor();
        editor.putString("clientid", clientId);
        editor.apply();
    }

    /**
     * Null when the bytes are no GPS message.
     */
    public static GPSMessagePushBuilder.GPSMessagePush parseToGps(byte[] bytes) {
        try {
            return GPSMessagePushBuilder.GPSMessagePush.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            LogUtil.e(TAG, "gps message parse fail --->" + e.getMessage());
            return null;
        }
    }
}
