/*
 * Drives the base module's shared screens under Robolectric against a StubServer taken from Host,
 * with each test logged in as a fresh member. Helpers open activities through setup, follow
 * ARouter routes by capturing the started intent, wait for bound RecyclerView rows, and read
 * results back from the shadow activity. Server-side effects are checked in the stub's Store and
 * SharedHandlers maps; screen effects are checked through views, toasts and result intents.
 */
package com.garvoza.client.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garvoza.client.base.R;
import com.garvoza.client.base.entry.Budget;
import com.garvoza.client.base.entry.Site;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.mapapi.map.EMapView;
import com.garvoza.client.lib.mapapi.model.ELatLng;
import com.garvoza.client.lib.widget.MultiStateView;
import com.garvoza.client.test.Host;
import com.garvoza.client.zhuanche.activity.RunningActivity;
import com.garvoza.server.SharedHandlers;
import com.garvoza.server.Store;
import com.garvoza.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The shared screens' jobs, opened by their route or by the intent their openers send, against
 * the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedScreensTest {
    /**
     * Gives each member a new phone suffix across the run, starting at 5001: "1350005" + 5001 is
     * 13500055001, so no two tests share a member.
     */
    private static final AtomicInteger SEQ = new AtomicInteger(5000);
    private StubServer server;
    private Store.Member member;

    @Before
    public void setUp() {
        server = Host.server();
        member = server.store.addMember("1350005" + SEQ.incrementAndGet(), "李四");
        // Marks the app as logged in as this member, with 上海市 as the city and a position given as
        // lat and lng.
        App.getPreferencesEditor().putBoolean("login", true).putLong("memberID", member.memberId)
                .putString("city", "上海市").putFloat("lat", 31.2317f).putFloat("lng", 121.4752f).apply();
    }

    static View row(final RecyclerView rv, final int position) {
        // Host.waitFor retries until this adapter position has a bound holder, and only then is
        // its item view read.
        Host.waitFor("row " + position, () -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Taps a view bound by ButterKnife, whose debouncer needs the looper between taps. */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        // setup takes the activity through create, start and resume, so the screen is fully shown
        // when it is returned.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Follows the route from a screen of this test, as the app's openers do. */
    static Intent route(Activity from, Postcard card) {
        // ARouter starts the target from this activity. The shadow keeps the started intent
        // instead of launching it, and the test opens it itself with open.
        card.navigation(from);
        return shadowOf(from).getNextStartedActivity();
    }

    static Site site(Activity a) {
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Fails unless the screen set RESULT_OK; the picked Site is read from the key "this is
        // site flag".
        return shadowOf(a).getResultIntent().getParcelableExtra("this is site flag");
    }

    @Test
    public void orderListOpensOnTheFlaggedTabWithOneTabPerBusiness() {
        // All three service flags are switched on, so the order list should offer three tabs.
        App.getPreferencesEditor().putBoolean("service_zhuanche", true).putBoolean("service_paotui", true)
                .putBoolean("service_gas_station", true).apply();
        Intent i = route(Robolectric.setupActivity(Activity.class),
                ARouter.getInstance().build("/base/OrderActivity").withString("this_is_service_flag", "service_paotui"));
        OrderActivity a = open(OrderActivity.class, i);
        TabLayout tabs = tabs(a);
        assertEquals(3, tabs.getTabCount());
        // Each tab carries its service flag as its tag, so the selected tab's tag must equal the
        // requested flag.
        assertEquals("service_paotui", tabs.getTabAt(tabs.getSelectedTabPosition()).getTag());
        // The content frame holds the selected business's fragment, checked by class name.
        assertEquals("com.garvoza.client.paotui.fragment.OrderPTFragment",
                a.getSupportFragmentManager().findFragmentById(R.id.fl_content).getClass().getName());
    }

    private Store.Order order(String service) {
        // Builds an order of the given service for this member with status 1, stores it on the
        // stub server and returns the stored order.
        Store.Order o = new Store.Order();
        o.service = service;
        o.passengerId = member.memberId;
        o.status = 1;
        return server.store.putOrder(o);
    }

    static TabLayout tabs(Activity a) {
        // The order screen's TabLayout is found under this id.
        return a.findViewById(R.id.rc_et_money);
    }

    private CancelOrderActivity cancelScreen(Activity from, Store.Order o, int type) {
        // Routes from the given activity, as the app does, passing the order id and its type code.
        return open(CancelOrderActivity.class, route(from, ARouter.getInstance().build("/base/CancelOrderActivity")
                .withLong("order_id", o.orderId).withInt("order_type", type)));
    }

    @Test
    public void cancelWithAReasonOrFreeTextCancelsOnTheServerAndClosesTheRunningScreen() {
        Store.Order zc = order("zhuanche");
        // A running zhuanche screen is opened first, so the test can check that cancelling also
        // closes it.
        Activity running = open(RunningActivity.class, route(Robolectric.setupActivity(Activity.class),
                ARouter.getInstance().build("/zhuanche/RunningActivity").withLong("mOrderId", zc.orderId)));
        final CancelOrderActivity a = cancelScreen(running, zc, 2);
        // Picks the second preset reason, whose text the stub records.
        tap(a.findViewById(R.id.rb2));
        tap(a.findViewById(R.id.btn_ok));
        Host.waitFor("cancelled", a::isFinishing);
        // The stub sets status 6 and stores the reason text for this order.
        assertEquals(6, zc.status);
        assertEquals("等待服务人员太久", SharedHandlers.CANCEL_REASONS.get(zc.orderId));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // The running screen that opened the cancel screen is finishing too.
        assertTrue(running.isFinishing());

        Store.Order pt = order("paotui");
        // The paotui order uses type 3 and no preset reason is picked, so the typed text is sent
        // as the reason.
        final CancelOrderActivity b = cancelScreen(Robolectric.setupActivity(Activity.class), pt, 3);
        EditText free = b.findViewById(R.id.ad_line1);
        free.requestFocus();
        free.setText("行程有变");
        tap(b.findViewById(R.id.btn_ok));
        Host.waitFor("cancelled", b::isFinishing);
        // This order ends at status 5, with the free text as its reason.
        assertEquals(5, pt.status);
        assertEquals("行程有变", SharedHandlers.CANCEL_REASONS.get(pt.orderId));
    }

    @Test
    public void cancelOfAnOrderInServiceShowsTheServerMessage() {
        Store.Order zc = order("zhuanche");
        // With status 4 the stub refuses the cancel and answers with a message.
        zc.status = 4;
        final CancelOrderActivity a = cancelScreen(Robolectric.setupActivity(Activity.class), zc, 2);
        tap(a.findViewById(R.id.btn_ok));
        // The toast shows the server's message text.
        Host.waitFor("answer", () -> "订单已开始服务，无法取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, zc.status);
        // A refused cancel leaves both the order's status and the screen as they were.
        assertTrue(!a.isFinishing());
    }

    @Test
    public void choiceSiteReturnsAPlaceNearTheCentreOrFromTheSearch() {
        ChoiceSiteActivity a = open(ChoiceSiteActivity.class, new Intent());
        RecyclerView rv = a.findViewById(R.id.rv);
        // With no search, the first row is the nearby place the stub returns.
        assertEquals("人民广场", text(row(rv, 0), R.id.site_name));
        row(rv, 0).performClick();
        assertEquals("人民广场", site(a).name);

        ChoiceSiteActivity b = open(ChoiceSiteActivity.class, new Intent());
        final RecyclerView list = b.findViewById(R.id.rv);
        // Waits for the first list before searching, so the later count of 1 comes from the
        // search.
        row(list, 0);
        ((EditText) b.findViewById(R.id.et_search)).setText("陆家嘴");
        Host.waitFor("found", () -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        Site s = site(b);
        assertEquals("陆家嘴", s.name);
        // The picked Site carries the search result's coordinates as well as its name.
        assertEquals(31.2397, s.latitude, 1e-6);
    }

    @Test
    public void cityPickerFindsByChineseAndPinyinAndMovesTheMap() {
        final ChoiceSiteActivity cs = open(ChoiceSiteActivity.class, new Intent());
        tap(cs.findViewById(R.id.tv_city));
        // The city picker is started for a result; its intent is used to open it and later to
        // route the result back.
        Intent i = shadowOf(cs).getNextStartedActivityForResult().intent;
        CityNameActivity c = open(CityNameActivity.class, i);
        final RecyclerView rv = c.findViewById(R.id.ad_line5);
        EditText search = c.findViewById(R.id.ad_balance);
        Host.waitFor("cities", () -> rv.getAdapter() != null);
        // Filtering matches both Chinese characters and pinyin; each query leaves one city.
        search.setText("北");
        assertEquals(1, rv.getAdapter().getItemCount());
        search.setText("beijing");
        assertEquals(1, rv.getAdapter().getItemCount());
        row(rv, 0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        assertEquals("北京", shadowOf(c).getResultIntent().getStringExtra("city_name"));

        // Feeds the picker's result back to the place screen, as onActivityResult would.
        shadowOf(cs).receiveResult(i, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        assertEquals("北京", ((TextView) cs.findViewById(R.id.tv_city)).getText().toString());
        final EMapView map = cs.findViewById(R.id.map_view);
        // Polled until the map's target is within 1e-4 degrees of Beijing's coordinates.
        Host.waitFor("map in Beijing", () -> {
            ELatLng t = map.getMap().getMapStatus().target;
            return Math.abs(t.latitude - 39.9042) < 1e-4 && Math.abs(t.longitude - 116.4074) < 1e-4;
        });
    }

    @Test
    public void usualAddressesListAddDeleteAndPick() {
        // The controller is kept so the lifecycle can be cycled later.
        ActivityController<UsualSiteActivity> ctrl = Robolectric.buildActivity(UsualSiteActivity.class, new Intent()).setup();
        UsualSiteActivity a = ctrl.get();
        final RecyclerView rv = a.findViewById(R.id.time_fee);
        final MultiStateView state = a.findViewById(R.id.about_us_img);
        // The new member has no saved addresses, and the test waits for the state widget's 10005
        // view to show.
        Host.waitFor("empty", () -> state.getView(10005).getVisibility() == View.VISIBLE);

        tap(a.findViewById(R.id.time_money));
        // The add button starts AddAddressActivity, and the started intent is opened directly.
        AddAddressActivity add = open(AddAddressActivity.class, shadowOf(a).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.about_us_activity)).setText("陆家嘴");
        RecyclerView found = add.findViewById(R.id.tv_web);
        // Picking the first search result saves it and closes the add screen.
        row(found, 0).performClick();
        Host.waitFor("saved", add::isFinishing);

        // A second address is put straight into the stub's list, bypassing the client.
        SharedHandlers.Address other = new SharedHandlers.Address();
        other.id = server.store.nextId();
        other.address = "徐家汇";
        SharedHandlers.ADDRESSES.get(member.memberId).add(other);
        // Leaving and returning to the screen makes it fetch the list again, now with two entries.
        ctrl.pause().stop().restart().start().resume();
        Host.waitFor("two addresses", () -> rv.getAdapter().getItemCount() == 2);
        assertEquals("陆家嘴", text(row(rv, 0), R.id.site_name));
        assertEquals("上海市浦东新区陆家嘴环路1000号", text(row(rv, 0), R.id.site_address));

        // Deletes the address that was added on the server side.
        tap(row(rv, 1).findViewById(R.id.site_delete));
        Host.waitFor("deleted", () -> rv.getAdapter().getItemCount() == 1);
        // The deletion reaches the stub's list, not only the adapter.
        assertEquals(1, SharedHandlers.ADDRESSES.get(member.memberId).size());

        // Clicking a row returns it as a Site with its name, address and coordinates.
        row(rv, 0).performClick();
        Site s = site(a);
        assertEquals("陆家嘴", s.name);
        assertEquals("上海市浦东新区陆家嘴环路1000号", s.address);
        assertEquals(121.4998, s.longitude, 1e-6);
    }

    @Test
    public void couponChooserMarksTheGivenCouponAndReturnsTheChosenIndex() {
        // Two coupons as JSON text, one with couponMoney 5 and one with couponDiscount 8;
        // coupon_index 1 marks the second as chosen.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ValidCouponActivity.class)
                .putExtra("coupon_list", "[{\"couponId\":1,\"couponType\":1,\"couponMoney\":5},"
                        + "{\"couponId\":2,\"couponType\":0,\"couponDiscount\":8}]")
                .putExtra("coupon_index", 1);
        ValidCouponActivity a = open(ValidCouponActivity.class, i);
        RecyclerView rv = a.findViewById(R.id.tv_title);
        // Only the row at the given index shows the mark.
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.coupon_mark).getVisibility());
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.coupon_mark).getVisibility());
        // couponMoney 5 is shown as 5.0.
        assertEquals("使用5.0元优惠券", text(row(rv, 0), R.id.coupon_text));
        row(rv, 0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The chosen row's index, not the coupon id, comes back under coupon_index.
        assertEquals(0, shadowOf(a).getResultIntent().getIntExtra("coupon_index", -1));
    }

    @Test
    public void feeDetailShowsTheBudgetAndClosesWithoutOne() {
        Budget b = new Budget();
        b.money = 48.5;
        b.startPrice = 10;
        b.mileage = 3.5;
        b.mileagePrice = 14;
        b.travelTime = 135;
        b.travelTimePrice = 24.5;
        b.pay_detail = "起步价含3公里";
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FeeDetailActivity.class).putExtra("budget", b);
        FeeDetailActivity a = open(FeeDetailActivity.class, i);
        View root = a.getWindow().getDecorView();
        assertEquals("48.5", text(root, R.id.total));
        // The start price 10 is shown without a decimal part.
        assertEquals("10元", text(root, R.id.start_fee));
        // Mileage is shown with two decimals, so 3.5 becomes 3.50.
        assertEquals("预估里程(3.50公里)", text(root, R.id.mileage_text));
        // travelTime 135 is split into hours and minutes: 135 = 2 × 60 + 15.
        assertEquals("预估时间(2小时15分钟)", text(root, R.id.time_text));
        assertEquals("24.5元", text(root, R.id.time_fee));
        assertEquals(View.GONE, a.findViewById(R.id.other_view1).getVisibility());
        tap(a.findViewById(R.id.exit));
        assertTrue(a.isFinishing());

        // Without a budget extra, the screen finishes itself during setup.
        assertTrue(open(FeeDetailActivity.class, new Intent()).isFinishing());
    }

    @Test
    public void photoViewerOpensAtTheGivenIndex() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PictureActivity.class)
                .putExtra("picture_paths", new String[]{"/a.jpg", "/b.jpg", "/c.jpg"}).putExtra("picture_index", 2);
        PictureActivity a = open(PictureActivity.class, i);
        android.support.v4.view.ViewPager pager = a.findViewById(R.id.mileage_fee);
        // The pager holds one page per path and starts on picture_index.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void memoReturnsItsText() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MemoActivity.class).putExtra("memo_text", "带伞");
        MemoActivity a = open(MemoActivity.class, i);
        // The counter shows the length of the memo_text passed in: 带伞 is 2 of 40.
        assertEquals("2/40", ((TextView) a.findViewById(R.id.stateView)).getText().toString());
        ((EditText) a.findViewById(R.id.destination_position)).setText("放门口，谢谢");
        tap(a.findViewById(R.id.ensure));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("放门口，谢谢", shadowOf(a).getResultIntent().getStringExtra("memo_text"));
    }

    @Test
    public void memoKeepsFortyCharactersAndDropsEmoji() {
        MemoActivity a = open(MemoActivity.class, new Intent());
        EditText et = a.findViewById(R.id.destination_position);
        // Builds 45 copies of 字; the field keeps 40 of them.
        et.setText(new String(new char[45]).replace('\0', '字'));
        assertEquals(40, et.length());
        assertEquals("40/40", ((TextView) a.findViewById(R.id.stateView)).getText().toString());
        et.setText("好");
        // An emoji given as a surrogate pair is appended and filtered out, leaving the counter at
        // 1.
        et.append("\uD83D\uDE00");
        assertEquals("好", et.getText().toString());
        assertEquals("1/40", ((TextView) a.findViewById(R.id.stateView)).getText().toString());
        et.setText("好的");
        // An emoji inserted in the middle of the text is dropped as well.
        et.getText().insert(1, "\uD83D\uDE00");
        assertEquals("好的", et.getText().toString());
    }
}
