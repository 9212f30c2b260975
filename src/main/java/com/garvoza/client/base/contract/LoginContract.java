/*
 * Declares the parts of the login screen. The presenter requests a verification code, after which
 * the view counts down, and then logs in with phone, code and profile fields. The view can show
 * loading, move on to the profile form, or restart the main screen.
 */
package com.garvoza.client.base.contract;

import android.content.Context;

import com.garvoza.client.base.entry.Member;
import com.garvoza.client.base.entry.Settings;
import com.garvoza.client.lib.rxmvp.BaseModel;
import com.garvoza.client.lib.rxmvp.BasePresenter;
import com.garvoza.client.lib.rxmvp.BaseView;

import rx.Observable;

/**
 * Login with phone and SMS code; a new member fills in a profile first.
 */
public interface LoginContract {

    interface LView extends BaseView {
        void showLoading();

        void dismissLoading();

        void countDown();

        void toFillMessage();

        void reStartMainActivity();
    }

    interface LModel extends BaseModel {
        Observable<String> verificationCode(String phone);

        Observable<Object> checkCode(String phone, String code);

        /**
         * name, gender and introducer are sent together with phone and code in this one call.
         */
        Observable<Member> login(String phone, String code, String name, String gender, String introducer);

        /**
         * Loads Settings for the position given as latitude and longitude.
         */
        Observable<Settings> reLoadSettings(double lat, double lng);
    }

    abstract class Presenter extends BasePresenter<LModel, LView> {
        public abstract void getVerificationCode(Context context, String phone);

        public abstract void loginNow(String phone, String code, String name, String gender, String introducer);
    }
}
