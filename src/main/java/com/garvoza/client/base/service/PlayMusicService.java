/*
 * Plays a one-shot notification sound as a started service that cannot be bound. Callers send
 * ACTION_START_PLAY with a "state" extra of ACCEPT or CANCEL, or send ACTION_STOP_PLAY. The public
 * static isRuning flag records whether a start has been handled since the last stop or destroy.
 * Each start releases the previous player and creates a new one. The service stops itself when
 * playback completes, and onDestroy releases any player that remains.
 */
package com.garvoza.client.base.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.text.TextUtils;

import com.garvoza.client.base.R;

public class PlayMusicService extends Service implements MediaPlayer.OnCompletionListener,MediaPlayer.OnErrorListener {
    MediaPlayer player;
    public static final String ACTION_START_PLAY = "paly.ACTION_START_PLAY";
    public static final String ACTION_STOP_PLAY = "paly.ACTION_STOP_PLAY";
    public static boolean isRuning = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            String gotAction = intent.getAction();
            String state = intent.getStringExtra("state");
            if (ACTION_STOP_PLAY.equals(gotAction)) {
                if (player != null) {
                    player.release();
                    player = null;
                }
                // stopSelf is called only when a start was recorded. A stop that arrives while
                // idle just releases nothing and returns START_NOT_STICKY.
                if (isRuning) {
                    isRuning = false;
                    stopSelf();
                }
            }
            if (ACTION_START_PLAY.equals(gotAction)) {
                // A sound still playing is released here; stopping the service would also stop the
                // new one in onDestroy.
                if (player != null) {
                    player.release();
                    player = null;
                }
                playMore(state);
                // This is set even when playMore plays nothing, for example when the state is
                // empty or unknown.
                isRuning = true;
            }
        }
        return START_NOT_STICKY;
    }

    private void playMore(String state){
        if (TextUtils.isEmpty(state))return;
        int musicRes = 0;
        if (TextUtils.equals(state,"ACCEPT")){
            musicRes = R.raw.receive;
        }else if (TextUtils.equals(state,"CANCEL")){
            musicRes = R.raw.des_order_ring;
        }else {
            return;
        }
        // MediaPlayer.create returns null when the resource cannot be prepared. In that case
        // nothing plays and no listeners are attached.
        player = MediaPlayer.create(this,musicRes);
        if (player != null) {
            player.start();
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stopSelf();
        isRuning = false;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled. MediaPlayer then does not call onCompletion,
        // so the service is not stopped from here.
        mp.stop();
        mp.seekTo(0);
        return true;
    }

    @Override
    public void onDestroy() {
        isRuning = false;
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
