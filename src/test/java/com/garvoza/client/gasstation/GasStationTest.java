/*
 * Drives the fuel-station screens under Robolectric against Host.server(), with GasHandlers adding
 * stations, reviews, coupons, discounts and orders for each test. Every test instance takes its
 * own seq, which names its brand and its member's phone, so data other tests leave on the shared
 * server does not match this test's filters. The helpers chain: openGasTab logs in and picks the
 * gas tab, showBrand filters to this test's brand, openDetail opens its one station, and pay and
 * openPay go on to payment. rows binds each adapter item into a new view holder so row texts can
 * be read without layout.
 */
package com.garvoza.client.gasstation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garvoza.client.base.activity.MapActivity;
import com.garvoza.client.gasstation.activity.GasDetailActivity;
import com.garvoza.client.gasstation.activity.GasEvaluateActivity;
import com.garvoza.client.gasstation.activity.GasMoreEvaluateActivity;
import com.garvoza.client.gasstation.activity.GasPayActivity;
import com.garvoza.client.gasstation.activity.GasPayWarnActivity;
import com.garvoza.client.gasstation.activity.GasReviewActivity;
import com.garvoza.client.gasstation.fragment.GasFragment;
import com.garvoza.client.lib.mapapi.map.EMapView;
import com.garvoza.client.lib.mapapi.map.EOverlay;
import com.garvoza.client.lib.mapapi.map.EPolyline;
import com.garvoza.client.lib.widget.RatingBar;
import com.garvoza.client.test.Host;
import com.garvoza.client.test.Launch;
import com.garvoza.server.GasHandlers;
import com.garvoza.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The fuel-station jobs from the home map's gas tab and the order list, against the stub
 * server, and the pay screen's rules.
 */
@RunWith(RobolectricTestRunner.class)
public class GasStationTest {
    /**
     * The counter is static, and JUnit builds a new instance for each test method, so each test
     * draws the next number, starting at 9001.
     */
    private static final AtomicInteger SEQ = new AtomicInteger(9000);
    /**
     * Degrees of latitude per kilometre, from 111.195 km per degree. For example, station(1.5, …)
     * sits 1.5 × KM ≈ 0.01349° north of Launch.LAT.
     */
    private static final double KM = 1 / 111.195;
    private final int seq = SEQ.incrementAndGet();
    private final String brand = "品牌" + seq;
    private final GasHandlers gas = GasHandlers.of(Host.server());
    private final Store.Member member = Launch.member("1380009" + seq);
    private MapActivity map;
    private View tab;

    @Test
    public void browsesNearbyStationsPaged() {
        // Eleven stations 1.5 km apart, from 1.5 to 16.5 km.
        for (int i = 1; i <= 11; i++) {
            station(i * 1.5, false);
        }
        openGasTab();
        final RecyclerView list = tab.findViewById(R.id.exit);
        // all scrolls to the end on every poll, so further pages keep being asked for until the
        // counts match.
        Host.waitFor("all pages", () -> all(list).size() == gas.stations.size());
        double last = 0;
        for (View row : rows(list)) {
            // The first word of the info text is the distance in km or m. "900m" becomes 0.9 and
            // "1.5km" stays 1.5, and each must be no less than the one before.
            String d = text(row, R.id.gas_item_info).split(" ")[0];
            double km = d.endsWith("km") ? Double.parseDouble(d.replace("km", "")) : Double.parseDouble(d.replace("m", "")) / 1000;
            assertTrue(km >= last);
            last = km;
        }
    }

