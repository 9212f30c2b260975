/*
 * Normalises the field after each edit in a fixed order: add a leading zero, drop extra leading
 * zeros, cut to two decimals, then cap at the maximum. It writes the text back only when something
 * changed.
 */
package com.garvoza.client.lib.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.garvoza.client.lib.utils.CommonUtil;

/**
 * Keeps an EditText to an amount of money: no leading zeros, at most two decimals, at most the
 * maximum set.
 */
public class MoneyWatcher implements TextWatcher {
    private final EditText mEditText;
    private double mMax = Double.MAX_VALUE;

    public MoneyWatcher(EditText editText) {
        mEditText = editText;
    }

    public void setMaxMoney(double max) {
        mMax = max;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String fixed = text;
        if (fixed.startsWith(".")) {
            fixed = "0" + fixed;
        }
        // Keeps one zero before a dot: "007.5" becomes "7.5", "00" becomes "0", and "0.5" stays.
        while (fixed.length() > 1 && fixed.charAt(0) == '0' && fixed.charAt(1) != '.') {
            fixed = fixed.substring(1);
        }
        int dot = fixed.indexOf('.');
        if (dot >= 0 && fixed.length() > dot + 3) {
            fixed = fixed.substring(0, dot + 3);
        }
        // The cap applies after trimming; with a maximum of 100, "150" becomes "100" through d2s.
        if (!fixed.isEmpty() && CommonUtil.s2d(fixed) > mMax) {
            fixed = CommonUtil.d2s(mMax);
        }
        if (!fixed.equals(text)) {
            // replace triggers this watcher again; that pass finds nothing to change, which ends
            // the recursion.
            s.replace(0, s.length(), fixed);
            // Moves the cursor to the end because the whole text was rewritten.
            mEditText.setSelection(s.length());
        }
    }
}
