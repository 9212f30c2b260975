/*
 * Registers an annotated subscriber on the default RxBus and checks routing by code, by thread and
 * by registration. A post with code 2 must reach only the method marked code = 2. A post without a
 * code, sent from a background thread, must reach only the MAIN-mode method, and on the main
 * looper. After unregistering, nothing more arrives.
 */
package com.garvoza.client.lib.rxbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.garvoza.client.test.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RxBusTest {

    public static class Subscriber {
        final List<String> got = new ArrayList<>();
        boolean onMain;

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void any(String s) {
            // Recorded at delivery time so the test can prove the MAIN thread mode moved the call
            // off the posting thread.
            onMain = Looper.myLooper() == Looper.getMainLooper();
            got.add("any:" + s);
        }

        @Subscribe(code = 2)
        public void shared(String s) {
            got.add("2:" + s);
        }
    }

    @Test
    public void deliversByCodeOnTheAskedThreadAndStopsAfterUnregister() throws Exception {
        final Subscriber s = new Subscriber();
        RxBus.getDefault().register(s);
        RxBus.getDefault().post(2, "share");
        Thread t = new Thread(() -> RxBus.getDefault().post("hello"));
        t.start();
        t.join();
        // Delivery to the MAIN method happens on the main looper, not on the posting thread, so
        // the test waits until both calls have landed instead of asserting right after join.
        Host.waitFor("main-thread delivery", () -> s.got.size() == 2);
        assertEquals("[2:share, any:hello]", s.got.toString());
        assertTrue(s.onMain);
        RxBus.getDefault().unRegister(s);
        // Unregistering an object that was never registered must not throw.
        RxBus.getDefault().unRegister(new Object());
        RxBus.getDefault().post("late");
        // Still two entries: the late post reached neither method.
        assertEquals(2, s.got.size());
    }
}