    @Test
    public void filtersByOilNumber() {
        openGasTab();
        click(tab.findViewById(R.id.oil_no));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.edit_search).getVisibility());
        // The oil-number list opens in rv_city, the same view the brand list uses.
        pick(tab.findViewById(R.id.rv_city), "天然气");
        Host.waitFor("gas stations", () -> {
            List<View> rows = rows(tab.findViewById(R.id.exit));
            for (View row : rows) {
                // The wait ends only when the list is not empty and every row's price starts with
                // the picked fuel.
                if (!text(row, R.id.gas_item_price).startsWith("天然气")) return false;
            }
            return !rows.isEmpty();
        });
        assertEquals("油号：天然气", text(tab, R.id.et_search));
        assertEquals(View.GONE, tab.findViewById(R.id.edit_search).getVisibility());
    }

    @Test
    public void filtersByBrand() {
        GasHandlers.Station s = station(3, false);
        showBrand();
        assertEquals(s.name, text(rows(tab.findViewById(R.id.exit)).get(0), R.id.gas_item_name));
        // After a brand pick, R.id.map_view holds the filter's label, here the brand name.
        assertEquals(brand, text(tab, R.id.map_view));
    }

    @Test
    public void showsPrivilegedOnly() {
        openGasTab();
        click(tab.findViewById(R.id.keep_order));
        // Counted from the handlers' data, so the wait ends only when exactly the privileged
        // stations are listed.
        long privileged = gas.stations.values().stream().filter(s -> s.privilege).count();
        Host.waitFor("privileged", () -> all(tab.findViewById(R.id.exit)).size() == privileged);
        for (View row : rows(tab.findViewById(R.id.exit))) {
            assertEquals(View.VISIBLE, row.findViewById(R.id.gas_item_badge).getVisibility());
        }
    }

    @Test
    public void backClosesFilterPanel() {
        openGasTab();
        click(tab.findViewById(R.id.fee_text));
        // With the panel open, back is consumed: onKeyDown returns true, the panel hides and the
        // map is not finishing.
        assertTrue(map.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(View.GONE, tab.findViewById(R.id.edit_search).getVisibility());
        assertFalse(map.isFinishing());
    }

    @Test
    public void stationDetailShowsRouteAndNewestReview() {
        GasHandlers.Station s = station(0.5, true);
        // Scores 4 and 5 average to 4.5. 王五 was added last and is the review shown.
        gas.addReview(s.gsId, "张三", 4, "还行");
        gas.addReview(s.gsId, "王五", 5, "很快");
        final GasDetailActivity detail = openDetail();
        assertEquals("综合评分：4.5", text(detail.getWindow().getDecorView(), R.id.tv_evaluation1));
        assertEquals("王五", text(detail.getWindow().getDecorView(), R.id.name));
        final EMapView mapView = detail.findViewById(R.id.station_map);
        Host.waitFor("route", () -> {
            for (EOverlay o : mapView.getMap().getOverlays()) {
                if (o instanceof EPolyline) return true;
            }
            return false;
        });
    }

    @Test
    public void navigationOffersTheInstalledApps() {
        station(0.5, false);
        final GasDetailActivity detail = openDetail();
        click(detail.findViewById(R.id.imv_navigator));
        // The app picker is a fragment tagged app, and its dialog must be showing.
        Host.waitFor("dialog", () -> detail.getFragmentManager().findFragmentByTag("app") != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void listsAllReviewsNewestFirst() {
        GasHandlers.Station s = station(0.5, false);
        for (int i = 1; i <= 12; i++) {
            gas.addReview(s.gsId, "评价" + i, 5, "好");
        }
        GasDetailActivity detail = openDetail();
        click(detail.findViewById(R.id.more_evaluate));
        GasMoreEvaluateActivity all = Launch.next(detail);
        final RecyclerView list = all.findViewById(R.id.exit);
        Host.waitFor("all reviews", () -> all(list).size() == 12);
        // 评价12 was added last and comes first, so the list runs newest first.
        assertEquals("评价12", text(rows(list).get(0), R.id.gas_item_name));
    }

    @Test
    public void payNearStationGoesStraightToPay() {
        station(0.9, false);
        // At 0.9 km pay goes straight to GasPayActivity, while at 1.1 km it goes through
        // GasPayWarnActivity. The cut lies between the two.
        assertTrue(pay(openDetail()) instanceof GasPayActivity);
    }

    @Test
    public void payFarStationGoesThroughWarning() {
        GasHandlers.Station s = station(1.1, false);
        Activity warn = pay(openDetail());
        assertTrue(warn instanceof GasPayWarnActivity);
        assertEquals(s.name, text(warn.getWindow().getDecorView(), R.id.tv_station_name));
        click(warn.findViewById(R.id.ensure_pay));
        GasPayActivity payScreen = Launch.next(warn);
        // The warning screen closes after handing on, and the wait makes sure of that before the
        // pay screen is read.
        Host.waitFor("discount data", warn::isFinishing);
        assertEquals(s.name, text(payScreen.getWindow().getDecorView(), R.id.tv_station_name));
    }

    @Test
    public void paysByBalance() {
        member.memberBalance = 500;
        // The 9.0 discount on 200 gives 180, and the 10 coupon takes it to 170. That is what is
        // charged, so the balance drops from 500 to 330.
        gas.discounts.put(member.memberId, 9.0);
        GasHandlers.Coupon coupon = gas.addCoupon(member.memberId, 1, 10);
        station(0.5, false);
        GasDetailActivity detail = openDetail();
        GasPayActivity payScreen = openPay(detail);
        ((EditText) payScreen.findViewById(R.id.compressorGun)).setText("3");
        ((EditText) payScreen.findViewById(R.id.et_money)).setText("200");
        assertEquals("170.00", text(payScreen.getWindow().getDecorView(), R.id.tv_money));
        click(payScreen.findViewById(R.id.ensure_pay));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GasEvaluateActivity evaluate = Launch.next(payScreen);
        assertEquals("170.00", text(evaluate.getWindow().getDecorView(), R.id.time_text));
        assertEquals(330, member.memberBalance, 0.001);
        assertTrue(coupon.used);
        // Both the pay screen and the detail are closed once the evaluate screen opens.
        assertTrue(payScreen.isFinishing() && detail.isFinishing());
    }

    @Test
    public void reviewsAFillUpFromTheOrderHistory() {
        GasHandlers.Station s = station(0.5, false);
        GasHandlers.GasOrder order = gas.addOrder(member.memberId, s, "92", 300, 300, true);
        GasEvaluateActivity evaluate = Launch.next(clickOrder(s.name));
        ((RatingBar) evaluate.findViewById(R.id.time_fee)).setStarMark(4);
        ((EditText) evaluate.findViewById(R.id.other_view1)).setText("服务周到");
        click(evaluate.findViewById(R.id.ok_btn));
        Host.waitFor("review sent", evaluate::isFinishing);
        assertTrue(order.review);
        assertEquals("服务周到", order.reviewContent);
        assertEquals(4, order.reviewScore, 0.001);
    }

    @Test
    public void showsAPastReviewFromTheOrderHistory() {
        GasHandlers.Station s = station(0.5, false);
        GasHandlers.GasOrder order = gas.addOrder(member.memberId, s, "95", 200, 180, true);
        // Marked as reviewed, the order opens GasReviewActivity, not the evaluate screen. Its
        // time_text shows the 180 passed to addOrder.
        order.review = true;
        order.reviewScore = 3;
        order.reviewContent = "排队久";
        GasReviewActivity review = Launch.next(clickOrder(s.name));
        assertEquals("排队久", text(review.getWindow().getDecorView(), R.id.name));
        assertEquals("180.00", text(review.getWindow().getDecorView(), R.id.time_text));
    }

    @Test
    public void payScreenAppliesTheBetterOfDiscountAndRateCoupon() {
        gas.discounts.put(member.memberId, 9.0);
        // The pick labels show kind 0 as a rate (9.5折) and kind 1 as an amount (30元, 500元).
        gas.addCoupon(member.memberId, 0, 8);
        gas.addCoupon(member.memberId, 0, 9.5);
        gas.addCoupon(member.memberId, 1, 30);
        gas.addCoupon(member.memberId, 1, 500);
        station(0.5, false);
        GasPayActivity payScreen = openPay(openDetail());
        View root = payScreen.getWindow().getDecorView();
        ((EditText) payScreen.findViewById(R.id.et_money)).setText("200");
        // Before any pick, the 8折 coupon beats the 9.0 discount: 200 × 0.8 = 160.
        assertEquals("160.00", text(root, R.id.tv_money));
        // With 9.5折 the 9.0 discount is better, giving 180 and -¥20. 30元 comes on top of it, 180 -
        // 30 = 150, and 500元 cannot take the total below 0.00.
        String[][] cases = {{"9.5折", "180.00", "-¥20.00"}, {"30元", "150.00", "-¥20.00"}, {"500元", "0.00", "-¥20.00"}};
        for (String[] c : cases) {
            click(payScreen.findViewById(R.id.tv_coupon));
            pick(payScreen.findViewById(R.id.rv_coupon), c[0]);
            assertEquals(c[0], c[1], text(root, R.id.tv_money));
            assertEquals(c[0], c[2], text(root, R.id.pay_discount));
        }
    }

    @Test
    public void payScreenKeepsTheAmountLimits() {
        member.memberBalance = 120;
        station(0.5, false);
        GasPayActivity payScreen = openPay(openDetail());
        EditText money = payScreen.findViewById(R.id.et_money);
        // 1000 is cut to 999.99, 0 and .5 are cleared, and more than two decimals are cut to two.
        String[][] typed = {{"1000", "999.99"}, {"0", ""}, {".5", ""}, {"123.456", "123.45"}};
        for (String[] t : typed) {
            money.setText(t[0]);
            assertEquals(t[1], money.getText().toString());
        }
        // Pay checks in turn for no amount, an amount under 100, and 150 above the 120 balance.
        String[][] pays = {{"", "请输入加油金额"}, {"99", "加油金额不能少于100元"}, {"150", "余额不足"}};
        for (String[] p : pays) {
            money.setText(p[0]);
            click(payScreen.findViewById(R.id.ensure_pay));
            assertEquals(p[1], ShadowToast.getTextOfLatestToast());
        }
    }

    /** A station of this test's brand, km north of the start position, selling 92, 95 and 天然气. */
    private GasHandlers.Station station(double km, boolean privilege) {
        // Names are unique per test and distance, and only 92 carries a price label.
        return gas.addStation(brand + "站" + km, brand, Launch.LAT + km * KM, Launch.LNG, privilege)
                .price("92", 6.9, "直降0.30元").price("95", 7.4, null).price("天然气", 4.2, null);
    }

    /** Logs the member in, opens the home map and picks its gas tab; waits for the first stations. */
    private void openGasTab() {
        map = Launch.toMap(member.memberPhone);
        final TabLayout tabs = map.findViewById(R.id.top_tab);
        Host.waitFor("tabs", () -> tabs.getTabCount() > 0);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The tab is selected by tag rather than position, since its index depends on which
            // services are open.
            if ("service_gas_station".equals(tabs.getTabAt(i).getTag())) {
                tabs.getTabAt(i).select();
            }
        }
        Host.waitFor("gas tab", () -> map.getSupportFragmentManager().findFragmentByTag(GasFragment.class.getName()) != null);
        // The fragment is found by its class-name tag, and its root view is what the list lookups
        // search.
        tab = map.getSupportFragmentManager().findFragmentByTag(GasFragment.class.getName()).getView();
        Host.waitFor("stations", () -> !rows(tab.findViewById(R.id.exit)).isEmpty());
    }

    /** The gas tab filtered to this test's brand. */
    private void showBrand() {
        openGasTab();
        click(tab.findViewById(R.id.fee_text));
        pick(tab.findViewById(R.id.rv_city), brand);
        // Exactly one row, and of this brand, shows the filter has been applied.
        Host.waitFor("brand", () -> rows(tab.findViewById(R.id.exit)).size() == 1
                && text(rows(tab.findViewById(R.id.exit)).get(0), R.id.gas_item_name).startsWith(brand));
    }

    /** Taps this test's only station and waits for its detail. */
    private GasDetailActivity openDetail() {
        showBrand();
        click(rows(tab.findViewById(R.id.exit)).get(0));
        final GasDetailActivity detail = Launch.next(map);
        Host.waitFor("detail", () -> text(detail.getWindow().getDecorView(), R.id.station_name).startsWith(brand));
        return detail;
    }

    /** Taps pay on the detail: the screen that comes next after the location fix. */
    private static Activity pay(GasDetailActivity detail) {
        click(detail.findViewById(R.id.pay_oil));
        return Launch.next(detail);
    }

    private static GasPayActivity openPay(GasDetailActivity detail) {
        final GasPayActivity payScreen = (GasPayActivity) pay(detail);
        // Waits for the balance line to contain 可用, so amounts are typed only after the account
        // data has arrived.
        Host.waitFor("balance", () -> text(payScreen.getWindow().getDecorView(), R.id.balance).contains("可用"));
        return payScreen;
    }

    /** Opens the gas order list by its route and taps the order of this station. */
    private Activity clickOrder(String station) {
        map = Launch.toMap(member.memberPhone);
        // Opens the order list by route with the gas service flag. navigation(map) starts it from
        // the map, where Launch.next finds it.
        ARouter.getInstance().build("/base/OrderActivity").withString("this_is_service_flag", "service_gas_station")
                .navigation(map);
        final Activity orders = Launch.next(map);
        final RecyclerView list = orders.findViewById(R.id.exit);
        Host.waitFor("orders", () -> list != null && !rows(list).isEmpty());
        for (View row : rows(list)) {
            // Every row with this name is clicked, not only the first.
            if (text(row, R.id.gas_item_name).equals(station)) click(row);
        }
        return orders;
    }

    /** Clicks, then lets the click debouncer reset. */
    private static void click(View v) {
        v.performClick();
        Host.waitFor("idle", () -> true);
    }

    /** Clicks the row of a pick list that shows this text. */
    private static void pick(RecyclerView list, String text) {
        for (View row : rows(list)) {
            // Rows are cast to TextView, so this works only for lists of plain text rows, and
            // every matching row is clicked.
            if (((TextView) row).getText().toString().equals(text)) click(row);
        }
    }

    /** The rows loaded so far, after scrolling to the end (which asks for the next page). */
    private static List<View> all(RecyclerView list) {
        // Called inside waits, it scrolls again on each poll, so pages are asked for one after
        // another until the wait ends.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        return rows(list);
    }

    /** The rows of a list, each bound by its adapter as on screen. */
    @SuppressWarnings("unchecked")
    private static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        RecyclerView.Adapter a = list.getAdapter();
        for (int i = 0; a != null && i < a.getItemCount(); i++) {
            // Only items of view type 0 are bound and returned, so items of other types are left
            // out of every count. A null adapter gives an empty list.
            if (a.getItemViewType(i) == 0) {
                // A new holder is made for each item, so the views read are not the ones
                // RecyclerView lays out.
                RecyclerView.ViewHolder h = a.createViewHolder(list, 0);
                a.bindViewHolder(h, i);
                rows.add(h.itemView);
            }
        }
        return rows;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
