/*
 * Shows an invite screen that reads a share title, text, link and image URL from app preferences,
 * then lets the user share them to WeChat, Moments, QQ, QZone or SMS. The Glide image load decides
 * when sharing can start: mSharer is created only in its callbacks, and each click handler does
 * nothing while mSharer is still null. shareType records the last platform picked. A success comes
 * back either through qqListener or through an RxBus event with code 2, and both paths call
 * shareSucceed, which reports the platform name through InviteFriendModel. onDestroy undoes the
 * RxBus registration made in initOnCreate.
 */
package com.garvoza.client.personal.activity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.tauth.UiError;
import com.garvoza.client.base.base.GeneralActivity;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.exception.ExceptionUtil;
import com.garvoza.client.lib.rxbus.RxBus;
import com.garvoza.client.lib.rxbus.Subscribe;
import com.garvoza.client.lib.rxbus.ThreadMode;
import com.garvoza.client.lib.rxmvp.EObserver;
import com.garvoza.client.lib.rxmvp.RxManager;
import com.garvoza.client.lib.share.QQShareListener;
import com.garvoza.client.lib.share.Sharer;
import com.garvoza.client.lib.utils.BmpUtils;
import com.garvoza.client.lib.utils.LogUtil;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.personal.R;
import com.garvoza.client.personal.model.InviteFriendModel;

public class InviteFriendActivity extends GeneralActivity {

