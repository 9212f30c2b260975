/*
 * Builder collects the title, message, button texts and listeners; create inflates lib_dialog_msg
 * into a new Dialog, fills the views and wires each button. MsgDialog only wraps that Dialog, so
 * setCancelable chains into show, as in create().setCancelable(false).show().
 */
package com.garvoza.client.lib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvoza.client.base.R;

/**
 * A title, a message and yes/no buttons, built with {@link Builder}. A button closes the dialog,
 * then calls its listener; a button without a listener is hidden.
 */
public class MsgDialog {
    private final Dialog mDialog;

    private MsgDialog(Dialog dialog) {
        mDialog = dialog;
    }

    /**
     * Returns this so the call can sit between create and show in one chain.
     */
    public MsgDialog setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public interface OnClickListener {
        void onClick();
    }

    public static class Builder {
        private final Context mContext;
        private CharSequence mTitle;
        private CharSequence mMessage;
        /**
         * String resource ids, applied only when the matching listener is non-null.
         */
        private int mYesText;
        private int mNoText;
        private OnClickListener mYes;
        private OnClickListener mNo;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(int title) {
            // Resolves the resource at call time through the builder's context.
            return setTitle(mContext.getString(title));
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(int message) {
            return setMessage(mContext.getString(message));
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setPositiveButton(int text, OnClickListener listener) {
            mYesText = text;
            mYes = listener;
            return this;
        }

        public Builder setNegativeButton(int text, OnClickListener listener) {
            mNoText = text;
            mNo = listener;
            return this;
        }

        /**
         * Each call makes a new Dialog from the builder's current settings.
         */
        public MsgDialog create() {
            Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.lib_dialog_msg);
            ((TextView) dialog.findViewById(R.id.lib_msg_title)).setText(mTitle);
            ((TextView) dialog.findViewById(R.id.lib_msg_message)).setText(mMessage);
            button(dialog, R.id.lib_msg_yes, mYesText, mYes);
            button(dialog, R.id.lib_msg_no, mNoText, mNo);
            return new MsgDialog(dialog);
        }

        private static void button(final Dialog dialog, int id, int text, final OnClickListener listener) {
            TextView button = (TextView) dialog.findViewById(id);
            // A missing listener hides its button, so a dialog can have one button or none.
            if (listener == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first, so the listener can open another dialog or finish the
                    // activity without this one still showing.
                    dialog.dismiss();
                    listener.onClick();
                }
            });
        }
    }
}
