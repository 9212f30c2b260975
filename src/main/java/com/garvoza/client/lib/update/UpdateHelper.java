/*
 * Checks for a newer app version as soon as an UpdateHelper is built. The constructor fetches and
 * parses the JSON on an IO thread and hands it to check on the main thread. check compares the
 * JSON versionCode with the installed one. The outcomes end in a listener call: onNoVersion when
 * the server is not ahead, and onNext after a failed request, a finishing activity, or a dialog
 * button.
 */
package com.garvoza.client.lib.update;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.garvoza.client.base.R;
import com.garvoza.client.lib.widget.dialog.MsgDialog;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks the server for the latest version (GET checkUrl, JSON {versionCode, versionName, description,
 * url}). A higher versionCode than the app's shows a dialog; "update" opens url, both buttons then go
 * on. No newer version calls onNoVersion; a failed check goes on with onNext.
 */
public class UpdateHelper {
    private final Activity mActivity;
    private final OnNextListener mListener;

    public UpdateHelper(Activity activity, final String checkUrl, OnNextListener listener) {
        mActivity = activity;
        mListener = listener;
        // The request runs on the io scheduler so the main thread never blocks on the network.
        // observeOn brings the result back to the main thread, which the dialog and listener calls
        // need.
        Observable.fromCallable(new Callable<JSONObject>() {
            @Override
            public JSONObject call() throws Exception {
                HttpURLConnection conn = (HttpURLConnection) new URL(checkUrl).openConnection();
                // Both limits are 10 000 ms, so an unresponsive server fails the check after about
                // ten seconds per phase instead of hanging.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                try (InputStream in = conn.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    // Copies the body in 4 KB chunks until read returns -1 at end of stream.
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                    // A body that is not a JSON object throws JSONException here, which reaches
                    // onError.
                    return new JSONObject(out.toString("UTF-8"));
                } finally {
                    // Runs after try-with-resources has closed the stream, whether reading
                    // succeeded or threw.
                    conn.disconnect();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JSONObject>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Any failure of the fetch continues the caller's flow rather than stopping it: a
                // timeout, an HTTP error surfaced by getInputStream, or unparsable JSON.
                mListener.onNext();
            }

            @Override
            public void onNext(JSONObject version) {
                check(version);
            }
        });
    }

    private void check(JSONObject version) {
        int current;
        try {
            // The installed versionCode, read from the package manager for this app's own package.
            current = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        // optInt yields 0 when versionCode is missing or not numeric, so such a reply counts as no
        // update. An equal code also means no update.
        if (version.optInt("versionCode") <= current) {
            mListener.onNoVersion();
        } else if (mActivity.isFinishing()) {
            mListener.onNext();
        } else {
            final String url = version.optString("url");
            // The dialog is made non-cancelable so back or an outside tap cannot close it without
            // a listener call; only the two buttons close it.
            new MsgDialog.Builder(mActivity)
                    .setTitle(mActivity.getString(R.string.lib_update_title, version.optString("versionName")))
                    .setMessage(version.optString("description"))
                    .setPositiveButton(R.string.lib_update_now, new MsgDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            // Launches an ACTION_VIEW for url, then continues the flow without
                            // waiting for the user to return.
                            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            mListener.onNext();
                        }
                    })
                    .setNegativeButton(R.string.lib_update_later, new MsgDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            mListener.onNext();
                        }
                    })
                    .create().setCancelable(false).show();
        }
    }

    /**
     * Called on the main thread. onNext means go on with the app; onNoVersion means the server
     * reported nothing newer.
     */
    public interface OnNextListener {
        void onNext();

        void onNoVersion();
    }
}
