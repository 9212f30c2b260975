/*
 * A bottom dialog whose share buttons each report a fixed type code to an optional listener. Every
 * button, cancel included, closes the dialog first.
 */
package com.garvoza.client.zhuanche.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.garvoza.client.zhuanche.R;

/**
 * 分享行程: a bottom sheet with QQ (1), WeChat (2) and SMS (3).
 */
public class ShareLineDialog extends Dialog implements View.OnClickListener {
    /**
     * Optional; until it is set, taps only close the dialog.
     */
    private OnShareClickListener listener;

    public interface OnShareClickListener {
        void onShareClick(int shareType);
    }

    public ShareLineDialog(Context context) {
        super(context);
        setContentView(R.layout.zc_dialog_share);
        findViewById(R.id.share_qq).setOnClickListener(this);
        findViewById(R.id.share_wechat).setOnClickListener(this);
        findViewById(R.id.share_sms).setOnClickListener(this);
        findViewById(R.id.share_cancel).setOnClickListener(this);
        // The window is placed at the bottom, full width, with its height fitted to the content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the type is worked out, so cancel and the share buttons all close the
        // dialog.
        dismiss();
        int id = v.getId();
        // Maps the clicked id to its code. The cancel button, or any other id, gives 0, which is
        // never forwarded.
        int type = id == R.id.share_qq ? 1 : id == R.id.share_wechat ? 2 : id == R.id.share_sms ? 3 : 0;
        if (type != 0 && listener != null) {
            listener.onShareClick(type);
        }
    }
}
