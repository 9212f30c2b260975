/*
 * Drives the passenger app through driver-side order events sent to the stub server, and checks
 * the screens, notifications and sounds that result with the app in front and behind. setUp builds
 * a PushApp and adds a driver at a point derived from the member id. Every test starts from
 * accepted(), which creates an order at that point and has the driver accept it. The helpers
 * title, marker and text read the running screen's toolbar and map markers, and tearDown quits the
 * app after each test.
 */
package com.garvoza.client.zhuanche.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garvoza.client.base.activity.CancelOrderActivity;
import com.garvoza.client.base.activity.TranslucentActivity;
import com.garvoza.client.base.receiver.PushApp;
import com.garvoza.client.base.service.PlayMusicService;
import com.garvoza.client.lib.mapapi.map.EMap;
import com.garvoza.client.lib.mapapi.map.EMapView;
import com.garvoza.client.lib.mapapi.map.EMarker;
import com.garvoza.client.lib.mapapi.map.EOverlay;
import com.garvoza.client.test.Host;
import com.garvoza.client.zhuanche.R;
import com.garvoza.client.zhuanche.activity.PayActivity;
import com.garvoza.client.zhuanche.activity.RunningActivity;
import com.garvoza.server.PushHandlers;
import com.garvoza.server.ZhuancheHandlers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Zhuanche pushes from the driver side through the push stand-in, CenterReceiver and this area's
 * receivers, with the app in front and behind.
 */
@RunWith(RobolectricTestRunner.class)
public class ZhuanchePushTest {
    private PushApp a;
    /**
     * Only lng gets 121.5 here; lat is set in setUp from the member id.
     */
    private double lat, lng = 121.5;

    @Before
    public void setUp() {
        a = new PushApp();
        // The last two digits of the member id pick the offset: id 1234 gives 34, so lat is 31.3 +
        // 0.034 = 31.334.
        lat = 31.3 + a.member.memberId % 100 * 0.001;
        // The driver's phone reuses the member's phone from its fourth character on, behind the
        // prefix 139, and the plate carries the member id.
        ZhuancheHandlers.addDriver(a.server.store, "赵师傅", "139" + a.member.memberPhone.substring(3), "沪C" + a.member.memberId, "帕萨特", lat, lng);
    }

    /** An order of the member from the new driver's point, which the driver side accepts. */
    private long accepted() {
        ZhuancheHandlers.ZcOrder o = new ZhuancheHandlers.ZcOrder();
        o.service = "zhuanche";
        o.passengerId = a.member.memberId;
        // Takes whichever area the rules map yields first, so the order is always in an area that
        // has a pricing rule.
        o.areaId = ZhuancheHandlers.RULES.keySet().iterator().next();
        o.status = 1;
        o.startLat = lat;
        o.startLng = lng;
        // The destination is 0.05 degrees north and east of the pickup.
        o.endLat = lat + 0.05;
        o.endLng = lng + 0.05;
        // putOrder stores the order and hands back its id, and accept needs that id.
        o.id = a.server.store.putOrder(o).orderId;
        ZhuancheHandlers.accept(a.server, o.id);
        return o.id;
    }

    private static void title(final Activity running, int status) {
        final String want = running.getString(status);
        // Compares the toolbar title with the status string, so a status change counts only once
        // the screen has redrawn its title.
        Host.waitFor(want, () -> want.equals(String.valueOf(((Toolbar) running.findViewById(R.id.toolbar)).getTitle())));
    }

    /**
     * Returns the first marker whose icon has a view (the info bubble) when bubble is true, or
     * else the first marker drawn with R.mipmap.zc (the car). Returns null when no overlay
     * matches.
     */
    private static EMarker marker(EMap eMap, boolean bubble) {
        for (EOverlay o : eMap.getOverlays()) {
            EMarker m = o instanceof EMarker ? (EMarker) o : null;
            if (m != null && m.getIcon() != null && (bubble ? m.getIcon().getView() != null : m.getIcon().getResId() == R.mipmap.zc)) {
                return m;
            }
        }
        return null;
    }

    /**
     * Reads a TextView inside the bubble's icon view, so m must be a bubble marker from
     * marker(eMap, true).
     */
    private static String text(EMarker m, int id) {
        return ((TextView) m.getIcon().getView().findViewById(id)).getText().toString();
    }

    @After
    public void tearDown() {
        a.quit();
    }

