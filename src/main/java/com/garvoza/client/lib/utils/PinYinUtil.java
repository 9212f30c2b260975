package com.garvoza.client.lib.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese to pinyin (pinyin4j), for sorting and indexing city names.
 */
public class PinYinUtil {

    /** Upper-case pinyin without tones; characters that are not Han stay as they are. */
    public static String getPinYinUpperCase(String chinese) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder sb = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            String[] py = null;
            try {
                py = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination ignored) {
            }
            sb.append(py != null && py.length > 0 ? py[0] : String.valueOf(c).toUpperCase());
        }
        return sb.toString();
    }

    /** The first letter A-Z of the pinyin, else "#". */
    public static String getFirst(String pinyin) {
        if (pinyin != null && pinyin.length() > 0) {
            char c = Character.toUpperCase(pinyin.charAt(0));
            if (c >= 'A' && c <= 'Z') return String.valueOf(c);
        }
        return "#";
    }
}
