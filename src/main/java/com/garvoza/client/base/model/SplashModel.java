/*
 * Startup model that works out which company serves the user, then fetches and caches that
 * company's app settings. loadSettings first produces a company ID, either from preferences or
 * from a getCompany request whose result it saves. It then chains getAppSettings with that ID.
 * saveSettings writes each Settings result into SharedPreferences before it reaches the main
 * thread. The companyId field is shared state: the ID step writes it, the settings request reads
 * it, and savePhone reloads it.
 */
package com.garvoza.client.base.model;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garvoza.client.base.Config;
import com.garvoza.client.base.api.Api;
import com.garvoza.client.base.contract.SplashContract;
import com.garvoza.client.base.entry.Company;
import com.garvoza.client.base.entry.Settings;
import com.garvoza.client.base.entry.Tel;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.exception.DataException;
import com.garvoza.client.lib.http.RxSchedulers;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SplashModel implements SplashContract.SModel {
    /**
     * The settings request reads this field rather than the flatMap argument. Both hold the same
     * value because each ID branch assigns the field before emitting.
     */
    private long companyId;

    @Override
    public Observable<Settings> loadSettings(double lat, double lng, boolean isNewCity, boolean isLogin) {
        SharedPreferences sp = App.getMyPreferences();
        boolean login = sp.getBoolean("login", false);
        /*只有从登录进入时才传memberCompanyId,已登录且城市未变时从本地读取CompanyId*/
        Long memberCompanyId = null;
        // memberCompanyId stays null unless isLogin is true; then it is the saved value, or 0 when
        // none exists.
        if (isLogin) {
            memberCompanyId = sp.getLong("memberCompanyId", 0);
        }
        Observable<Long> observable;
        // Cache path example: login=true, isNewCity=false and isLogin=false reuse the saved
        // companyId, which is 0 if it was never saved. Any other combination, such as a changed
        // city or arrival from the login screen, asks the server again.
        if (login && !isNewCity && !isLogin) {
            companyId = sp.getLong("companyId", 0);
            observable = Observable.just(companyId).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
        } else {
            observable = Api.getInstance().djService.getCompany(Config.AC_KEY, lat, lng, memberCompanyId)
                    .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .compose(RxSchedulers.sTransformer())
                    .map(new Func1<Company, Long>() {
                        @Override
                        public Long call(Company c) {
                            if (c == null) {
                                // A null company becomes a DataException, which the map operator
                                // routes to onError, so no settings request is made.
                                throw new DataException("company is null", -999);
                            }
                            // The ID and name are persisted so that a later call on the cache path
                            // can skip getCompany.
                            SharedPreferences.Editor editor = App.getPreferencesEditor();
                            editor.putLong("companyId", c.companyId);
                            editor.putString("companyName", c.companyName);
                            editor.apply();
                            companyId = c.companyId;
                            return companyId;
                        }
                    });
        }

        return observable.flatMap(new Func1<Long, Observable<Settings>>() {
            @Override
            public Observable<Settings> call(Long aLong) {
                return Api.getInstance().djService
                        .getAppSettings(Config.AC_KEY, lat, lng, companyId)
                        .compose(RxSchedulers.sTransformer());
            }
        }).map(new Func1<Settings, Settings>() {
            @Override
            public Settings call(Settings s) {
                // Persisting happens inside the chain, so a Settings that saveSettings rejects
                // reaches the subscriber as an error instead of a value.
                saveSettings(s);
                return s;
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Writes the settings into SharedPreferences. A null settings object or a null serviceType
     * aborts with a DataException before any preference is touched.
     */
    private void saveSettings(Settings setting) {
        if (setting == null) {
            throw new DataException("Setting is null", -999);
        }
        if (setting.serviceType == null) {
            throw new DataException("serviceType is null", -999);
        }
        List<Tel> tels = setting.tels;
        savePhone(tels);
        SharedPreferences.Editor editor = App.getPreferencesEditor();
        editor.putBoolean("service_paotui", setting.serviceType.paotui);
        editor.putBoolean("service_zhuanche", setting.serviceType.zhuanche);
        editor.putBoolean("service_huoyun", setting.serviceType.freight);
        editor.putBoolean("service_daijia", setting.serviceType.daijia);
        editor.putBoolean("service_zhuanxian", setting.serviceType.zhuanxian);
        editor.putBoolean("service_zuche", setting.serviceType.zuche);
        editor.putBoolean("service_gas_station", setting.serviceType.gasstation);
        editor.putString("customContent", setting.customContent);
        editor.putString("service_custom_title", setting.customTitle);
        editor.putString("insurance", setting.insurance);
        // about, share and onlinePay are optional; when one is null, its keys keep whatever values
        // an earlier run stored.
        if (setting.about != null) {
            editor.putString("aboutImage", setting.about.image);
            editor.putString("aboutWeb", setting.about.web);
            editor.putString("aboutTel", setting.about.tel);
        }
        if (setting.share != null) {
            editor.putString("shareContent", setting.share.content);
            editor.putString("shareImage", setting.share.image);
            editor.putString("shareTitle", setting.share.title);
            editor.putString("shareURL", setting.share.shareURL);
        }
        if (setting.onlinePay != null) {
            editor.putBoolean("wxPay", setting.onlinePay.weixinPay);
            editor.putBoolean("aliPay", setting.onlinePay.aliPay);
            editor.putBoolean("unionPay", setting.onlinePay.unionPay);
        }
        editor.putLong("bookTimeZhuanxian", setting.bookTimeZhuanxian);
        editor.putBoolean("prePay",setting.prePay);
        editor.putBoolean("errandPrePay",setting.errandPrePay);
        editor.apply();
    }

    /**
     * Chooses one Tel entry and stores its emergency and hot-line numbers. Does nothing when the
     * user is not logged in.
     */
    private void savePhone(List<Tel> tels) {
        SharedPreferences sp = App.getMyPreferences();
        boolean login = sp.getBoolean("login", false);
        String city,emergencyPhone,tel;
        if (login) {
            // Returning here, before the removals below, keeps the previously saved numbers when
            // the server sends no phone list.
            if (tels == null || tels.isEmpty()) {
                return;
            }
            city = sp.getString("city", "");
            // Reloads the field from preferences, so the match uses the company ID most recently
            // saved.
            companyId = sp.getLong("companyId", 0);
            SharedPreferences.Editor editor = App.getPreferencesEditor();
            editor.remove("emergency phone");
            editor.remove("hot line phone");
            editor.apply();
            // With an empty AC_KEY the choice falls through three rules: an entry matching the
            // saved city and company, then the entry whose isMain is "1", then the first entry. A
            // non-empty AC_KEY always takes the first entry.
            if (TextUtils.isEmpty(Config.AC_KEY)) {
                for (Tel t : tels) {
                    // Example: with saved city A and companyId 7, the first Tel whose city is A
                    // and whose companyId is 7 wins.
                    if (isOneCity(t.city, city) && companyId == t.companyId) {
                        emergencyPhone = t.emergencyPhone;
                        tel = t.tel;
                        editor.putString("emergency phone", emergencyPhone);
                        editor.putString("hot line phone", tel);
                        editor.apply();
                        return;
                    }
                }
                for (Tel t : tels) {
                    if ("1".equals(t.isMain)) {
                        emergencyPhone = t.emergencyPhone;
                        tel = t.tel;
                        editor.putString("emergency phone", emergencyPhone);
                        editor.putString("hot line phone", tel);
                        editor.apply();
                        return;
                    }
                }
                Tel first = tels.get(0);
                emergencyPhone = first.emergencyPhone;
                tel = first.tel;
                editor.putString("emergency phone", emergencyPhone);
                editor.putString("hot line phone", tel);
                editor.apply();
            } else {
                Tel first = tels.get(0);
                emergencyPhone = first.emergencyPhone;
                tel = first.tel;
                editor.putString("emergency phone", emergencyPhone);
                editor.putString("hot line phone", tel);
                editor.apply();
            }

        }
    }

    private boolean isOneCity(String telCity, String city) {
        //the map type is fixed at build time; with the google map every city matches
        if(TextUtils.equals("this_is_baidu_mapview","this_is_google_mapview"))
            return true;
        return TextUtils.equals(telCity, city);
    }
}
