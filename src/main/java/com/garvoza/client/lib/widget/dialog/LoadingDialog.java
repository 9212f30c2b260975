/*
 * A titleless Dialog whose layout shows the given message, or the lib_loading string when no
 * message is passed.
 */
package com.garvoza.client.lib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.garvoza.client.base.R;

/**
 * A modal spinner with a message (default "加载中…").
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        this(context, context.getString(R.string.lib_loading));
    }

    public LoadingDialog(Context context, String message) {
        super(context);
        // Must come before setContentView; the platform rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lib_dialog_loading);
        ((TextView) findViewById(R.id.lib_loading_text)).setText(message);
    }
}
