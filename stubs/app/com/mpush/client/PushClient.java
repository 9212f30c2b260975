package com.mpush.client;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.mpush.api.Constants;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the mpush client SDK and its push server, neither of which is served. start()
 * registers the device under a client id. The stub backend hands a message to a client id with
 * {@link #deliver} (order and notice JSON) or {@link #deliverGps} (a GPS protobuf); the app gets
 * it on the main looper as the SDK would hand it over: a broadcast to this package with extra
 * "push_message".
 */
public final class PushClient {

    /**
     * Business messages (String extra); base.receiver.CenterReceiver takes them.
     */
    public static final String ACTION_MESSAGE = "com.garvoza.client.push.MESSAGE";
    /**
     * Raw payloads (byte[] extra); base.mpush.XKMReceiver takes them.
     */
    public static final String ACTION_RECEIVED = "com.mpush.MESSAGE_RECEIVED";

    private static final Map<String, Context> DEVICES = new ConcurrentHashMap<>();
    private static String clientId;

    private PushClient() {
    }

    /**
     * Registers this device; the id stays the same for the life of the process.
     */
    public static synchronized String start(Context context) {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        DEVICES.put(clientId, context.getApplicationContext());
        return clientId;
    }

    /**
     * Hands JSON {type,title,description,data} to the device; false for an unknown client id.
     */
    public static boolean deliver(String clientId, String json) {
        return send(clientId, new Intent(ACTION_MESSAGE).putExtra("push_message", json));
    }

    /**
     * Hands a serialized GPSMessagePush to the device, in the server's envelope: UTF-8 JSON whose
     * "content" is JSON whose "content" is the Base64 protobuf. False for an unknown client id.
     */
    public static boolean deliverGps(String clientId, byte[] gps) {
        JsonObject inner = new JsonObject();
        inner.addProperty("content", Base64.encodeToString(gps, Base64.NO_WRAP));
        JsonObject outer = new JsonObject();
        outer.addProperty("content", inner.toString());
        return send(clientId, new Intent(ACTION_RECEIVED).putExtra("push_message", outer.toString().getBytes(Constants.UTF_8)));
    }

    private static boolean send(String clientId, final Intent intent) {
        final Context context = clientId == null ? null : DEVICES.get(clientId);
        if (context == null) {
            return false;
        }
        intent.setPackage(context.getPackageName());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                context.sendBroadcast(intent);
            }
        });
        return true;
    }
}
