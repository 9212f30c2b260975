package com.garvoza.client.lib.pay;

import android.app.Activity;

import com.garvoza.client.base.R;
import com.garvoza.client.lib.rxbus.RxBus;
import com.garvoza.client.lib.widget.MToast;

import org.json.JSONObject;

import stub.pay.PayApps;

/**
 * Hands payments to WeChat Pay, Alipay and UnionPay. A paid WeChat order posts "check_pay_result"
 * on RxBus with code 3; Alipay answers through OnAlipayListener; UnionPay answers the activity's
 * onActivityResult with extra pay_result.
 */
public class Payer {

    public void wxPay(Activity activity, JSONObject params, String extData) {
        if (PayApps.wxPay(activity, params, extData) == 0) {
            RxBus.getDefault().post(3, "check_pay_result");
        } else {
            MToast.showToast(activity, R.string.lib_pay_cancel);
        }
    }

    public void alipay(Activity activity, String orderInfo, OnAlipayListener listener) {
        listener.payResult(PayApps.alipay(activity, orderInfo));
    }

    public static void payUnionPay(Activity activity, String tn) {
        PayApps.unionPay(activity, tn);
    }

    /** The tip string for an Alipay result status. */
    public static int getAlipayTips(String status) {
        switch (status) {
            case "9000":
                return R.string.lib_pay_succeed;
            case "8000":
                return R.string.lib_pay_waiting;
            case "6001":
                return R.string.lib_pay_cancel;
            case "6002":
                return R.string.lib_pay_net_error;
            default:
                return R.string.lib_pay_fail;
        }
    }

    public interface OnAlipayListener {
        void payResult(String status);
    }
}
