package com.garvoza.client.base.contract;

import android.content.Context;

import com.garvoza.client.base.entry.Settings;
import com.garvoza.client.lib.rxmvp.BaseModel;
import com.garvoza.client.lib.rxmvp.BasePresenter;
import com.garvoza.client.lib.rxmvp.BaseView;

import rx.Observable;

/**
 * Start screen: locate, load the company's settings, then go on to the map or the login.
 */
public interface SplashContract {

    interface SView extends BaseView {
        void toOtherActivity(boolean toMap);

        void exitApp(String message);
    }

    interface SModel extends BaseModel {
        Observable<Settings> loadSettings(double lat, double lng, boolean isNewCity, boolean isLogin);
    }

    abstract class Presenter extends BasePresenter<SModel, SView> {
        public abstract void locateMe(Context context);
    }
}