    @Test
    public void pushesInFrontFollowTheOrderToPay() throws Exception {
        long id = accepted();
        RunningActivity running = a.open();
        assertEquals(id, running.getIntent().getLongExtra("mOrderId", 0));
        title(running, R.string.accept_order);
        ZhuancheHandlers.arrive(a.server, id);
        title(running, R.string.arrived_place);
        ZhuancheHandlers.start(a.server, id);
        title(running, R.string.processing);

        // Two location reports; the screen is expected to follow the second one, 3.2 km at 725,
        // not the first.
        ZhuancheHandlers.gps(a.server, id, lat + 0.001, lng, 1.5, 300);
        ZhuancheHandlers.gps(a.server, id, lat + 0.004, lng + 0.002, 3.2, 725);
        final EMap eMap = ((EMapView) running.findViewById(R.id.map_view)).getMap();
        // The car must sit within 0.0002 degrees of the last reported latitude, lat + 0.004.
        Host.waitFor("car at the last report", () -> marker(eMap, false) != null
                && Math.abs(marker(eMap, false).getPosition().latitude - lat - 0.004) < 0.0002);
        EMarker bubble = marker(eMap, true);
        assertEquals("行驶3.2公里", text(bubble, R.id.tv_mileage));
        assertEquals("行驶12分钟", text(bubble, R.id.tv_time));
        // The expected fare comes from the first area's rule for 3.2 km and 13, and the bubble
        // must show it with one decimal, such as 18.5元.
        double fare = (Double) ZhuancheHandlers.price(ZhuancheHandlers.RULES.values().iterator().next(), 3.2, 13).get("money");
        assertEquals(String.format("%.1f元", fare), text(bubble, R.id.tv_money));

        // Finishing the order must open PayActivity for the same order and close the running
        // screen.
        ZhuancheHandlers.finish(a.server, id, 3.2, 13, 0);
        PayActivity pay = a.open();
        assertEquals(id, pay.getIntent().getLongExtra("orderId", 0));
        assertTrue(running.isFinishing());
    }

    @Test
    public void cancelAsksInFrontAndNotifiesBehind() throws Exception {
        long id = accepted();
        RunningActivity running = a.open();
        // With the app in front, the cancel push shows a prompt, and answering it closes the
        // running screen.
        PushHandlers.cancelZhuanche(a.server, id);
        a.answer("司机已取消订单");
        assertTrue(running.isFinishing());

        id = accepted();
        running = a.open();
        // Opens the cancel screen over the running screen for the second order, with order type 2.
        ARouter.getInstance().build("/base/CancelOrderActivity").withLong("order_id", id).withInt("order_type", 2).navigation(running);
        CancelOrderActivity cancel = a.open();
        a.background();
        PushHandlers.cancelZhuanche(a.server, id);
        // Behind, the cancel arrives as notification 98; tapping it closes both screens and starts
        // TranslucentActivity.
        a.tap(a.notification(98));
        assertTrue(cancel.isFinishing());
        assertTrue(running.isFinishing());
        assertEquals(TranslucentActivity.class.getName(), a.started().getComponent().getClassName());
    }

    @Test
    public void acceptBehindNotifiesAndTheTapOpensTheRunningScreen() throws Exception {
        a.background();
        long id = accepted();
        // The accept notification uses id 2, the same id that the pay test taps and expects to be
        // cleared.
        assertEquals("司机已接单", shadowOf(a.notification(2)).getContentText());
        a.tap(a.notification(2));
        Intent next = a.started();
        assertEquals(RunningActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getLongExtra("mOrderId", 0));
    }

    @Test
    public void payBehindNotifiesAndPayingClearsTheNotification() throws Exception {
        long id = accepted();
        ZhuancheHandlers.start(a.server, id);
        a.background();
        ZhuancheHandlers.finish(a.server, id, 5, 15, 0);
        a.tap(a.notification(2));
        final PayActivity pay = a.open();
        assertEquals(id, pay.getIntent().getLongExtra("orderId", 0));
        // Pay now becomes enabled only once the bill has loaded, so the click waits for it.
        Host.waitFor("bill", () -> pay.findViewById(R.id.pay_now).isEnabled());
        pay.findViewById(R.id.pay_now).performClick();
        Host.waitFor("notification cleared", () -> !a.shown(2));
    }

    @Test
    public void acceptAndCancelPlayTheirSounds() {
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records the shadow of each MediaPlayer the service creates, so the newest one can be
        // checked after each start.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        int[] sounds = {R.raw.receive, R.raw.des_order_ring};
        for (int raw : sounds) {
            // Registers each sound's resource URI with a 100 ms length and no prepare delay, since
            // ShadowMediaPlayer fails on a source it has no info for.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + a.app.getPackageName() + "/" + raw),
                    new ShadowMediaPlayer.MediaInfo(100, 0));
        }
        // Accepting plays the receive sound and cancelling plays des_order_ring; the loop expects
        // them in that order.
        PushHandlers.cancelZhuanche(a.server, accepted());
        for (int raw : sounds) {
            Host.waitFor("music started", () -> shadowOf(a.app).peekNextStartedService() != null);
            Intent play = shadowOf(a.app).getNextStartedService();
            assertEquals(PlayMusicService.ACTION_START_PLAY, play.getAction());
            // Robolectric only records started services, so the test runs PlayMusicService itself
            // with the recorded intent.
            Robolectric.buildService(PlayMusicService.class, play).create().startCommand(0, 1);
            assertEquals(raw, players.get(players.size() - 1).getSourceResId());
            assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
        }
    }
}
