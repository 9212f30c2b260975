/*
 * Logs a user in with a phone number and SMS code, with an area-code picker for +86, +852 and
 * +853. The code button asks the presenter for a code, and the presenter's countDown() then locks
 * the button for 120 seconds. Login clicks arrive through an Rx stream throttled to one per 1.5
 * seconds, and they go to the presenter only when both fields are filled and the agreement box is
 * checked. When the presenter calls toFillMessage, NewUserActivity is opened, and its OK result is
 * sent back with the same phone and code through presenter.login. The Rx subscription and the
 * timer are released in onDestroy.
 */
package com.garvoza.client.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garvoza.client.base.base.MVPActivity;
import com.garvoza.client.base.contract.LoginContract;
import com.garvoza.client.base.model.LoginModel;
import com.garvoza.client.base.presenter.LoginPresenter;
import com.garvoza.client.base.util.EMUtil;
import com.garvoza.client.base.util.RxViewUtils;
import com.garvoza.client.lib.app.ActivityManager;
import com.garvoza.client.lib.rxmvp.EObserver;
import com.garvoza.client.lib.rxmvp.RxManager;
import com.garvoza.client.lib.utils.CommonUtil;
import com.garvoza.client.lib.widget.MToast;
import com.garvoza.client.paotui.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;

@Route(path = "/base/LoginActivity")
public class LoginActivity extends MVPActivity<LoginPresenter, LoginModel> implements LoginContract.LView {

    /**
     * Holds the login click subscription so onDestroy can clear it.
     */
    private RxManager mRxManager = new RxManager();
    /** The code button's countdown; cancelled in onDestroy. */
    private CountDownTimer mTimer;
    /**
     * Request code for NewUserActivity, checked in onActivityResult.
     */
    private static final int REQUEST_FILL_MESSAGE = 1;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.get_code)
    TextView tvCode;
    @BindView(R.id.btn_login)
    View loginView;
    @BindView(com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ck_agreement)
    CheckBox ckAgreement;
    @BindView(R.id.show_select)
    View viewDiQu;
    @BindView(R.id.area_code)
    TextView tvArea;
    @BindView(R.id.imv_area)
    ImageView imvArea;


    /**
     * Opens the area picker panel. Each option, or the cancel button, hides it again.
     */
    @OnClick(R.id.view_di_qu)
    void show() {
        viewDiQu.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.button_cancle)
    void hide() {
        viewDiQu.setVisibility(View.GONE);
    }

    /**
     * Each area option sets the prefix text that getCode compares against "+86", updates the flag
     * and closes the panel.
     */
    @OnClick(R.id.china_select)
    void china() {
        tvArea.setText("+86");
        imvArea.setImageResource(com.garvoza.client.base.R.mipmap.china);
        viewDiQu.setVisibility(View.GONE);
    }

    @OnClick(R.id.hongkong_select)
    void hongkong() {
        tvArea.setText("+852");
        imvArea.setImageResource(com.garvoza.client.base.R.mipmap.login_hongkong);
        viewDiQu.setVisibility(View.GONE);
    }

    @OnClick(R.id.macao_select)
    void macao() {
        tvArea.setText("+853");
        imvArea.setImageResource(com.garvoza.client.base.R.mipmap.login_macao);
        viewDiQu.setVisibility(View.GONE);
    }


    /**
     * Both fields must be non-empty before the agreement is checked. The three trailing nulls
     * stand in for the profile values that the NewUserActivity path supplies.
     */
    void loginNow() {
        String phone_number = etPhone.getText().toString();
        String code = etCode.getText().toString();
        if (!TextUtils.isEmpty(phone_number) && !TextUtils.isEmpty(code)) {
            if (!ckAgreement.isChecked()) {
                MToast.showToast(this, com.garvoza.client.base.R.string.must_agree);
            } else
                mPresenter.loginNow(phone_number, code, null, null, null);
        } else {
            MToast.showToast(this, com.garvoza.client.base.R.string.phone_code);
        }
    }

    @OnClick(R.id.get_code)
    void getCode() {
        // The phone format check runs only for the "+86" prefix. With the other area codes, any
        // text, even empty, is passed to the presenter.
        if (TextUtils.equals(tvArea.getText(), "+86") && !CommonUtil.isMobileNO(etPhone.getText().toString())) {
            MToast.showToast(this, com.garvoza.client.base.R.string.phone_format);
        } else
            mPresenter.getVerificationCode(this, etPhone.getText().toString());
    }

    @OnClick(R.id.tv_agreement)
    void toAgreement() {
        // Opens the web screen through ARouter, passing the agreement URL and a title in 《》
        // brackets under these string keys.
        String curUrl = EMUtil.getAgreementUrl();
        ARouter.getInstance()
                .build("/base/WebActivity")
                .withString("this is web url", curUrl)
                .withString("this is web title", "《" + getString(com.garvoza.client.base.R.string.service_agreement) + "》")
                .navigation();
    }

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        setToolbar(toolbar, getString(com.garvoza.client.base.R.string.login));
        initViewListener();
    }

    @Override
    protected int getLayoutResId() {
        return com.garvoza.client.base.R.layout.activity_login;
    }

    private void initViewListener() {
        // throttleFirst lets the first click through and drops further clicks for the next 1500
        // ms, so one burst of taps sends a single login.
        Observable<Void> observable = RxViewUtils.clickView(loginView)
                .throttleFirst(1500L, TimeUnit.MILLISECONDS);
        mRxManager.add(observable.subscribe(new EObserver<Void>() {
            @Override
            public void onNext(Void nothing) {
                loginNow();
            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    @Override
    public void countDown() {
        etCode.requestFocus();
        // Runs for 120000 ms with a tick every 1000 ms. The label shows the whole seconds left, so
        // 119500 ms displays "119s". The button is unclickable while ticking and becomes clickable
        // again with its normal text when the timer finishes.
        mTimer = new CountDownTimer(1000 * 120, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCode.setClickable(false);
                tvCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tvCode.setClickable(true);
                tvCode.setText(getString(com.garvoza.client.base.R.string.get_code));
            }
        }.start();
    }

    @Override
    public void showLoading() {
        loadingShow(true);
    }

    @Override
    public void dismissLoading() {
        loadingDismiss();
    }

    @Override
    public void toFillMessage() {
        Intent intent = new Intent(this, NewUserActivity.class);
        startActivityForResult(intent, REQUEST_FILL_MESSAGE);
    }

    @Override
    public void reStartMainActivity() {
        // Closes any existing MapActivity through ActivityManager before starting a fresh one,
        // then removes the login screen from the back stack.
        ActivityManager.getInstance().finishActivity(MapActivity.class);
        Intent intent = new Intent(LoginActivity.this, MapActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void showMsg(String msg) {
        MToast.showToast(this, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data continues the login. A cancelled profile screen leaves the
        // user on this screen.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case REQUEST_FILL_MESSAGE:
                        String name = data.getStringExtra("name");
                        String introduce = data.getStringExtra("introducer");
                        String gender = data.getStringExtra("gender");
                        // Phone and code are read again from the fields, so they must still hold
                        // the values entered before NewUserActivity opened.
                        String phone_number = etPhone.getText().toString();
                        String code = etCode.getText().toString();
                        mPresenter.login(phone_number, code, name, gender, introduce);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the subscription and cancelling the timer stops their callbacks from touching
        // views after the activity is destroyed.
        if (mRxManager != null) {
            mRxManager.clear();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }


}
