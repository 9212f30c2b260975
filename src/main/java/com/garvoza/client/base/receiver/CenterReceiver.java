/*
 * Relays push messages to per-module broadcasts. onReceive drops the intent unless it is non-null,
 * a user is logged in and an activity named base.activity.MapActivity is still in the stack, then
 * passes the "push_message" JSON to dispatchMessage. dispatchMessage parses it into a PushMessage
 * and picks a target action from its type. For some types it also starts PlayMusicService to play
 * a sound. It then rebroadcasts the unchanged JSON under that action within this app's package.
 */
package com.garvoza.client.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.garvoza.client.base.service.PlayMusicService;
import com.garvoza.client.base.util.EMUtil;
import com.garvoza.client.lib.app.ActivityManager;
import com.garvoza.client.lib.http.GsonUtil;
import com.garvoza.client.lib.utils.LogUtil;

public class CenterReceiver extends BroadcastReceiver {
    private static final String TAG = "CenterReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            Log.e(TAG, "intent is null");
            return;
        }
        if (!EMUtil.isLogin())
            return;

        //如果 不在MapActivity了就别发广播了
        if (!ActivityManager.getInstance().existActivity("base.activity.MapActivity")) {
            return;
        }
        //获取消息内容
        String json = intent.getStringExtra("push_message");
        //分发消息
        dispatchMessage(context,json);
    }

    /**
     * 按消息的type字段转发给对应业务模块的广播
     */
    private void dispatchMessage(Context context, String msgJson){
        LogUtil.d(TAG,"center message is --->"+msgJson);
        if (TextUtils.isEmpty(msgJson) || context == null)
            return;

        PushMessage message= GsonUtil.parseJson(msgJson,PushMessage.class);
        // A parse that yields null, or a message without a type, ends here and nothing is
        // forwarded.
        if (message == null || TextUtils.isEmpty(message.type))
            return;

        String action = null;
        // Types without a case leave action null, so no broadcast is sent for them. Sounds are
        // played only for the accept and cancel types of the zhuanche and errand modules.
        switch (message.type){
            case "ORDER_ACCEPT":  //接单 司机对用户
            case "RUN_ORDER":   //代驾开始
            case "ARRIVE_PLACE":    //到达上车点
            case "ORDER_CONFIRM":   //结单待支付
            case "CANCEL_ORDER":    //代驾
                action = "com.garvoza.client.daijia.message";
                break;
            case "BLACK_LIST":  //禁言的消息  用户对用户
            case "NEW_NOTICE":  //系统消息提示 用户对用户
            case "NEW_ACTIVITY":    //活动消息  用户对用户
            case "DUNNING_NOTPAY":  //未支付催款 用户对用户
                action = "com.garvoza.client.personal.message";
                break;
            case "ORDER_ACCEPT_FREIGHT":    //货运有接单 用户对用户
            case "WAIT_ORDER_FREIGHT": //待分配
            case "ORDER_CONFIRM_FREIGHT":   //待支付
            case "CANCEL_ORDER_FREIGHT": //自己取消的订单
                action = "com.garvoza.client.freight.message";
                break;
            case "ORDER_ACCEPT_ZHUANCHE": //专车接单 用户对专车司机和用户端和专车
                action = "com.garvoza.client.zhuanche.message";
                //播放接单的音乐
                playMusic(context,"ACCEPT");
                break;
            // There is no break after the sound, so control falls through to the shared zhuanche
            // assignment below. A cancel therefore both plays CANCEL and is forwarded like the
            // other zhuanche states.
            case "CANCEL_ORDER_ZHUANCHE":  //专车自己取消订单
                //播放专车取消的声音
                playMusic(context,"CANCEL");
            case "RUN_ORDER_ZHUAN": //接完人
            case "ORDER_CONFIRM_ZHUAN":   //待支付
            case "WAIT_ORDER_ZHUANCHE": //待分配订单
            case "WAIT_ORDER_ZHUANCHE_APYMENT": //网库匹配不到司机订单
                action = "com.garvoza.client.zhuanche.message";
                break;
            case "ORDER_ACCEPT_ERRAND":   //用户跑腿订单接单 跑腿用户相关
                action = "com.garvoza.client.paotui.message";
                //播放接单的音乐
                playMusic(context,"ACCEPT");
                break;
            // Falls through in the same way: CANCEL_ORDER_ERRAND plays CANCEL, then reaches the
            // shared paotui action assignment.
            case "CANCEL_ORDER_ERRAND":   //用户取消订单
                //播放跑腿取消的声音
                playMusic(context,"CANCEL");
            case "RUN_ORDER_ERRAND": //跑腿  接人
            case "ORDER_CONFIRM_ERRAND":  //待支付
            case "WAIT_ORDER__ERRAND":  //待分配
            case "WAIT_ORDER_ERRAND_APYMENT": //网库匹配不到司机订单
                action = "com.garvoza.client.paotui.message";
                break;
            case "ORDER_ACCEPT_ZHUANXIAN":
            case "RUN_ORDER_ZHUANXIAN":
            case "WAIT_ORDER_ZHUANXIAN":
            case "ORDER_CONFIRM_ZHUANXIAN":
            case "CANCEL_ORDER_ZHUANXIAN":
                action = "com.garvoza.client.zhuanxian.message";
                break;
        }

        if (!TextUtils.isEmpty(action)) {
            Intent intent = new Intent(action);
            // An explicit package keeps the broadcast inside this app. Module receivers read the
            // payload back from the same "push_message" extra it arrived in.
            intent.setPackage(context.getPackageName());
            //透传消息
            intent.putExtra("push_message", msgJson);
            context.sendBroadcast(intent);
        }
    }

    /**
     * 播放提示音
     */
    private void playMusic(Context mContext,String state) {

        // PlayMusicService turns the state extra into a sound. Each call starts the service again
        // even if it is already running, which releases any sound still in progress.
        Intent intent = new Intent(mContext, PlayMusicService.class);
        intent.setAction(PlayMusicService.ACTION_START_PLAY);
        intent.putExtra("state",state);
        mContext.startService(intent);
    }
}
