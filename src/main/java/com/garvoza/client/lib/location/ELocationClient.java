/*
 * Registers for updates on each available provider. It hands listeners the newest last-known fix
 * and then the live fixes, all on the main looper. deliver is the single gate: it drops anything
 * that arrives after stop. The first delivery of any kind cancels the timeout, so the timeout
 * failure appears only when nothing else arrived. stop clears every pending post and unregisters,
 * and it must come before a restart.
 */
package com.garvoza.client.lib.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Location on Android's LocationManager (GPS and network). start() hands the newest known fix to
 * the listeners on the main looper, then each new fix, at most one a scan span; with no fix within
 * 10 s it reports a failure.
 */
public class ELocationClient {

    /**
     * Milliseconds without any delivery before the timeout failure is sent.
     */
    private static final long TIMEOUT = 10000;
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EBDLocationListener> listeners = new ArrayList<>();
    private ELocationClientOption option = new ELocationClientOption();
    private boolean started;

    private final LocationListener fixListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(new EBDLocation(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            deliver(new EBDLocation("定位超时"));
        }
    };

    public ELocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Read only by start, so a new option takes effect from the next start.
     */
    public void setLocOption(ELocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(EBDLocationListener listener) {
        listeners.add(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        // Repeated start calls do nothing until stop is called.
        if (started) {
            return;
        }
        started = true;
        Location newest = null;
        try {
            for (String provider : PROVIDERS) {
                if (manager.getAllProviders().contains(provider)) {
                    // minTime is the scan span and minDistance is 0, so only time limits how often
                    // updates come.
                    manager.requestLocationUpdates(provider, option.scanSpan, 0, fixListener, Looper.getMainLooper());
                    Location last = manager.getLastKnownLocation(provider);
                    // Keeps the most recent last-known fix by its timestamp; for example, a
                    // network fix newer than the GPS one wins.
                    if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                        newest = last;
                    }
                }
            }
        } catch (SecurityException e) {
            // The permission failure is posted rather than delivered at once, so listeners hear it
            // after start returns. started stays true and no timeout is armed, so stop must be
            // called before another start.
            final EBDLocation denied = new EBDLocation("没有定位权限");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(denied);
                }
            });
            return;
        }
        // Armed before the cached fix is posted, and delivering that fix cancels it.
        handler.postDelayed(timeout, TIMEOUT);
        if (newest != null) {
            final EBDLocation fix = new EBDLocation(newest);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(fix);
                }
            });
        }
    }

    public void stop() {
        started = false;
        // Drops the timeout and any posted fix or failure that has not run yet.
        handler.removeCallbacksAndMessages(null);
        manager.removeUpdates(fixListener);
    }

    private void deliver(EBDLocation location) {
        if (!started) {
            return;
        }
        // Any delivery, a failure included, cancels the timeout, and later fixes come with no
        // timeout at all.
        handler.removeCallbacks(timeout);
        // Iterates over a copy so a listener may register another listener without breaking the
        // loop.
        for (EBDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
