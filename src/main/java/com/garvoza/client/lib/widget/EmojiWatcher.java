/*
 * Strips emoji from the edited text after each change, testing every code point with
 * CommonUtil.isEmoji.
 */
package com.garvoza.client.lib.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.garvoza.client.lib.utils.CommonUtil;

/**
 * Removes emoji from an EditText as they are typed.
 */
public class EmojiWatcher implements TextWatcher {

    public EmojiWatcher(EditText editText) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Walks backwards one code point at a time, so a deletion never shifts characters still to
        // visit. For "a" plus a two-char emoji, it deletes indexes 1–3, then checks "a" at index
        // 0.
        for (int i = s.length(); i > 0; ) {
            int cp = Character.codePointBefore(s, i);
            int n = Character.charCount(cp);
            if (CommonUtil.isEmoji(new String(Character.toChars(cp)))) {
                s.delete(i - n, i);
            }
            i -= n;
        }
    }
}
