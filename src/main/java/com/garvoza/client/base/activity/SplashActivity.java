/*
 * Start-up screen that gates entry into the app. It requires a network connection, then four
 * runtime permissions, then an update check, before asking the presenter to locate the user.
 * toOtherActivity and exitApp are the SplashContract view callbacks. toOtherActivity sends a
 * logged-in user to MapActivity and anyone else to LoginActivity, and exitApp shows a blocking
 * message that closes the screen. isStart makes the update check and the location step run only
 * once, even though onRestart asks for permissions again.
 */
package com.garvoza.client.base.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garvoza.client.base.base.MVPActivity;
import com.garvoza.client.base.contract.SplashContract;
import com.garvoza.client.base.model.SplashModel;
import com.garvoza.client.base.presenter.SplashPresenter;
import com.garvoza.client.base.util.EMUtil;
import com.garvoza.client.base.util.EUpdateUtil;
import com.garvoza.client.lib.update.UpdateHelper;
import com.garvoza.client.lib.utils.PermissionUtil;
import com.garvoza.client.lib.utils.SysUtil;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.lib.widget.dialog.MsgDialog;
import com.garvoza.client.paotui.R;

@Route(path = "/base/SplashActivity")
public class SplashActivity extends MVPActivity<SplashPresenter, SplashModel> implements SplashContract.SView {

    @BindView(R.id.time_text)
    View rootView;

    /**
     * Set once all permissions are granted. It stays true, so later checks neither request
     * permissions again nor rerun the update check.
     */
    private boolean isStart;

    @Override
    public void initOnCreate(Bundle savedInstanceState) {
        // Without a network the flow stops here. The non-cancelable dialog leaves finishing the
        // screen as the only way out, and checkPermission is never reached.
        if (!SysUtil.isNetworkConnected(this)) {
            new MsgDialog.Builder(this)
                    .setTitle(com.garvoza.client.base.R.string.tips3)
                    .setMessage(com.garvoza.client.base.R.string.net_error)
                    .setPositiveButton(com.garvoza.client.base.R.string.yes, new MsgDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            finish();
                        }
                    })
                    .create()
                    .setCancelable(false)
                    .show();
            return;
        }
        checkPermission();
    }

    @Override
    public int getLayoutResId() {
        return com.garvoza.client.base.R.layout.activity_splash;
    }

    @Override
    public void showMsg(String msg) {
        MToast.showToast(this, msg);
    }

    @Override
    public void toOtherActivity(boolean toMap) {
        if (EMUtil.isLogin()) {
            // Forwards the target_url extra to MapActivity unchanged; it is null if the caller
            // gave none.
            String url = getIntent().getStringExtra("target_url");
            Intent intent = new Intent(this, MapActivity.class);
            intent.putExtra("target_url", url);
            startActivity(intent);
            overridePendingTransition(com.garvoza.client.base.R.anim.fade_in, com.garvoza.client.base.R.anim.fade_out);

        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
        // The splash screen is finished on both paths, so back navigation does not return to it.
        finish();
    }

    @Override
    public void exitApp(String message) {
        new MsgDialog.Builder(this)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton(com.garvoza.client.base.R.string.yes, new MsgDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                }).create().setCancelable(false).show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to the screen, for example from the system settings after a denial, retries
        // the request while isStart is still false.
        checkPermission();
    }

    private void checkPermission() {
        if (!isStart) {
            // Request code 1 covers location, storage read/write and phone state together. Denial
            // and rationale handling are delegated to EMUtil, with rootView passed along.
            requestPermission(new PermissionUtil.PermissionCallBack() {
                @Override
                public void onGranted(int requestCode) {
                    isStart = true;
                    checkForUpdate();
                }

                @Override
                public void onDenied(int requestCode) {
                    EMUtil.handleDenied(SplashActivity.this, rootView, com.garvoza.client.base.R.string.tips2);
                }

                @Override
                public void showRationale(String[] permissions, int requestCode) {
                    EMUtil.handleRationale(SplashActivity.this, rootView, com.garvoza.client.base.R.string.tips, permissions, requestCode);
                }
            }, 1, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        }
    }

    private void checkForUpdate() {
        // Both outcomes of the update helper, moving past an update or finding no new version,
        // continue to the same location step.
        new UpdateHelper(this, EUpdateUtil.checkUrl(), new UpdateHelper.OnNextListener() {
            @Override
            public void onNext() {
                mPresenter.locateMe(SplashActivity.this);
            }

            @Override
            public void onNoVersion() {
                mPresenter.locateMe(SplashActivity.this);
            }
        });
    }

}
