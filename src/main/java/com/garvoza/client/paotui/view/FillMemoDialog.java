/*
 * Wraps an AlertDialog that holds a single memo text box. The constructor builds the dialog and
 * fills in any existing memo, and show() displays it. The confirm button passes the typed text to
 * the registered OnMemoListener and then closes the dialog. The listener is optional and is set
 * through a chainable setter, so it can be attached after construction but must be in place before
 * the click to receive the text.
 */
package com.garvoza.client.paotui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.garvoza.client.lib.widget.EmojiWatcher;
import com.garvoza.client.paotui.R;

public class FillMemoDialog implements View.OnClickListener{
    private Context context;
    private AlertDialog dialog;
    private OnMemoListener listener;
    private EditText editText;

    public FillMemoDialog(Context context, String memo) {
        this.context = context;
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context).inflate(R.layout.pt_dialog_memo, null);
        dialog = new AlertDialog.Builder(context,R.style.CommonDialog)
                .setView(view)
                .create();
        editText = (EditText) view.findViewById(R.id.edit_memo);
        // The watcher is attached before the memo is filled in, so the setText call below also
        // goes through the emoji watcher.
        editText.addTextChangedListener(new EmojiWatcher(editText));
        view.findViewById(R.id.positiveButton).setOnClickListener(this);
        if (!TextUtils.isEmpty(memo)) {
            editText.setText(memo);
            // Puts the cursor after the filled-in text; for example, a 5-character memo places it
            // at index 5.
            editText.setSelection(memo.length());
        }
        dialog.setCanceledOnTouchOutside(true);
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener the click only closes the dialog, and the typed text is dropped.
        if (listener != null) {
            listener.onMemo(editText.getText().toString());
        }
        dismiss();
    }

    public FillMemoDialog setOnMemoListener(OnMemoListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnMemoListener{
        void onMemo(String memo);
    }
}
