/*
 * Wraps platform calls used across the app. The methods keep no state; each reads or launches
 * something through the Context or Activity it is given.
 */
package com.garvoza.client.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;

import com.garvoza.client.lib.app.ActivityManager;

/**
 * System helpers: network state, dialling, app state and the app's settings page.
 */
public class SysUtil {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network, NetworkInfo is null, and that is reported as not connected.
        return info != null && info.isConnected();
    }

    public static void callPhone(Activity activity, String phone) {
        // ACTION_CALL places the call directly rather than opening the dialler, so the CALL_PHONE
        // permission must be granted.
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }

    /** True when none of the app's activities is started (visible). */
    public static boolean isRunningInBackground(Context context) {
        // Uses the app's own ActivityManager singleton, not the platform service.
        return !ActivityManager.getInstance().isForeground();
    }

    public static void toAppSetting(Activity activity) {
        // Opens the system details page for this package, where the user can grant permissions
        // denied earlier.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
