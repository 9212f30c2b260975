/*
 * Shows a short toast through the application context, so the toast holds no reference to the
 * calling activity. The resource overload resolves the text first.
 */
package com.garvoza.client.lib.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts.
 */
public class MToast {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }
}
