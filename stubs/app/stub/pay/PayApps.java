package stub.pay;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

/**
 * Stand-in for the WeChat Pay, Alipay and UnionPay clients (billing services, not rebuilt).
 * Every payment answers "not paid" (cancelled by the user). Only test code may set {@link #paid}.
 */
public class PayApps {
    /** Test switch: when true the payment apps answer "paid". */
    public static boolean paid;

    /** WeChat Pay: the errCode of its response, 0 paid, -2 cancelled. */
    public static int wxPay(Activity activity, JSONObject params, String extData) {
        return paid ? 0 : -2;
    }

    /** Alipay: the resultStatus of its answer, "9000" paid, "6001" cancelled. */
    public static String alipay(Activity activity, String orderInfo) {
        return paid ? "9000" : "6001";
    }

    /** UnionPay: opens its pay screen; the result returns to activity's onActivityResult. */
    public static void unionPay(Activity activity, String tn) {
        activity.startActivityForResult(new Intent(activity, UnionPayActivity.class).putExtra("tn", tn), 10);
    }
}
