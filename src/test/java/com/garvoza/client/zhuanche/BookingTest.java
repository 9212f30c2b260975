/*
 * Drives the zhuanche booking panel inside the home map's MapZC fragment and checks both what the
 * panel shows and what the stub server stores. openPanel finds the panel view and waits for the
 * first price. pick and answer feed site results back into the map, as the pickers would. orders
 * reads this member's orders straight from the server store. Totals are checked against fare,
 * which recomputes the expected price from a car type's mileage and time. The map and panel fields
 * hold something only after openPanel has run.
 */
package com.garvoza.client.zhuanche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.garvoza.client.base.activity.MapActivity;
import com.garvoza.client.base.activity.OrderActivity;
import com.garvoza.client.base.activity.ValidCouponActivity;
import com.garvoza.client.base.entry.Site;
import com.garvoza.client.base.view.PayDialog;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.test.Host;
import com.garvoza.client.zhuanche.adapter.ZCCarAdapter;
import com.garvoza.client.zhuanche.entry.CarTypeBean;
import com.garvoza.client.zhuanche.fragment.MapZC;
import com.garvoza.server.Store;
import com.garvoza.server.ZhuancheHandlers;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The booking panel on the home map's zhuanche tab: prices, car types, time, coupon and submit.
 */
public class BookingTest extends ZcTestBase {
    MapActivity map;
    View panel;

    /** Opens the home map and waits until the panel shows the price of the preselected type. */
    void openPanel() {
        map = home();
        // If no MapZC fragment is attached, panel stays null and the assertion below fails the
        // test.
        for (Fragment f : map.getSupportFragmentManager().getFragments()) {
            if (f instanceof MapZC) {
                panel = f.getView();
            }
        }
        assertNotNull("zhuanche panel", panel);
        // The wait ends only once the car list has an adapter and the total has left "0.00", so
        // later calls to car(i) and total() see a priced panel.
        Host.waitFor("car types priced", () -> cars().getAdapter() != null && !"0.00".equals(total()));
    }

    RecyclerView cars() {
        return (RecyclerView) panel.findViewById(R.id.rv_car);
    }

    CarTypeBean car(int i) {
        // cars() must already have a ZCCarAdapter, or the cast fails; the tests pair index i with
        // row i of the recycler.
        return ((ZCCarAdapter) cars().getAdapter()).getAllCar().get(i);
    }

    String total() {
        return text(panel, R.id.total_money);
    }

    /** Picks a site in the picker the row opens; both pickers answer "this is site flag". */
    void pick(int row, String name, double lat, double lng) {
        tap(panel.findViewById(row));
        // The picker start is read from the map's for-result queue, then the plain
        // started-activity queue is drained once so a later read of it does not return the picker.
        Intent picker = shadowOf(map).getNextStartedActivityForResult().intent;
        shadowOf(map).getNextStartedActivity();
        answer(picker, name, lat, lng);
        // Runs the result's handling on the main looper before the caller reads the panel.
        idle();
    }