    /**
     * These four tags are the case labels in shareSucceed, so their values must stay distinct. The
     * WeChat and Moments tags are also sent as the request transaction, and wechatShareSucceed
     * gets a transaction string back through RxBus.
     */
    public static final String INVITE_WECHAT = "invite_from_wechat";
    public static final String INVITE_MOMENTS = "invite_from_moments";
    public static final String INVITE_QQ = "invite_from_qq";
    public static final String INVITE_QZONE = "invite_form_qzone";
    private static final String TAG = "InviteFriendActivity";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.share_image)
    ImageView imvShare;
    @BindView(R.id.share_content)
    TextView tvContent;

    private RxManager mRxManager;
    private InviteFriendModel mModel = new InviteFriendModel();
    private String shareImage;
    private String shareContent;
    private String shareTitle;
    private String shareURL;
    /**
     * Set just before each share call and read later, when a result arrives. A QQ or QZone
     * completion is therefore reported under whichever of the two was clicked last.
     */
    private String shareType;
    /**
     * Holds a thumbnail of the loaded image and is used only by the WeChat and Moments requests.
     * It stays null when the image fails to load.
     */
    private Bitmap codeImg;
    private Sharer mSharer;

    /**
     * qqListener is shared by the QQ and QZone requests. onComplete cannot tell the two apart, so
     * it relies on shareType. onError only logs and shows a toast, and reports nothing.
     */
    private QQShareListener qqListener = new QQShareListener() {
        @Override
        public void onComplete(Object o) {
            MToast.showToast(InviteFriendActivity.this, "分享成功");
            shareSucceed(shareType);
        }

        @Override
        public void onError(UiError uiError) {
            LogUtil.e(TAG, "code:" + uiError.errorCode + " , msg :" + uiError.errorMessage + ", detail:" + uiError.errorDetail);
            MToast.showToast(InviteFriendActivity.this, "分享失败");
        }
    };


    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        setToolbar(toolbar, getString(R.string.p_invite));

        // Any missing key becomes an empty string. Glide and the share requests then receive ""
        // rather than null.
        SharedPreferences sp = App.getMyPreferences();
        shareImage = sp.getString("shareImage", "");
        shareContent = sp.getString("shareContent", "");
        shareTitle = sp.getString("shareTitle", "");
        shareURL = sp.getString("shareURL", "");

        tvContent.setText(shareContent);

        // The loading indicator stays up until one of the two Glide callbacks dismisses it.
        loadingShow(true);
        // Sharing becomes possible only here, with or without the image.
        Glide.with(this).load(shareImage).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                loadingDismiss();
                if (resource != null) {
                    imvShare.setImageBitmap(resource);
                    // WeChat gets this scaled bitmap, while the QQ requests pass shareImage as a
                    // URL instead.
                    codeImg = BmpUtils.createBitmapThumbnail(resource);

                    mSharer = new Sharer(InviteFriendActivity.this);
                    mSharer.setQQShareListener(qqListener);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                loadingDismiss();
                // After a failed load sharing is still enabled, but codeImg stays null, so the
                // WeChat requests carry no bitmap.
                mSharer = new Sharer(InviteFriendActivity.this);
                mSharer.setQQShareListener(qqListener);
            }
        });

        mRxManager = new RxManager();
        // This registration is what lets wechatShareSucceed receive events. onDestroy removes it.
        RxBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_share;
    }

    /**
     * Runs on the main thread for RxBus events with code 2. A non-empty transaction replaces
     * shareType, and shareSucceed reports it only if it equals one of the four INVITE_ tags.
     */
    @Subscribe(code = 2, threadMode = ThreadMode.MAIN)
    public void wechatShareSucceed(final String transaction) {
        if (!TextUtils.isEmpty(transaction)) {
            shareType = transaction;
            shareSucceed(shareType);
        }
    }

    @OnClick(R.id.tv_wechat)
    void toWechat() {
        if (mSharer != null) {
            shareType = INVITE_WECHAT;
            // The transaction tag goes with the request so that the later code-2 event can name
            // the platform.
            Sharer.ShareReq req = new Sharer.ShareReq()
                    .setTitle(shareTitle)
                    .setDescription(shareContent)
                    .setShareUrl(shareURL)
                    .setTransaction(INVITE_WECHAT)
                    .setImage(codeImg);
            mSharer.share2Wechat(req);
        }
    }

    @OnClick(R.id.tv_moments)
    void toMoments() {
        if (mSharer != null) {
            shareType = INVITE_MOMENTS;
            Sharer.ShareReq req = new Sharer.ShareReq()
                    .setTitle(shareTitle)
                    .setDescription(shareContent)
                    .setShareUrl(shareURL)
                    .setTransaction(INVITE_MOMENTS)
                    .setImage(codeImg);
            mSharer.share2Moments(req);
        }
    }

    @OnClick(R.id.tv_qq)
    void toQQ() {
        if (mSharer != null) {
            shareType = INVITE_QQ;
            // No transaction is set here, because QQ results come back through qqListener rather
            // than RxBus.
            Sharer.ShareReq req = new Sharer.ShareReq()
                    .setTitle(shareTitle)
                    .setDescription(shareContent)
                    .setShareUrl(shareURL)
                    .setImageUrl(shareImage);
            mSharer.share2QQ(this, req);
        }
    }

    @OnClick(R.id.tv_qzone)
    void toQzone() {
        if (mSharer != null) {
            shareType = INVITE_QZONE;
            Sharer.ShareReq req = new Sharer.ShareReq()
                    .setTitle(shareTitle)
                    .setDescription(shareContent)
                    .setShareUrl(shareURL)
                    .setImageUrl(shareImage);
            mSharer.share2Qzone(this, req);
        }
    }

    @OnClick(R.id.tv_sms)
    void toSms() {
        // shareType is not changed for SMS, so SMS shares are never reported. The body is the
        // content and the URL joined with no separator: content "Join now " plus URL "x" gives
        // "Join now x".
        if (mSharer != null) {
            Sharer.ShareReq req = new Sharer.ShareReq()
                    .setDescription(shareContent + shareURL);
            mSharer.share2Sms(this, req);
        }
    }


    @Override
    protected void onDestroy() {
        if (mRxManager != null) {
            mRxManager.clear();
        }
        // Unregister before super.onDestroy so that no further bus events reach the finished
        // activity.
        RxBus.getDefault().unRegister(this);
        super.onDestroy();
    }

    /**
     * Maps a tag to a platform name and sends it through the model. For example, INVITE_MOMENTS
     * gives "WechatMoments". An empty or unknown tag leaves sharePlatform null, and nothing is
     * sent. The subscription is added to mRxManager, which onDestroy clears. Errors are only
     * logged.
     */
    private void shareSucceed(String type) {
        if (!TextUtils.isEmpty(type)) {
            String sharePlatform = null;
            switch (type) {
                case INVITE_WECHAT:
                    sharePlatform = "Wechat";
                    break;
                case INVITE_MOMENTS:
                    sharePlatform = "WechatMoments";
                    break;
                case INVITE_QQ:
                    sharePlatform = "QQ";
                    break;
                case INVITE_QZONE:
                    sharePlatform = "QZone";
                    break;
            }

            if (!TextUtils.isEmpty(sharePlatform)) {
                if (mRxManager != null && mModel != null) {
                    mRxManager.add(mModel.shareSucceed(sharePlatform).subscribe(new EObserver<Object>() {
                        @Override
                        public void onError(Throwable e) {
                            LogUtil.e(TAG, ExceptionUtil.message(e));
                        }

                        @Override
                        public void onNext(Object o) {
                            LogUtil.d(TAG, "join activity succeed");
                        }
                    }));
                }
            }

        }
    }
}
