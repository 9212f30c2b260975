/*
 * Checks how the zhuanche client follows an order as the test moves it along on the stub server
 * through ZhuancheHandlers. The order list must open the right screen for each order state. The
 * running screen must track accept, GPS fixes, arrival, trip start and finish. running opens the
 * running screen by route and waits until the order has loaded. markerAt finds a map marker at
 * exact coordinates, and menu taps a toolbar popup item by its text.
 */
package com.garvoza.client.zhuanche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garvoza.client.base.activity.CancelOrderActivity;
import com.garvoza.client.base.activity.OrderActivity;
import com.garvoza.client.lib.mapapi.map.EMapView;
import com.garvoza.client.lib.mapapi.map.EMarker;
import com.garvoza.client.lib.mapapi.map.EOverlay;
import com.garvoza.client.test.Host;
import com.garvoza.client.zhuanche.activity.OrderEstimateActivity;
import com.garvoza.client.zhuanche.activity.OrderReviewActivity;
import com.garvoza.client.zhuanche.activity.PayActivity;
import com.garvoza.client.zhuanche.activity.RunningActivity;
import com.garvoza.client.zhuanche.view.ShareLineDialog;
import com.garvoza.server.ZhuancheHandlers;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The order list, the running screen following the driver side, and the running menu.
 */
public class RunningTest extends ZcTestBase {

    RunningActivity running(long orderId) {
        RunningActivity a = route("/zhuanche/RunningActivity?mOrderId=" + orderId, RunningActivity.class);
        // A non-empty start place shows the order has been fetched; callers read the other fields
        // only after that.
        Host.waitFor("order shown", () -> !text(a, R.id.tv_start_place).isEmpty());
        return a;
    }

    EMarker markerAt(RunningActivity a, double lat, double lng) {
        for (EOverlay o : ((EMapView) a.findViewById(R.id.map_view)).getMap().getOverlays()) {
            // Coordinates are compared with ==, so only a marker at exactly these doubles matches;
            // if there is none, the result is null.
            if (o instanceof EMarker && ((EMarker) o).getPosition().latitude == lat
                    && ((EMarker) o).getPosition().longitude == lng) {
                return (EMarker) o;
            }
        }
        return null;
    }

