/*
 * Shows a note editor that receives existing text through the MEMO_TEXT extra and returns the
 * edited note to the caller as a result. While the user types, a counter shows the current length
 * against 40, and any inserted text that CommonUtil flags as emoji is removed again.
 */
package com.garvoza.client.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R;
import com.garvoza.client.base.base.GeneralActivity;
import com.garvoza.client.lib.utils.CommonUtil;

/**
 * 留言备注界面
 */
public class MemoActivity extends GeneralActivity {
    /**
     * The divisor shown in the counter, for example "12/40".
     */
    private final static int charMaxNum = 40;
    public static final String MEMO_TEXT = "memo_text";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.destination_position)
    EditText et;
    @BindView(com.garvoza.client.base.R.id.stateView)
    TextView tv_number;

    @OnClick(R.id.ensure)
    void ensure() {
        String note = et.getText().toString();
        // An empty note sets no result, so the caller sees the default cancelled result.
        if (!TextUtils.isEmpty(note)) {
            Intent intent = new Intent();
            intent.putExtra(MEMO_TEXT, note);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return com.garvoza.client.base.R.layout.activity_memo;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        setToolbar(toolbar, getString(com.garvoza.client.base.R.string.memo));
        String txt = getIntent().getStringExtra(MEMO_TEXT);
        if (!TextUtils.isEmpty(txt)) {
            et.setText(txt);
            // The counter is filled in only when initial text exists.
            tv_number.setText(txt.length()+"/"+charMaxNum);
        }
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs for every change, including the setText below, so the counter ends up
                // showing the length after removal.
                tv_number.setText(s.length() + "/" + charMaxNum);
                // For example, text "ab" with a two-character emoji typed at position 1 gives
                // start 1 and count 2, and the rebuilt text is "a" plus "b".
                if (CommonUtil.isEmoji(s.toString())) {
                    // Only the inserted characters are dropped; the text after them stays.
                    et.setText(s.toString().substring(0, start) + s.toString().substring(start + count));
                    // Puts the cursor back where the rejected insertion began.
                    et.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
