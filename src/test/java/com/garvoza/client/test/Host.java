package com.garvoza.client.test;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garvoza.server.StubServer;

import java.util.concurrent.Callable;

/**
 * What the tests share: one stub server per class loader (Config.djHost is read once), and waiting
 * for work that runs on real threads by idling the main looper until a condition holds.
 */
public final class Host {

    private static StubServer server;

    private Host() {
    }

    /** The stub server, started on first use; djHost points at it. */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for " + what);
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
    }
}
