package com.garvoza.client.lib.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Number, date and text helpers.
 */
public class CommonUtil {

    /** Formats with up to two decimals: 3.5 → "3.5", 3.0 → "3". */
    public static String d2s(double d) {
        return d2s(d, "0.##");
    }

    public static String d2s(double d, String pattern) {
        return new DecimalFormat(pattern).format(d);
    }

    public static String dateFormat(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** Rounds half up to scale decimals. */
    public static double df(double v, int scale) {
        return new BigDecimal(Double.toString(v)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** True when the text holds an emoji (a supplementary character or a symbol/dingbat). */
    public static boolean isEmoji(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0xFE0F) {
                return true;
            }
        }
        return false;
    }

    /** A mainland China mobile number: 11 digits starting with 1[3-9]. */
    public static boolean isMobileNO(String s) {
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    /** Parses a number; 0 for empty or unparsable text. */
    public static double s2d(String s) {
        if (TextUtils.isEmpty(s)) return 0;
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
