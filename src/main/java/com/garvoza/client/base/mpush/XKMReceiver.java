/*
 * Broadcast receiver for push-service events. Received messages are decoded into driver GPS and
 * trip data and re-broadcast inside the app, a tapped notification is cleaned up, and other events
 * are only logged. onReceive dispatches on the intent action. parseMsg unwraps the payload through
 * JSON, Base64 and MPushHelper.parseToGps before it builds the internal broadcast.
 */
package com.garvoza.client.base.mpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.mpush.api.Constants;
import com.garvoza.client.base.Config;
import com.garvoza.client.lib.http.GsonUtil;
import com.garvoza.client.lib.utils.LogUtil;
import com.garvoza.push.Notifications;

import org.json.JSONObject;

/**
 * 接受小卡推送的广播接收器
 */
public class XKMReceiver extends BroadcastReceiver {
    private static final String TAG = "XKMReceiver" ;

    /**
     * Android instantiates receivers through a public no-argument constructor.
     */
    public XKMReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // This check must come before the switch, because a switch on a null String throws
        // NullPointerException.
        if(intent == null || TextUtils.isEmpty(intent.getAction())){
            Log.e(TAG, "intent and action can`t be empty");
            return;
        }
        String action = intent.getAction();
        switch (action) {
            case "com.mpush.MESSAGE_RECEIVED":
                // The raw payload arrives as a byte array under push_message; parseMsg ignores a
                // null or empty array and a null context.
                byte[] extras = intent.getByteArrayExtra("push_message");
                parseMsg(context,extras);
                break;
            case "com.mpush.NOTIFICATION_OPENED":
                Notifications.I.clean(intent);
                LogUtil.d(TAG, "通知被点击了， extras=" + intent.getStringExtra("my_extra"));
                break;
            case "com.mpush.KICK_USER":
                LogUtil.d(TAG, "用户被踢下线了");
                break;
            case "com.mpush.BIND_USER":
                String user = intent.getStringExtra("user_id");
                boolean rst = intent.getBooleanExtra("bind_ret", false);
                LogUtil.d(TAG, "绑定用户:" + user + (rst ? "成功" : "失败"));
                break;
            case "com.mpush.UNBIND_USER":
                // rst was declared in the BIND_USER case and is reused here, since all cases of a
                // switch share one scope.
                rst = intent.getBooleanExtra("bind_ret", false);
                LogUtil.d(TAG, "解绑用户:" + (rst ? "成功" : "失败"));
                break;
            case "com.mpush.CONNECTIVITY_CHANGE":
                boolean state = intent.getBooleanExtra("connect_state", false);
                LogUtil.d(TAG, state?"MPUSH连接建立成功":"MPUSH连接断开");
                break;
            case "com.mpush.HANDSHAKE_OK":
                int heartbeat = intent.getIntExtra("heartbeat", 0);
                LogUtil.d(TAG, "MPUSH握手成功, 心跳:" + heartbeat);

                break;
            default:
                Log.d(TAG, "other action --> " + action);
                break;
        }
    }
    /*
     发布的消息格式是将gps结构包装入XKMBean中，字段名为content
    **/
    private void parseMsg(Context context, byte[] extras) {
        if(extras==null || extras.length<=0 || context==null)  return;
        try {
            // The payload has layers: the UTF-8 bytes hold XKMBean JSON, its content field is a
            // JSON string whose content key holds Base64, and the decoded bytes are the GPS
            // message.
            String jsonStr = new String(extras, Constants.UTF_8);
            XKMBean xkmBean = GsonUtil.parseJson(jsonStr,XKMBean.class);
            if(xkmBean!=null) {
                JSONObject jb = new JSONObject(xkmBean.content);
                String content = jb.optString("content");
                GPSMessagePushBuilder.GPSMessagePush gpsMessagePush = MPushHelper.parseToGps(Base64.decode(content, Base64.DEFAULT));
                if(gpsMessagePush != null){
                    long driverId = gpsMessagePush.getDriverId();
                    double lat = gpsMessagePush.getLat();
                    double lng = gpsMessagePush.getLng();
                    double mileage = gpsMessagePush.getMileage();
                    long orderId =gpsMessagePush.getOrderId();
                    String orderType = gpsMessagePush.getOrderType();
                    int runTime = gpsMessagePush.getRunTime();
                    int waitTime =gpsMessagePush.getWaitTime();
                    double totalAmount = gpsMessagePush.getTotalAmount();
                    int orderStatus = gpsMessagePush.getOrderStatu();
                    // The broadcast carries position, mileage, run and wait times, order status,
                    // amount and order ID; driverId and orderType are only logged.
                    Intent cIntent = new Intent();
                    cIntent.putExtra("lat",lat);
                    cIntent.putExtra("lng",lng);
                    cIntent.putExtra("mileage",mileage);
                    cIntent.putExtra("runTime",runTime);
                    cIntent.putExtra("waitTime",waitTime);
                    cIntent.putExtra("orderStatus",orderStatus);
                    cIntent.putExtra("totalAmount",totalAmount);
                    cIntent.putExtra("orderId",orderId);
                    // setPackage keeps the broadcast inside this app, and the permission argument
                    // limits delivery to receivers that hold Config.BROADCAST_PERMISSION.
                    cIntent.setPackage(context.getPackageName());
                    // The order type selects the listener: zhuanche orders get the zhuanche
                    // runinfo action, and errand orders get the paotui one.
                    if(TextUtils.equals("zhuanche",orderType))
                        cIntent.setAction("com.garvoza.client.zhuanche.runinfo");
                    else if(TextUtils.equals("errand",orderType))
                        cIntent.setAction("com.garvoza.client.paotui.runinfo");
                    context.sendBroadcast(cIntent, Config.BROADCAST_PERMISSION);

                    LogUtil.d(TAG,"driverId:"+driverId+"\n"+
                                    "lat:"+lat+"\n"+
                                    "lng:"+lng+"\n"+
                                    "mileage:"+mileage+"\n"+
                                    "orderId:"+orderId+"\n"+
                                    "orderType:"+orderType+"\n"+
                                    "runTime:"+runTime+"\n"+
                                    "waitTime:"+waitTime+"\n"+
                                    "totalAmount:"+totalAmount+"\n"
                    );
                }

            }

        } catch (Exception e) {
            // Any exception along the chain, such as malformed JSON or invalid Base64, is printed
            // and the message is dropped, so it does not propagate out of onReceive.
            e.printStackTrace();

        }

    }
}
