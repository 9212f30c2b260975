/*
 * Keeps a set of subscriber objects and, on each post, scans every subscriber's class chain by
 * reflection for annotated one-argument methods matching the code and the event's type. Each match
 * is delivered on the thread its annotation picks; register and unRegister may run while a post
 * iterates.
 */
package com.garvoza.client.lib.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-app event bus: registered objects get each posted event in their {@link Subscribe} methods whose
 * code matches and whose parameter accepts the event.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    /**
     * Used as a concurrent set, so registering twice keeps one entry and posting while others
     * register does not throw.
     */
    private final Map<Object, Boolean> subscribers = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RxBus getDefault() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        subscribers.put(subscriber, true);
    }

    public void unRegister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        // Code -1 matches the annotation's default, so a plain post reaches methods that set no
        // code.
        post(-1, event);
    }

    public void post(int code, Object event) {
        for (Object subscriber : subscribers.keySet()) {
            // getDeclaredMethods includes private methods and stops short of Object, so handlers
            // declared in any superclass are found too.
            for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    Subscribe s = m.getAnnotation(Subscribe.class);
                    if (s != null && s.code() == code && m.getParameterTypes().length == 1
                            && m.getParameterTypes()[0].isInstance(event)) {
                        deliver(s.threadMode(), subscriber, m, event);
                    }
                }
            }
        }
    }

    private void deliver(ThreadMode mode, final Object subscriber, final Method m, final Object event) {
        Runnable call = new Runnable() {
            @Override
            public void run() {
                // Rechecked at run time, so a subscriber unregistered before a queued or threaded
                // call runs is skipped.
                if (!subscribers.containsKey(subscriber)) return;
                try {
                    // Needed because matched handlers may be private or in classes outside this
                    // package.
                    m.setAccessible(true);
                    m.invoke(subscriber, event);
                } catch (Exception e) {
                    // An exception from the handler surfaces on the delivering thread, wrapped.
                    throw new RuntimeException(e);
                }
            }
        };
        if (mode == ThreadMode.NEW_THREAD) {
            new Thread(call).start();
        } else if (mode == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(call);
        } else {
            call.run();
        }
    }
}