    @Test
    public void orderListOpensTheScreenOfEachState() {
        ZhuancheHandlers.ZcOrder cancelled = order();
        cancelled.status = 6;
        ZhuancheHandlers.ZcOrder rated = finished();
        rated.status = 5;
        rated.review = true;
        ZhuancheHandlers.ZcOrder unrated = finished();
        unrated.status = 5;
        ZhuancheHandlers.ZcOrder unpaid = finished();
        // Made in this order, the orders are listed newest first: waiting (0), unpaid (4, from
        // finished), unrated (5), rated (5 with review), cancelled (6), the row order the loop
        // below relies on.
        ZhuancheHandlers.ZcOrder waiting = order();
        ARouter.getInstance().build("/base/OrderActivity").withString("this_is_service_flag", "service_zhuanche").navigation();
        OrderActivity list = next(null, OrderActivity.class);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.more);
        Host.waitFor("orders listed", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 5);
        Class<?>[] screens = {RunningActivity.class, PayActivity.class, OrderEstimateActivity.class, OrderReviewActivity.class};
        long[] ids = {waiting.orderId, unpaid.orderId, unrated.orderId, rated.orderId};
        for (int i = 0; i < screens.length; i++) {
            tap(row(rv, i));
            Intent opened = started(null);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // The running screen takes the id under "mOrderId"; the other screens take it under
            // "orderId".
            assertEquals(ids[i], opened.getLongExtra(i == 0 ? "mOrderId" : "orderId", 0));
        }
        // Row 4 is the cancelled order, and tapping it starts nothing.
        tap(row(rv, 4));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void runningScreenFollowsTheDriverUntilTheBill() {
        // home() waits until the server knows this phone's push client before the order is
        // created.
        home();
        ZhuancheHandlers.ZcOrder o = order();
        RunningActivity a = running(o.orderId);
        assertEquals("正在为您指派司机,请耐心等待", text(a, R.id.tv_state));
        ZhuancheHandlers.Driver d = ZhuancheHandlers.accept(server, o.orderId);
        Host.waitFor("driver shown", () -> d.driverName.equals(text(a, R.id.name)));
        assertEquals("司机正向你狂奔", text(a, R.id.tv_state));
        assertEquals(d.carNumber, text(a, R.id.car_no));
        ZhuancheHandlers.gps(server, o.orderId, 31.2320, 121.4760, 0, 0);
        Host.waitFor("car on the map", () -> markerAt(a, 31.2320, 121.4760) != null);
        // The marker is kept, because the later fixes must move this same marker rather than add
        // another one.
        EMarker car = markerAt(a, 31.2320, 121.4760);
        // Due east, on the same latitude.
        ZhuancheHandlers.gps(server, o.orderId, 31.2320, 121.4770, 0, 0);
        Host.waitFor("car moved east", () -> car.getPosition().longitude == 121.4770 && car.getPosition().latitude == 31.2320);
        ZhuancheHandlers.gps(server, o.orderId, 31.2310, 121.4760, 0.1, 30);
        // The third fix is only checked to come within 0.0002 degrees of 31.2310, not to match it
        // exactly.
        Host.waitFor("car moved", () -> car.getPosition().latitude < 31.2312);
        ZhuancheHandlers.arrive(server, o.orderId);
        Host.waitFor("arrived", () -> "司机已到达预约地,请上车".equals(text(a, R.id.tv_state)));
        ZhuancheHandlers.start(server, o.orderId);
        Host.waitFor("in trip", () -> "上车请系好安全带".equals(text(a, R.id.tv_state)));
        // Finishing with 12 km, 30 min and 5 of tolls opens PayActivity for this order and closes
        // the running screen.
        ZhuancheHandlers.finish(server, o.orderId, 12, 30, 5);
        Intent bill = started(null);
        assertEquals(PayActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals(o.orderId, bill.getLongExtra("orderId", 0));
        assertTrue(a.isFinishing());
    }

    void menu(RunningActivity a, int item) {
        tap(a.findViewById(R.id.toolbar_more));
        // The menu is the application's latest popup window; tapText looks only at direct TextView
        // children of its content view.
        ViewGroup items = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tapText(items, str(item));
    }

    @Test
    public void runningMenuRemindsCancelsCallsAndShares() {
        // CALL_PHONE is granted before the hotline and driver calls below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CALL_PHONE");
        ZhuancheHandlers.ZcOrder o = order();
        RunningActivity a = running(o.orderId);
        menu(a, R.string.base_menu_remind);
        Host.waitFor("reminded", () -> str(R.string.zc_remind_succeed).equals(toast()));
        // One reminder raises the order's reminders count to 1.
        assertEquals(1, o.reminders);
        menu(a, R.string.base_menu_cancel);
        Intent cancel = started(null);
        assertEquals(CancelOrderActivity.class.getName(), cancel.getComponent().getClassName());
        assertEquals(o.orderId, cancel.getLongExtra("order_id", 0));
        // The cancel screen receives this order's id and order_type 2.
        assertEquals(2, cancel.getIntExtra("order_type", 0));
        menu(a, R.string.base_menu_hotline);
        // The number comes from the "hot line phone" preference set at login; started(a) reads the
        // running activity's own queue.
        assertEquals("tel:4000000001", started(a).getDataString());

        ZhuancheHandlers.ZcOrder trip = order();
        // The second order is accepted and started, so its running screen shows the driver's phone
        // button.
        ZhuancheHandlers.Driver d = ZhuancheHandlers.accept(server, trip.orderId);
        ZhuancheHandlers.start(server, trip.orderId);
        RunningActivity b = running(trip.orderId);
        tap(b.findViewById(R.id.driver_phone));
        assertEquals("tel:" + d.phone, started(b).getDataString());
        // Each poll reopens the menu and taps share again, until the latest dialog is a
        // ShareLineDialog.
        Host.waitFor("share dialog", () -> {
            menu(b, R.string.base_menu_share);
            return ShadowDialog.getLatestDialog() instanceof ShareLineDialog;
        });
    }
}
