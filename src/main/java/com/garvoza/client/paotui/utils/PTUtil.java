package com.garvoza.client.paotui.utils;

import android.text.TextUtils;

import com.garvoza.client.base.util.EMUtil;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.paotui.R;
import com.garvoza.client.paotui.entry.PTOrder;

/**
 * Texts of the errand screens.
 */
public class PTUtil {

    /**
     * The running screen's title: a sentence for the new, accepted and in-service states, else the
     * status label.
     */
    public static String getRunningTitle(PTOrder order) {
        String str = EMUtil.getStatus(order, 3);
        if (TextUtils.equals(str, App.getMyString(R.string.new_order))
                || TextUtils.equals(str, App.getMyString(R.string.assign_order))) {
            str = "正在为您指派司机,请耐心等待";
        } else if (TextUtils.equals(str, App.getMyString(R.string.accept_order))) {
            str = "司机正向你狂奔";
        } else if (TextUtils.equals(str, App.getMyString(R.string.processing))) {
            str = "服务中";
        }
        return str;
    }
}
