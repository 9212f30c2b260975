package com.garvoza.client.lib.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of live activities, fed by {@link App}'s lifecycle callbacks. Names are matched as the
 * full class name or its suffix after a dot, e.g. "base.activity.MapActivity".
 */
public class ActivityManager {
    /** Replaced by each new {@link App}, so a stack belongs to one application instance. */
    static ActivityManager instance = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();
    private int started;

    public static ActivityManager getInstance() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Counts started activities; +1 on start, -1 on stop. */
    public synchronized void onStartChanged(boolean start) {
        started += start ? 1 : -1;
    }

    public synchronized boolean isForeground() {
        return started > 0;
    }

    private static boolean matches(Activity activity, String name) {
        String cls = activity.getClass().getName();
        return cls.equals(name) || cls.endsWith("." + name);
    }

    public synchronized boolean existActivity(String name) {
        for (Activity a : activities) {
            if (matches(a, name)) return true;
        }
        return false;
    }

    public synchronized void finishActivity(Class<?> cls) {
        for (Activity a : new ArrayList<>(activities)) {
            if (a.getClass() == cls) a.finish();
        }
    }

    public synchronized void finishActivity(String name) {
        for (Activity a : new ArrayList<>(activities)) {
            if (matches(a, name)) a.finish();
        }
    }

    public synchronized void finishAllActivity() {
        for (Activity a : new ArrayList<>(activities)) {
            a.finish();
        }
    }

    /** Finishes every activity except those matching keepName. */
    public synchronized void finishAllActivity(String keepName) {
        for (Activity a : new ArrayList<>(activities)) {
            if (!matches(a, keepName)) a.finish();
        }
    }

    public synchronized void finishTopActivity() {
        if (!activities.isEmpty()) activities.remove(activities.size() - 1).finish();
    }

    /** The class name of the top activity, or null when there is none. */
    public synchronized String getTopLocalClassName() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1).getClass().getName();
    }
}
