/*
 * Pushes server events to the member of a fresh PushApp and waits for the app's answer. The
 * answers checked are a stored preference flag, a banner with a notification, and a dialog that
 * starts the order list. tearDown quits the PushApp so tests share no state.
 */
package com.garvoza.client.personal.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garvoza.client.base.activity.OrderActivity;
import com.garvoza.client.base.receiver.PushApp;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.personal.R;
import com.garvoza.client.personal.activity.NoticeActivity;
import com.garvoza.client.test.Host;
import com.garvoza.server.PushHandlers;
import com.garvoza.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The member's own pushes (black list, notices, payment due) through the push stand-in,
 * CenterReceiver and this area's receivers.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalPushTest {
    private PushApp a;

    @Before
    public void setUp() {
        a = new PushApp();
    }

    @After
    public void tearDown() {
        a.quit();
    }

    @Test
    public void blackListPushSetsTheFlag() {
        PushHandlers.blackList(a.server, a.member, true);
        // Each read uses the opposite default, so a wait only passes on a stored value.
        Host.waitFor("in black list", () -> App.getMyPreferences().getBoolean("memberInBlackList", false));
        PushHandlers.blackList(a.server, a.member, false);
        Host.waitFor("out of black list", () -> !App.getMyPreferences().getBoolean("memberInBlackList", true));
    }

    @Test
    public void noticeShowsTheBannerAndANotificationWhoseTapOpensTheNotices() throws Exception {
        PushHandlers.notice(a.server, a.member, false, "通知", "周末停运");
        // The banner sits on the top screen; waitFor covers the push arriving on another thread.
        final TextView banner = a.top().findViewById(R.id.message);
        Host.waitFor("banner", () -> banner.getVisibility() == View.VISIBLE && "周末停运".contentEquals(banner.getText()));
        // Notification 99 opens the notices, and closing them must remove it.
        a.tap(a.notification(99));
        assertTrue(a.open() instanceof NoticeActivity);
        a.close();
        assertTrue(!a.shown(99));
    }

    @Test
    public void paymentDueAsksAndOpensTheOrders() {
        Store.Order o = new Store.Order();
        o.passengerId = a.member.memberId;
        o.shouldPay = 30;
        long id = a.server.store.putOrder(o).orderId;
        // The handler must report success for this order.
        assertTrue(PushHandlers.dunning(a.server, id));
        // The dialog names the order id and shows shouldPay 30 as 30.00.
        a.answer(String.format("您的订单%d尚有30.00元未支付，请尽快支付", id));
        Intent orders = a.started();
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        // No service is set on the order, yet the list opens with the zhuanche flag.
        assertEquals("service_zhuanche", orders.getStringExtra("this_is_service_flag"));
    }
}
