/*
 * Each test gets a fresh PushApp in setUp, a logged-in member at the home map with a bound push
 * device, and quits it in tearDown so no screen outlives its test. notice() sends one notice push
 * for that member through PushHandlers and idles the main looper so the app handles it before the
 * checks.
 */
package com.garvoza.client.base.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import com.garvoza.client.base.activity.SplashActivity;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.personal.activity.NoticeActivity;
import com.garvoza.server.PushHandlers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * When pushes are handed on, and a notification tapped after the app was closed.
 */
@RunWith(RobolectricTestRunner.class)
public class CenterReceiverTest {
    private PushApp a;

    @Before
    public void setUp() {
        a = new PushApp();
    }

    private void notice() {
        PushHandlers.notice(a.server, a.member, false, "通知", "周末停运");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        a.quit();
    }

    @Test
    public void pushesAreDroppedWhenLoggedOutOrWithoutTheHomeMap() {
        App.getPreferencesEditor().putBoolean("login", false).apply();
        notice();
        // No notification appears under id 99 while logged out. With login on but the home map
        // closed, there is still none, and no screen is started.
        assertEquals(false, a.shown(99));
        App.getPreferencesEditor().putBoolean("login", true).apply();
        a.close();
        notice();
        assertEquals(false, a.shown(99));
        assertNull(shadowOf(a.app).peekNextStartedActivity());
    }

    @Test
    public void tapAfterTheAppClosedStartsItAtTheTarget() throws Exception {
        notice();
        Notification n = a.notification(99);
        a.close();
        a.tap(n);
        SplashActivity splash = a.open();
        assertEquals("arouter://client.garvoza.com/personal/NoticeActivity", splash.getIntent().getStringExtra("target_url"));
        // Masking keeps only the NEW_TASK bit, so other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, splash.getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        a.open();
        assertEquals(NoticeActivity.class.getName(), a.started().getComponent().getClassName());
    }
}
