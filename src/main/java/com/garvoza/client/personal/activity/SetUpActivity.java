/*
 * Settings screen whose click handlers each start one action. They open other screens directly or
 * through ARouter web pages, check for updates, log out after confirmation, or dial the hotline.
 * The hotline number is read from preferences into tvPhone when the screen is created. callPhone
 * later reads it back from tvPhone.
 */
package com.garvoza.client.personal.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garvoza.client.base.base.GeneralActivity;
import com.garvoza.client.base.util.EMUtil;
import com.garvoza.client.base.util.EUpdateUtil;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.update.UpdateHelper;
import com.garvoza.client.lib.utils.PermissionUtil;
import com.garvoza.client.lib.utils.SysUtil;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.lib.widget.dialog.MsgDialog;
import com.garvoza.client.personal.R;

/**
 * 设置界面
 */
public class SetUpActivity extends GeneralActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tv_phone) TextView tvPhone;

    /**
     * Serves as the anchor view for the denied and rationale messages in callPhone.
     */
    @BindView(R.id.activity_set_up) View rootView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_up;
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        setToolbar(toolbar, getString(R.string.p_settings));

        SharedPreferences sp = App.getMyPreferences();
        // If the "hot line phone" key is missing, the view gets null and displays empty text.
        tvPhone.setText(sp.getString("hot line phone", null));
    }

    /**
     * 退出登录
     */
    @OnClick(R.id.btn_login_out)
    void loginOut() {
        new MsgDialog.Builder(this)
                .setTitle(R.string.tips3)
                .setMessage(R.string.p_ensure_exit)
                .setPositiveButton(R.string.yes, new MsgDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        // Logout runs only from the positive button; the negative listener does
                        // nothing.
                        EMUtil.loginOut(SetUpActivity.this);
                    }
                })
                .setNegativeButton(R.string.no, new MsgDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                    }
                })
                .create()
                .show();
    }

    /**
     * 邀请好友
     */
    @OnClick(R.id.invite)
    void inviteFriend() {
        startActivity(new Intent(this, InviteFriendActivity.class));
    }

    /**
     * 服务协议
     */
    @OnClick(R.id.set_agreement)
    void toAgreement() {
        String agreementUrl = EMUtil.getAgreementUrl();
        // The URL and title travel as extras under these literal keys, so the route target must
        // read the same strings.
        ARouter.getInstance()
                .build("/base/WebActivity")
                .withString("this is web url", agreementUrl)
                .withString("this is web title", "《" + getString(R.string.service_agreement) + "》")
                .navigation();
    }

    /**
     * 服务价格
     */
    @OnClick(R.id.set_price)
    void toPrice() {
        String priceUrl = EMUtil.getServicePriceUrl();
        ARouter.getInstance()
                .build("/base/WebActivity")
                .withString("this is web url", priceUrl)
                .withString("this is web title", getString(R.string.service_price))
                .navigation();
    }

    /**
     * 语言设置
     */
    @OnClick(R.id.p_language)
    void toLanguage() {
        startActivity(new Intent(this, LanguageActivity.class));
    }

    /**
     * 检查更新
     */
    @OnClick(R.id.tv_update)
    void checkUpdate() {
        // The onNext callback does nothing, so the only feedback shown from here is the toast when
        // no newer version exists.
        new UpdateHelper(this, EUpdateUtil.checkUrl(), new UpdateHelper.OnNextListener() {
            @Override
            public void onNext() {
            }

            @Override
            public void onNoVersion() {
                MToast.showToast(SetUpActivity.this, R.string.p_newest_version);
            }
        });
    }

    /**
     * 关于我们
     */
    @OnClick(R.id.about_us)
    void aboutUs() {
        startActivity(new Intent(this, AboutUsActivity.class));
    }

    /**
     * 意见建议
     */
    @OnClick(R.id.suggestion)
    void toSuggestion() {
        startActivity(new Intent(this, SuggestionActivity.class));
    }

    /**
     * 拨打客服电话
     */
    @OnClick(R.id.tv_hot_line)
    void callPhone() {
        // The number is taken from what the view displays, so an empty view gives an empty number.
        final String phone = tvPhone.getText().toString();

        // Exactly one branch runs per request. Granted dials the number, denied shows a message at
        // rootView, and rationale passes the permissions and request code to EMUtil so it can ask
        // again.
        PermissionUtil.PermissionCallBack callBack = new PermissionUtil.PermissionCallBack() {
            @Override
            public void onGranted(int requestCode) {
                SysUtil.callPhone(SetUpActivity.this, phone);
            }

            @Override
            public void onDenied(int requestCode) {
                EMUtil.handleDenied(SetUpActivity.this, rootView, R.string.tips2);
            }

            @Override
            public void showRationale(String[] permissions, int requestCode) {
                EMUtil.handleRationale(SetUpActivity.this, rootView, R.string.tips, permissions, requestCode);
            }
        };
        // Request code 1 is handed back to the callbacks, which ignore it.
        requestPermission(callBack, 1, "android.permission.CALL_PHONE");
    }

}
