package com.garvoza.client.lib.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The application: one preferences file ("em") for the whole app, the context and string lookup
 * for classes that have none, and the router.
 */
public class App extends Application {

    private static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        ARouter.init(this);
    }

    public static Context getContext() {
        return app;
    }

    public static SharedPreferences getMyPreferences() {
        return app.getSharedPreferences("em", Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getPreferencesEditor() {
        return getMyPreferences().edit();
    }

    public static String getMyString(int resId) {
        return app.getString(resId);
    }
}