    /** Answers the picker with a site, as both pickers do under "this is site flag". */
    void answer(Intent picker, String name, double lat, double lng) {
        Site site = new Site();
        site.name = name;
        site.latitude = lat;
        site.longitude = lng;
        // Only the name and coordinates are filled; the result goes as RESULT_OK to the map
        // activity that started the picker.
        shadowOf(map).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("this is site flag", site));
    }

    List<ZhuancheHandlers.ZcOrder> orders() {
        List<ZhuancheHandlers.ZcOrder> list = new ArrayList<>();
        // Loops over a copy of the store's orders, so orders the server adds meanwhile do not
        // change the loop; each of this member's orders is cast to ZcOrder.
        for (Store.Order o : new ArrayList<>(server.store.orders.values())) {
            if (o.passengerId == member.memberId) {
                list.add((ZhuancheHandlers.ZcOrder) o);
            }
        }
        return list;
    }

    /**
     * Start price, plus perKm for each km past 3, plus perMin for each minute past 10, formatted
     * to two decimals. For example, 10, 2.5 and 0.5 with 15 km and 30 min give 10 + 2.5*12 +
     * 0.5*20 = "50.00"; 2 km and 5 min give "10.00".
     */
    static String fare(double start, double perKm, double perMin, CarTypeBean c) {
        return String.format("%.2f", start + perKm * Math.max(0, c.mileage - 3) + perMin * Math.max(0, c.time - 10));
    }

    /**
     * Depth-first search of v and its descendants for a TextView whose text equals the given text
     * exactly; it stops at the first match.
     */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void panelPricesTheRouteByMileageAndTimeAndRedrawsOnCarSwitch() {
        openPanel();
        assertEquals(2, cars().getAdapter().getItemCount());
        // With no route yet, the total is the first type's start price.
        assertEquals("10.00", total());
        pick(R.id.to_start, "人民广场", 31.2317, 121.4752);
        pick(R.id.to_end, "虹桥火车站", 31.1945, 121.3201);
        assertEquals("虹桥火车站", text(panel, R.id.tv_to_place));
        // The wait covers the server's route pricing, which fills car(1).mileage as well and moves
        // the total off the start price.
        Host.waitFor("route priced", () -> car(1).mileage > 0 && !"10.00".equals(total()));
        // More than 10 km and 10 min make both surcharge terms of fare non-zero, so each rate is
        // exercised.
        assertTrue(car(0).mileage > 10 && car(0).time > 10);
        assertEquals(fare(10, 2.5, 0.5, car(0)), total());
        // Row 1 selects the second type, whose rates 15, 3.5 and 0.8 then price the same route.
        tap(row(cars(), 1));
        assertEquals(fare(15, 3.5, 0.8, car(1)), total());
        assertEquals(0, car(0).carNumber);
    }

    @Test
    public void aStartPickedWhileTheLastRouteIsPricedShowsOnlyTheNewPrice() {
        openPanel();
        pick(R.id.to_start, "人民广场", 31.2317, 121.4752);
        // The end is answered without idling, and the new start is clicked at once with
        // performClick, so it is chosen while the first route may still be pricing.
        tap(panel.findViewById(R.id.to_end));
        answer(shadowOf(map).getNextStartedActivityForResult().intent, "虹桥火车站", 31.1945, 121.3201);
        panel.findViewById(R.id.to_start).performClick();
        answer(shadowOf(map).getNextStartedActivityForResult().intent, "北新泾", 31.2000, 121.3700);
        // 北新泾 to 虹桥火车站 is shorter, with mileage between 3 and 10; the total is compared as a
        // number with a 0.02 tolerance instead of as a string.
        Host.waitFor("new route priced", () -> car(0).mileage > 3 && car(0).mileage < 10
                && Math.abs(Double.parseDouble(fare(10, 2.5, 0.5, car(0))) - Double.parseDouble(total())) < 0.02);
    }

    /**
     * Sets the dialog's pickers by index and confirms; the tests show day 0 as 今天, day 1 as 明天 and
     * minute index 3 as 30, so (1, 8, 3) reads 明天 08:30.
     */
    void chooseTime(int day, int hour, int min) {
        tap(panel.findViewById(R.id.rl_time));
        Dialog d = ShadowDialog.getLatestDialog();
        ((NumberPicker) d.findViewById(R.id.time_day)).setValue(day);
        ((NumberPicker) d.findViewById(R.id.time_hour)).setValue(hour);
        ((NumberPicker) d.findViewById(R.id.time_min)).setValue(min);
        tap(d.findViewById(R.id.time_ok));
    }

    @Test
    public void scheduledTimeInThePastIsRefusedAndALaterOneIsBooked() {
        openPanel();
        pick(R.id.to_start, "人民广场", 31.2317, 121.4752);
        TabLayout tabs = (TabLayout) panel.findViewById(R.id.tabs);
        // Tab 1 is the scheduled tab; selecting it makes the time row visible.
        tabs.getTabAt(1).select();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.rl_time).getVisibility());
        chooseTime(0, 0, 0);
        assertEquals("今天 00:00", text(panel, R.id.time_tv));
        tap(panel.findViewById(R.id.ensure));
        // Today 00:00 has already passed, so submitting it gives the server_time_error toast
        // instead of an order.
        assertEquals(str(R.string.server_time_error), toast());
        chooseTime(1, 8, 3);
        assertEquals("明天 08:30", text(panel, R.id.time_tv));
        tap(panel.findViewById(R.id.ensure));
        assertEquals(OrderActivity.class.getName(), started(null).getComponent().getClassName());
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DAY_OF_MONTH, 1);
        at.set(Calendar.HOUR_OF_DAY, 8);
        at.set(Calendar.MINUTE, 30);
        // Both times are cut to whole minutes, since the Calendar keeps the current seconds and
        // milliseconds; the new order is the member's only one.
        assertEquals(at.getTimeInMillis() / 60000, orders().get(0).serverTime / 60000);
        tabs.getTabAt(0).select();
        assertEquals(str(R.string.yu_yue_xian_zai), text(panel, R.id.time_tv));
    }

    @Test
    public void chosenCouponIsTakenOffTheTotal() {
        ZhuancheHandlers.addCoupon(server, member.memberId, 1, 5, 0);
        // The second coupon carries couponDiscount 8, which the check on coupon_list finds in the
        // serialized list.
        ZhuancheHandlers.addCoupon(server, member.memberId, 0, 0, 8);
        openPanel();
        // The 10.00 start price, less the 5.00 coupon the panel applies by itself, gives 5.00.
        assertEquals("5.00", total());
        assertEquals("优惠券已抵扣5.00元", text(panel, R.id.coupon_txt));
        tap(panel.findViewById(R.id.coupon_txt));
        Intent chooser = shadowOf(map).getNextStartedActivityForResult().intent;
        assertEquals(ValidCouponActivity.class.getName(), chooser.getComponent().getClassName());
        assertTrue(chooser.getStringExtra("coupon_list").contains("couponDiscount\":8"));
        // coupon_index 1 picks the second coupon, which leaves 8.00 of the 10.00 price, so the
        // label reports 2.00 off.
        shadowOf(map).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("coupon_index", 1));
        assertEquals("8.00", total());
        assertEquals("优惠券已抵扣2.00元", text(panel, R.id.coupon_txt));
    }

    /** Submits from the start site with prepay on; the pay dialog that asks for the budget. */
    Dialog prepayDialog() {
        openPanel();
        // prePay is set before submitting; the order goes from a start site alone, with no end
        // picked.
        App.getPreferencesEditor().putBoolean("prePay", true).apply();
        pick(R.id.to_start, "人民广场", 31.2317, 121.4752);
        tap(panel.findViewById(R.id.ensure));
        Host.waitFor("pay dialog", () -> ShadowDialog.getLatestDialog() instanceof PayDialog);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void submitPrepaidByBalanceOpensTheOrderListAndAnUnfinishedOrderGivesThePrompt() {
        Dialog pay = prepayDialog();
        assertEquals("10.00", text(pay.getWindow().getDecorView(), R.id.pay_money));
        tap(pay.findViewById(R.id.pay_confirm));
        // Confirming without choosing a method pays from the balance: 500 - 10 = 490.
        Host.waitFor("prepaid", () -> member.memberBalance == 490);
        Intent list = started(null);
        assertEquals(OrderActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("service_zhuanche", list.getStringExtra("this_is_service_flag"));
        ZhuancheHandlers.ZcOrder o = orders().get(0);
        assertEquals("人民广场", o.startAddress);
        assertEquals("舒适型", o.carTypeName);
        assertEquals(10, o.preyMoney, 0);
        tap(panel.findViewById(R.id.ensure));
        // The wait rejects the old pay dialog; a second submit while the first order is open must
        // show a new dialog with the unfinished_order text and store no second order.
        Host.waitFor("unfinished prompt", () -> ShadowDialog.getLatestDialog() != pay
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), str(R.string.unfinished_order)));
        assertEquals(1, orders().size());
    }

    @Test
    public void weChatPrepayEndsUnpaid() {
        Dialog pay = prepayDialog();
        tap(pay.findViewById(R.id.pay_wx));
        tap(pay.findViewById(R.id.pay_confirm));
        // WeChat pay ends with the lib_pay_cancel toast; after it nothing is started, preyMoney
        // stays 0 and the balance stays 500.
        Host.waitFor("not paid", () -> str(R.string.lib_pay_cancel).equals(toast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(0, orders().get(0).preyMoney, 0);
        assertEquals(500, member.memberBalance, 0);
    }
}
