/*
 * Sends a title, description and link to one of several share targets through ShareApps, each
 * named by a string. The "wechat" and "moments" targets report only success, posting the request's
 * transaction on RxBus with code 2; the "qq" and "qzone" targets report both outcomes to the
 * listener set beforehand, and SMS reports nothing.
 */
package com.garvoza.client.lib.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.garvoza.client.lib.rxbus.RxBus;
import com.tencent.tauth.UiError;

import stub.share.ShareApps;

/**
 * Shares a link to WeChat, Moments, QQ, QZone or SMS. A sent WeChat share is posted on RxBus with
 * code 2 and the request's transaction; QQ results go to the QQShareListener.
 */
public class Sharer {
    /**
     * Used for the "wechat" and "moments" shares; the qq and SMS shares use the activity passed to
     * each call instead.
     */
    private final Activity mActivity;
    private QQShareListener mQQListener;

    public Sharer(Activity activity) {
        mActivity = activity;
    }

    public void setQQShareListener(QQShareListener listener) {
        mQQListener = listener;
    }

    public void share2Wechat(ShareReq req) {
        wechat("wechat", req);
    }

    public void share2Moments(ShareReq req) {
        wechat("moments", req);
    }

    public void share2QQ(Activity activity, ShareReq req) {
        qq(activity, "qq", req);
    }

    public void share2Qzone(Activity activity, ShareReq req) {
        qq(activity, "qzone", req);
    }

    public void share2Sms(Activity activity, ShareReq req) {
        // An smsto: URI with no number leaves the recipient for the user to choose; only the
        // description goes into the message body.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", req.description);
        activity.startActivity(intent);
    }

    /**
     * QQ results are handed to the listener when the share returns, so no activity result is left to
     * forward here.
     */
    public static void onActivityQQResult(int requestCode, int resultCode, Intent data, QQShareListener l) {
    }

    private void wechat(String app, ShareReq req) {
        // A failed share posts nothing, so code 2 subscribers hear only of sent shares, and the
        // event they receive is the transaction string.
        if (ShareApps.share(mActivity, app, req.title, req.description, req.shareUrl)) {
            RxBus.getDefault().post(2, req.transaction);
        }
    }

    private void qq(Activity activity, String app, ShareReq req) {
        boolean sent = ShareApps.share(activity, app, req.title, req.description, req.shareUrl);
        // With no listener set the outcome is dropped; a failed share reports error code -1 with
        // the target string as its detail.
        if (mQQListener != null) {
            if (sent) {
                mQQListener.onComplete(null);
            } else {
                mQQListener.onError(new UiError(-1, "share failed", app));
            }
        }
    }

    /**
     * What to share; the setters chain.
     */
    public static class ShareReq {
        /**
         * Read directly by Sharer; any field left unset stays null.
         */
        String title;
        String description;
        String shareUrl;
        String transaction;
        Bitmap image;
        String imageUrl;

        public ShareReq setTitle(String title) {
            this.title = title;
            return this;
        }

        public ShareReq setDescription(String description) {
            this.description = description;
            return this;
        }

        public ShareReq setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
            return this;
        }

        public ShareReq setTransaction(String transaction) {
            this.transaction = transaction;
            return this;
        }

        public ShareReq setImage(Bitmap image) {
            this.image = image;
            return this;
        }

        public ShareReq setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }
    }
}
