/*
 * Moves an errand order through driver-side server calls and checks what the client does in
 * response. Before each test a fresh PushApp is built. accepted() stores an order for its member
 * and has a new driver accept it. Each test then changes the order through PaotuiHandlers, with
 * the app in front or in the background, and asserts on the screens opened, dialogs answered and
 * notifications tapped. tearDown quits the PushApp so no test inherits another's state.
 */
package com.garvoza.client.paotui.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garvoza.client.base.activity.CancelOrderActivity;
import com.garvoza.client.base.activity.TranslucentActivity;
import com.garvoza.client.base.receiver.PushApp;
import com.garvoza.client.paotui.R;
import com.garvoza.client.paotui.activity.PTPayActivity;
import com.garvoza.client.paotui.activity.PTRunningV2Activity;
import com.garvoza.client.test.Host;
import com.garvoza.server.PaotuiHandlers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Errand pushes from the driver side through the push stand-in, CenterReceiver and this area's
 * receivers, with the app in front and behind.
 */
@RunWith(RobolectricTestRunner.class)
public class PaotuiPushTest {
    /**
     * Replaced before each test and quit after it; it holds the member, the server and the app's
     * screens.
     */
    private PushApp a;

    @Before
    public void setUp() {
        a = new PushApp();
    }

    /** An errand of the member that a driver side takes. */
    private long accepted() {
        PaotuiHandlers.ErrandOrder o = new PaotuiHandlers.ErrandOrder();
        o.service = "paotui";
        // Ties the order to the member held by the PushApp.
        o.passengerId = a.member.memberId;
        o.startLat = 31.2317;
        o.startLng = 121.4752;
        o.orderType = "帮我送";
        o.shouldPay = 30;
        // The stored order's id is the one every later server call and intent check uses.
        long id = a.server.store.putOrder(o).orderId;
        // The driver is added at a point beside the start coordinates, and the accept goes through
        // the same server.
        PaotuiHandlers.accept(a.server, id, PaotuiHandlers.addDriver(a.server.store, "王五", "13800001111", 31.23, 121.47));
        return id;
    }

    @After
    public void tearDown() {
        a.quit();
    }

    @Test
    public void pushesInFrontOpenTheRunningThenThePayScreen() throws Exception {
        long id = accepted();
        // With the app in front, the accept opens the running screen directly, carrying the id as
        // mOrderId.
        PTRunningV2Activity running = a.open();
        assertEquals(id, running.getIntent().getLongExtra("mOrderId", 0));
        PaotuiHandlers.confirm(a.server, id, 5, 0, 0);
        // Confirming the order must bring up the pay screen, whose id extra is named orderId
        // rather than mOrderId.
        PTPayActivity pay = a.open();
        assertEquals(id, pay.getIntent().getLongExtra("orderId", 0));
        assertTrue(running.isFinishing());
    }

    @Test
    public void cancelAsksInFrontAndNotifiesBehind() throws Exception {
        long id = accepted();
        PTRunningV2Activity running = a.open();
        PaotuiHandlers.cancel(a.server, id);
        // In front, a cancel arrives as a dialog with this text, and answering it finishes the
        // running screen.
        a.answer("订单已取消");
        assertTrue(running.isFinishing());

        a.background();
        id = accepted();
        // Behind, the accept posts notification 3 instead of opening a screen, and tapping it
        // opens the running screen.
        a.tap(a.notification(3));
        running = a.open();
        assertEquals(id, running.getIntent().getLongExtra("mOrderId", 0));
        // Opens the cancel screen by route, so two screens are open when the next cancel arrives.
        ARouter.getInstance().build("/base/CancelOrderActivity").withLong("order_id", id).withInt("order_type", 3).navigation(running);
        CancelOrderActivity cancel = a.open();
        a.background();
        PaotuiHandlers.cancel(a.server, id);
        // A cancel while behind posts notification 98; tapping it finishes both open screens and
        // starts the translucent screen.
        a.tap(a.notification(98));
        assertTrue(cancel.isFinishing());
        assertTrue(running.isFinishing());
        assertEquals(TranslucentActivity.class.getName(), a.started().getComponent().getClassName());
    }

    @Test
    public void payBehindNotifiesAndPayingClearsTheNotification() throws Exception {
        long id = accepted();
        a.background();
        PaotuiHandlers.confirm(a.server, id, 0, 0, 0);
        // Here notification 3 leads to the pay screen, not the running one.
        a.tap(a.notification(3));
        final PTPayActivity pay = a.open();
        assertEquals(id, pay.getIntent().getLongExtra("orderId", 0));
        // pay_now is only enabled once the bill has loaded, so balance pay is chosen after that.
        Host.waitFor("bill", () -> pay.findViewById(R.id.pay_now).isEnabled());
        pay.findViewById(R.id.balance_pay).performClick();
        pay.findViewById(R.id.pay_now).performClick();
        // Paying by balance removes notification 3; waitFor keeps idling the main looper while the
        // payment finishes.
        Host.waitFor("notification cleared", () -> !a.shown(3));
    }
}
