/*
 * Drives phone-number login with a verification code. getVerificationCode must run before
 * loginNow, because its reply sets isNewMember. A new member only has the code checked and is then
 * sent to fill in details, while an existing member logs in straight away. A successful login
 * saves the member and then reloads settings using the last coordinates stored in preferences; the
 * main screen is restarted only when that reload completes. Loading is shown when the code
 * request, login or reload starts and is dismissed on each of their error paths.
 */
package com.garvoza.client.base.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvoza.client.base.R;
import com.garvoza.client.base.contract.LoginContract;
import com.garvoza.client.base.entry.Member;
import com.garvoza.client.base.entry.Settings;
import com.garvoza.client.base.util.EMUtil;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.exception.ExceptionUtil;
import com.garvoza.client.lib.rxmvp.EObserver;

import rx.Observer;

public class LoginPresenter extends LoginContract.Presenter {


    /**
     * Set by each code request: true when it answers "newMember", so it follows the number the
     * last code was sent to.
     */
    private boolean isNewMember;

    @Override
    public void onStart() {
    }

    @Override
    public void getVerificationCode(final Context context, String phoneNumber) {
        mView.showLoading();
        mRxManager.add(mModel.verificationCode(phoneNumber).subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
                mView.showMsg(ExceptionUtil.message(e));
            }

            @Override
            public void onNext(String s) {
                mView.dismissLoading();
                mView.showMsg(context.getString(R.string.send_succeed));
                isNewMember = "newMember".equals(s);
                // The countdown starts only after a successful send, never after an error.
                mView.countDown();
            }
        }));
    }

    @Override
    public void loginNow(String phoneNumber, String verificationCode, String name, String gender, String introducer) {
        // If no code was requested during this presenter's lifetime, isNewMember is still false
        // and the direct login path is taken.
        if (isNewMember) {
            checkCode(phoneNumber, verificationCode);
        } else {
            // The name, gender and introducer passed to loginNow are not forwarded here; only the
            // phone and code reach login.
            login(phoneNumber, verificationCode, null, null, null);
        }
    }

    /**
     * 判断验证码是否正确
     *
     * @param phoneNumber      手机号
     * @param verificationCode 验证码
     */
    private void checkCode(final String phoneNumber, String verificationCode) {
        // Unlike the other requests here, this one neither shows nor dismisses loading.
        mRxManager.add(mModel.checkCode(phoneNumber, verificationCode).subscribe(new EObserver<Object>() {

            @Override
            public void onNext(Object o) {
                //跳转到信息完善界面
                mView.toFillMessage();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mView.showMsg(ExceptionUtil.message(e));
            }
        }));
    }

    /**
     * 登录
     *
     * @param phoneNumber      手机号
     * @param verificationCode 验证码
     */
    public void login(final String phoneNumber, String verificationCode, String name, String gender, String introducer) {
        mView.showLoading();
        mRxManager.add(mModel.login(phoneNumber, verificationCode, name, gender, introducer)
                .subscribe(new Observer<Member>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissLoading();
                        mView.showMsg(ExceptionUtil.message(e));
                    }

                    @Override
                    public void onNext(Member member) {
                        // Loading stays shown after this point; reLoadSettings dismisses it when
                        // the reload ends, whether it succeeds or fails.
                        EMUtil.saveMember(phoneNumber, member);
                        //登录成功后重新加载配置信息
                        reLoadSettings();
                    }
                }));
    }

    /**
     * 登录成功后重新加载配置信息
     */
    private void reLoadSettings() {
        SharedPreferences sp = App.getMyPreferences();
        // Reads the floats that the location presenters save; if none were saved, both values
        // default to 0.
        double lat = sp.getFloat("lat", 0);
        double lng = sp.getFloat("lng", 0);
        mRxManager.add(mModel.reLoadSettings(lat, lng).subscribe(new Observer<Settings>() {

            @Override
            public void onCompleted() {
                // The restart happens only on completion, so an error leaves the user on this
                // screen with the message shown.
                mView.dismissLoading();
                // 重启活动
                mView.reStartMainActivity();
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
                mView.showMsg(ExceptionUtil.message(e));
            }

            @Override
            public void onNext(Settings settings) {

            }
        }));
    }

}
