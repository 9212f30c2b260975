/*
 * Turns an order's numeric status into display text. getZCStatus maps codes 0 to 6 to string
 * resources, using treatment for code 4 and review for code 5. It returns null for a null order or
 * any other code. getRunningTitle compares that resolved text against four labels and swaps each
 * match for a fixed prompt; other labels, including the one for code 1, pass through unchanged.
 */
package com.garvoza.client.zhuanche.utils;

import android.text.TextUtils;

import com.garvoza.client.lib.app.App;
import com.garvoza.client.zhuanche.R;
import com.garvoza.client.zhuanche.entry.ZCOrder;

public class ZCUtil {

    /**
     * Status 4 with treatment false resolves to the processing label and becomes the seat-belt
     * prompt; with treatment true the no_pay label is returned unchanged.
     */
    public static String getRunningTitle(ZCOrder order) {
        String str;
        str = getZCStatus(order);
        // newOrder
        if (TextUtils.equals(str, App.getMyString(R.string.new_order))) {
            str = "正在为您指派司机,请耐心等待";
        }
        // accept_order
        else if (TextUtils.equals(str, App.getMyString(R.string.accept_order))) {
            str = "司机正向你狂奔";
        }
        // 司机已到达
        else if (TextUtils.equals(str, App.getMyString(R.string.arrived_place))) {
            str = "司机已到达预约地,请上车";
        }
        // 已上车
        else if (TextUtils.equals(str, App.getMyString(R.string.processing))) {
            str = "上车请系好安全带";
        }
        return str;
    }

    public static String getZCStatus(ZCOrder order) {
        String value = null;
        if (order == null)
            return value;

        switch (order.status) {
            case 0:
                value = App.getMyString(R.string.new_order);
                break;
            case 1:
                value = App.getMyString(R.string.assign_order);
                break;
            case 2:
                value = App.getMyString(R.string.accept_order);
                break;
            case 3:
                value = App.getMyString(R.string.arrived_place);
                break;
            case 4:
                if (order.treatment) {
                    value = App.getMyString(R.string.no_pay);
                } else {
                    value = App.getMyString(R.string.processing);
                }
                break;
            case 5:
                if (order.review) {
                    value = App.getMyString(R.string.finish);
                } else {
                    value = App.getMyString(R.string.no_rate);
                }
                break;
            case 6:
                value = App.getMyString(R.string.delete_order);
                break;
            default:
                break;
        }

        return value;
    }
}
