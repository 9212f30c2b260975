/*
 * Application entry point that keeps itself in a static field for code without a Context, starts
 * the router and installs a fresh ActivityManager. Its lifecycle callbacks keep that manager's
 * activity list and started count in step with the system. The static helpers all read the field,
 * so they work only after onCreate has run.
 */
package com.garvoza.client.lib.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The application: one preferences file ("em") for the whole app, the context and string lookup
 * for classes that have none, the router, and the activity tracking of {@link ActivityManager}.
 */
public class App extends Application {

    private static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the later steps so the static helpers already work from here on.
        app = this;
        ARouter.init(this);
        // A new manager is made each time onCreate runs, so no activity list carries over from
        // before.
        final ActivityManager am = ActivityManager.instance = new ActivityManager();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle b) {
                am.addActivity(a);
            }

            @Override
            public void onActivityStarted(Activity a) {
                // Starts and stops are counted rather than tracked per activity, and isForeground
                // is true while the count is above zero.
                am.onStartChanged(true);
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
                am.onStartChanged(false);
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                am.removeActivity(a);
            }
        });
    }

    public static Context getContext() {
        return app;
    }

    public static SharedPreferences getMyPreferences() {
        // One private preferences file, "em", serves every caller in the app.
        return app.getSharedPreferences("em", Context.MODE_PRIVATE);
    }

    /**
     * Each call returns a new editor, and changes are stored only when apply or commit is called
     * on it.
     */
    public static SharedPreferences.Editor getPreferencesEditor() {
        return getMyPreferences().edit();
    }

    public static String getMyString(int resId) {
        return app.getString(resId);
    }
}
