/*
 * Wraps the login requests. Each call is signed from the phone and the app key, sent through the
 * shared service, and turned by io into an observable of the result data that works on an IO
 * thread and delivers on the main thread. Settings are fetched through SplashModel rather than
 * here.
 */
package com.garvoza.client.base.model;

import com.garvoza.client.base.Config;
import com.garvoza.client.base.api.Api;
import com.garvoza.client.base.contract.LoginContract;
import com.garvoza.client.base.entry.Member;
import com.garvoza.client.base.entry.Settings;
import com.garvoza.client.base.util.security.SecurityUtils;
import com.garvoza.client.lib.http.EmResult;
import com.garvoza.client.lib.http.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * SMS code, code check and login on the server; after login the settings are loaded again for the
 * member's company.
 */
public class LoginModel implements LoginContract.LModel {

    @Override
    public Observable<String> verificationCode(String phone) {
        return io(Api.getInstance().djService.getVerificationCode(phone, Config.APP_KEY, sign(phone)));
    }

    @Override
    public Observable<Object> checkCode(String phone, String code) {
        return io(Api.getInstance().djService.checkCode(phone, code, Config.APP_KEY, sign(phone)));
    }

    @Override
    public Observable<Member> login(String phone, String code, String name, String gender, String introducer) {
        return io(Api.getInstance().djService.login(phone, code, name, gender, introducer, Config.APP_KEY, sign(phone)));
    }

    /**
     * Creates a fresh SplashModel on each call and passes the position on with the fixed flags
     * false and true.
     */
    @Override
    public Observable<Settings> reLoadSettings(double lat, double lng) {
        return new SplashModel().loadSettings(lat, lng, false, true);
    }

    /**
     * Builds the signature input from the phone and the app key only; the code, name, gender and
     * introducer are not part of it.
     */
    private static String sign(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("appKey", Config.APP_KEY);
        return SecurityUtils.getSign(map);
    }

    private static <T> Observable<T> io(Observable<EmResult<T>> call) {
        return call.subscribeOn(Schedulers.io())
                .compose(RxSchedulers.<T>sTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
