package com.garvoza.client.test;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.garvoza.client.base.activity.MapActivity;
import com.garvoza.client.base.entry.Member;
import com.garvoza.client.base.util.EMUtil;
import com.garvoza.server.Store;
import com.google.gson.Gson;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Runs the app as a user starts it: from its launcher intent, with the start permissions granted,
 * a location fix and, for {@link #toMap}, a logged-in member.
 */
public final class Launch {
    /** 人民广场, Shanghai: a place in the map stand-in's places table. */
    public static final double LAT = 31.2317, LNG = 121.4752;

    private Launch() {
    }

    /** Starts the server, grants what the splash screen asks for and gives a GPS fix. */
    public static void prepare(double lat, double lng) {
        Host.server();
        Application app = RuntimeEnvironment.getApplication();
        rearm(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Starts the activity the launcher intent resolves to, as the home screen does. */
    public static Activity launcher() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ActivityInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo;
        main.setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return build(main);
    }

    /** Waits until the activity starts another one, then builds, starts and resumes that one. */
    public static <T extends Activity> T next(final Activity from) {
        Host.waitFor("an activity started from " + from.getLocalClassName(),
                () -> shadowOf(from).peekNextStartedActivity() != null);
        return build(shadowOf(from).getNextStartedActivity());
    }

    /** The stored member with this phone, added first when the server does not know it. */
    public static Store.Member member(String phone) {
        Store store = Host.server().store;
        Store.Member m = store.member(phone);
        return m != null ? m : store.addMember(phone, "乘客" + phone.substring(phone.length() - 4));
    }

    /** Logs in as the member with this phone (the app's own saveMember) and runs the app up to the Map screen. */
    public static MapActivity toMap(String phone) {
        prepare(LAT, LNG);
        Gson gson = new Gson();
        EMUtil.saveMember(phone, gson.fromJson(gson.toJson(member(phone)), Member.class));
        return next(launcher());
    }

    /** Leaves the activity as the system does when it closes: pause, stop, destroy. */
    public static void close(Activity a) {
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        in.callActivityOnPause(a);
        in.callActivityOnStop(a);
        in.callActivityOnDestroy(a);
    }

    /** Clicks the view, then runs what the click posted to the main looper. */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Library statics outlive a test's application: ARouter keeps the first test's context (its
     * navigation would start activities there), and ButterKnife's click debouncing stays off when a
     * test ended before its re-arming post ran.
     */
    public static void rearm(Application app) {
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, app);
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T build(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return (T) Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
