package stub.share;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the WeChat and QQ clients' share screens (their SDKs are not served): takes the
 * share and answers that it was sent.
 */
public class ShareApps {
    /** Sends a share to app ("wechat", "moments", "qq", "qzone"); true when the app reports it sent. */
    public static boolean share(Activity activity, String app, String title, String text, String url) {
        Log.d("ShareApps", app + ": " + title + " " + text + " " + url);
        return true;
    }
}
