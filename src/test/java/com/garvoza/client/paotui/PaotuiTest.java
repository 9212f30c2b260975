/*
 * Drives the errand flow end to end under Robolectric. Each test gets a fresh member in the stub
 * server's store, launches real activities, clicks views and feeds activity results, then checks
 * both screen text and the orders the store holds. Navigation is followed through Robolectric's
 * started-activity queues: started and forResult pop the next intent and open builds the target
 * from it, so intents must be consumed in order or later checks read a stale one. Orders are
 * either created through the UI or put straight into the store, and PaotuiHandlers acts on the
 * driver's side (accept, gps, confirm). Asynchronous work is awaited with Host.waitFor conditions.
 */
package com.garvoza.client.paotui;

import static com.garvoza.client.test.Launch.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garvoza.client.base.activity.MapActivity;
import com.garvoza.client.base.entry.Budget;
import com.garvoza.client.base.entry.Member;
import com.garvoza.client.base.entry.Site;
import com.garvoza.client.base.util.EMUtil;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.mapapi.map.EMap;
import com.garvoza.client.lib.mapapi.map.EMapView;
import com.garvoza.client.lib.utils.CommonUtil;
import com.garvoza.client.lib.widget.RatingBar;
import com.garvoza.client.paotui.activity.OrderEstimateActivity;
import com.garvoza.client.paotui.activity.OrderReviewActivity;
import com.garvoza.client.paotui.activity.PTPayActivity;
import com.garvoza.client.paotui.activity.PTRunningV2Activity;
import com.garvoza.client.paotui.activity.PTVerifyActivity;
import com.garvoza.client.paotui.fragment.MapPT;
import com.garvoza.client.test.Host;
import com.garvoza.client.test.Launch;
import com.garvoza.server.PaotuiHandlers;
import com.garvoza.server.StubServer;
import com.garvoza.server.Store;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The errand jobs through the app's own screens against the stub server, as a logged-in member
 * whose only service is paotui.
 */
@RunWith(RobolectricTestRunner.class)
public class PaotuiTest {
    /**
     * Static, so every login in the run gets a new phone number; the first is "1390007" + 7001,
     * i.e. 13900077001. Tests then tell their orders apart by member.
     */
    private static final AtomicInteger SEQ = new AtomicInteger(7000);
    private StubServer server;
    /**
     * The store's own record; tests change its fields, such as the balance, and read the server's
     * updates back from it.
     */
    private Store.Member member;

    @Before
    public void login() {
        server = Host.server();
        member = server.store.addMember("1390007" + SEQ.incrementAndGet(), "李四");
        member.memberCompanyId = 1;
        Launch.prepare(Launch.LAT, Launch.LNG);
        // The store record is round-tripped through Gson into the app's Member type and saved
        // under its phone, so the app's saved member matches the server's record field for field.
        EMUtil.saveMember(member.memberPhone, new Gson().fromJson(new Gson().toJson(member), Member.class));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * With no activity it reads the queue through the application's shadow, which is where the
     * tests look for screens started by ARouter or from application context. With an activity it
     * reads that activity's queue. Returns null when nothing is queued, which the order-list test
     * relies on.
     */
    static Intent started(Activity from) {
        return from == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity();
    }

    /** The intent last started for a result (also taken off the started list). */
    static Intent forResult(Activity from) {
        // Pops the plain started entry first so it cannot sit in front of later started() calls;
        // the intent returned comes from the separate for-result record.
        started(from);
        return shadowOf(from).getNextStartedActivityForResult().intent;
    }

    /**
     * Pops the next started intent, checks it targets c, and builds c from that exact intent so
     * its extras reach the new screen.
     */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> c) {
        Intent i = started(from);
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup();
    }

    /** Opens a screen by its route link, as the order list and the receivers do. */
    static <T extends Activity> ActivityController<T> route(Class<T> c, String query) {
        // The path is /paotui/ plus the class's simple name, e.g.
        // /paotui/PTPayActivity?orderId=12; ARouter turns the query pairs into the intent extras,
        // and open then takes the start from the application's queue.
        ARouter.getInstance().build(Uri.parse("arouter://client.garvoza.com/paotui/" + c.getSimpleName() + "?" + query)).navigation();
        return open(null, c);
    }

    static Activity owner(Dialog d) {
        Context c = d.getContext();
        // Dialogs usually hold a wrapped context, so ContextWrapper layers are peeled off until an
        // Activity appears; the cast fails if the chain ends in some other context.
        while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return (Activity) c;
    }

    static View row(final RecyclerView rv, final int position) {
        // Only laid-out rows have view holders, so the list is scrolled to the row and the holder
        // is awaited before its item view is returned.
        rv.scrollToPosition(position);
        Host.waitFor("row " + position, () -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** What the place picker answers for 陆家嘴. */
    static Intent lujiazui() {
        Site s = new Site();
        s.name = "陆家嘴";
        s.address = "上海市浦东新区陆家嘴环路1000号";
        s.latitude = 31.2397;
        s.longitude = 121.4998;
        // The picked site travels under this exact key, spaces included; the map and verify
        // screens read the end site from it.
        return new Intent().putExtra("this is site flag", s);
    }

    /** The home map on its paotui tab, once the types and the start site are in. */
    static View map(MapActivity map) {
        TabLayout top = map.findViewById(R.id.top_tab);
        for (int i = 0; i < top.getTabCount(); i++) {
            // The tab is found by its tag, so the test does not depend on where the paotui tab
            // sits.
            if ("service_paotui".equals(top.getTabAt(i).getTag())) top.getTabAt(i).select();
        }
        // The fragment is attached under MapPT's class name after the tab switch, so it is awaited
        // before its view is used.
        Host.waitFor("paotui tab", () -> map.getSupportFragmentManager().findFragmentByTag(MapPT.class.getName()) != null);
        final View pt = map.getSupportFragmentManager().findFragmentByTag(MapPT.class.getName()).getView();
        // Two type tabs means the errand types have loaded; the first is the sending type the
        // other tests expect.
        Host.waitFor("types", () -> ((TabLayout) pt.findViewById(R.id.tabs)).getTabCount() == 2);
        Host.waitFor("start", () -> map.getActivityPresenter().getStartSite().name != null);
        return pt;
    }

    /** From the map: end 陆家嘴, then the verify screen with its price loaded. */
    PTVerifyActivity verify() {
        MapActivity map = Launch.toMap(member.memberPhone);
        View pt = map(map);
        click(pt.findViewById(R.id.to_end));
        Intent pick = forResult(map);
        // Answering the picker's request with lujiazui sets the end without ever opening the
        // picker screen.
        shadowOf(map).receiveResult(pick, Activity.RESULT_OK, lujiazui());
        click(pt.findViewById(R.id.ensure));
        final PTVerifyActivity v = open(map, PTVerifyActivity.class).get();
        // The ensure button stays disabled until the estimate arrives, so enabled means the price
        // is on screen.
        Host.waitFor("price", () -> v.findViewById(R.id.ensure).isEnabled());
        return v;
    }

    /**
     * Puts an order straight into the store for this member, from 人民广场 to 陆家嘴 with shouldPay 30,
     * without going through the UI. Tests keep changing fields on the returned object after it is
     * stored (imgs, status, scores) and the screens then show those values.
     */
    PaotuiHandlers.ErrandOrder order(int status, boolean treatment, boolean review) {
        PaotuiHandlers.ErrandOrder o = new PaotuiHandlers.ErrandOrder();
        o.service = "paotui";
        o.passengerId = member.memberId;
        o.status = status;
        o.treatment = treatment;
        o.review = review;
        o.startAddress = "人民广场";
        o.startLat = 31.2317;
        o.startLng = 121.4752;
        o.endAddress = "陆家嘴";
        o.endLat = 31.2397;
        o.endLng = 121.4998;
        o.orderType = "帮我送";
        o.shouldPay = 30;
        return server.store.putOrder(o);
    }

    /**
     * Creates a waiting order, has a new driver 王五 accept it on the server, then forces the wanted
     * status last so it holds whatever accept left; accepted(4) gives a finished order that has a
     * driver.
     */
    PaotuiHandlers.ErrandOrder accepted(int status) {
        PaotuiHandlers.ErrandOrder o = order(0, false, false);
        PaotuiHandlers.accept(server, o.orderId, PaotuiHandlers.addDriver(server.store, "王五", "13800001111", 31.23, 121.47));
        o.status = status;
        return o;
    }

    @Test
    public void homeTabTakesTypeMemoAndEndToTheVerifyScreen() {
        MapActivity map = Launch.toMap(member.memberPhone);
        View pt = map(map);
        TabLayout tabs = pt.findViewById(R.id.tabs);
        TextView end = pt.findViewById(R.id.tv_to_place);
        assertEquals("帮我送", tabs.getTabAt(0).getText());
        assertEquals("送达地址", end.getHint().toString());
        // Switching to the second type changes the end hint, so the hint follows the selected tab.
        tabs.getTabAt(1).select();
        assertEquals("请输入终点", end.getHint().toString());
        tabs.getTabAt(0).select();
        // With no end chosen, ensure only raises a toast asking for the end.
        click(pt.findViewById(R.id.ensure));
        assertEquals("请选择终点", toast());

        // The memo dialog writes its text back into tv_need when confirmed.
        click(pt.findViewById(R.id.view_need));
        Dialog memo = ShadowDialog.getLatestDialog();
        ((EditText) memo.findViewById(R.id.edit_memo)).setText("取一份文件");
        click(memo.findViewById(R.id.positiveButton));
        assertEquals("取一份文件", ((TextView) pt.findViewById(R.id.tv_need)).getText().toString());

        click(pt.findViewById(R.id.to_end));
        Intent pick = forResult(map);
        assertEquals("com.garvoza.client.base.activity.ChoiceSiteActivity", pick.getComponent().getClassName());
        shadowOf(map).receiveResult(pick, Activity.RESULT_OK, lujiazui());
        assertEquals("陆家嘴", end.getText().toString());
        click(pt.findViewById(R.id.ensure));
        // The verify screen receives the memo, both sites and the types as extras; types is one
        // string that also lists the second type, 帮我办.
        Intent next = started(map);
        assertEquals(PTVerifyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("取一份文件", next.getStringExtra("memo"));
        assertEquals("人民广场", ((Site) next.getParcelableExtra("startSite")).name);
        assertEquals("陆家嘴", ((Site) next.getParcelableExtra("endSite")).name);
        assertTrue(next.getStringExtra("types").contains("帮我办"));
    }

    /** The rule: the tariff prices start + km and minutes of the route; a coupon comes off the total. */
    @Test
    public void verifyPricesTheRouteAndAppliesTheChosenCoupon() {
        // Two coupons. The first takes 5 off the total and is applied by default; the second,
        // chosen at index 1, scales the total by 8 tenths.
        PaotuiHandlers.addCoupon(server.store, member.memberId, 1, 5, 0);
        PaotuiHandlers.addCoupon(server.store, member.memberId, 0, 0, 8);
        PTVerifyActivity v = verify();
        assertEquals("取件地址", text(v, R.id.start_hint));
        click(v.findViewById(R.id.imv_wenhao));
        Budget b = started(v).getParcelableExtra("budget");
        // Tariff check: start 8, 2 per km rounded to cents, 0.5 per minute. Example: 3.456 km
        // gives round(691.2)/100 = 6.91, 10 minutes gives 5, so money = 8 + 6.91 + 5 = 19.91, and
        // the estimate after the 5 off shows 14.9.
        assertTrue(b.mileage > 2 && b.travelTime > 0);
        assertEquals(8, b.startPrice, 0);
        assertEquals(Math.round(b.mileage * 200) / 100.0, b.mileagePrice, 0.001);
        assertEquals(b.travelTime * 0.5, b.travelTimePrice, 0.001);
        assertEquals(8 + b.mileagePrice + b.travelTimePrice, b.money, 0.01);
        assertEquals(CommonUtil.d2s(b.money - 5, "0.0"), text(v, R.id.estimate_price));

        click(v.findViewById(R.id.coupon_txt));
        Intent choose = forResult(v);
        shadowOf(v).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("coupon_index", 1));
        // With the second coupon the same 19.91 becomes 19.91 × 0.8 = 15.928, kept to one decimal
        // by df and shown as 15.9.
        assertEquals(CommonUtil.d2s(CommonUtil.df(b.money * 0.1 * 8, 1), "0.0"), text(v, R.id.estimate_price));
    }

    @Test
    public void creatingTheOrderOpensTheListAndAnUnfinishedOrderGivesThePrompt() throws Exception {
        PTVerifyActivity v = verify();
        click(v.findViewById(R.id.photo_view));
        Intent pick = forResult(v);
        File photo = new File(v.getCacheDir(), "photo.png");
        // A four-byte file, so the upload can later be checked by its served length.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(v).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("CAMEAR_PATH", photo.getPath()));
        // Once the camera returns a path, the take-photo hint is hidden.
        assertEquals(View.GONE, v.findViewById(R.id.hint_take_photo).getVisibility());
        // This member has no coupons, so the estimate has nothing taken off.
        assertEquals("暂无可用优惠券", text(v, R.id.coupon_txt));
        String price = text(v, R.id.estimate_price);

        click(v.findViewById(R.id.ensure));
        // The verify screen finishes after creating the order and opens the order list from
        // application context, hence started(null).
        Host.waitFor("order list", v::isFinishing);
        Intent list = started(null);
        assertEquals("service_paotui", list.getStringExtra("this_is_service_flag"));
        PaotuiHandlers.ErrandOrder o = null;
        // Every test logs in a fresh member, so the only order of this member is the one just
        // created.
        for (Store.Order each : server.store.orders.values()) {
            if (each.passengerId == member.memberId) o = (PaotuiHandlers.ErrandOrder) each;
        }
        assertEquals(0, o.status);
        assertEquals("帮我送", o.orderType);
        assertEquals("陆家嘴", o.endAddress);
        assertEquals(price, CommonUtil.d2s(o.shouldPay, "0.0"));
        // imgs holds pairs of paths joined by '-'; the first path of the first pair is fetched
        // from the stub server and must have the four bytes written above.
        URL served = new URL(server.host() + o.imgs.substring(0, o.imgs.indexOf('-')));
        assertEquals(4, ((HttpURLConnection) served.openConnection()).getContentLength());

        // The first order is still waiting (status 0), so a second attempt must raise a dialog
        // over that second verify screen; owner() ties each shown dialog to its activity.
        final PTVerifyActivity again = verify();
        click(again.findViewById(R.id.ensure));
        Host.waitFor("prompt", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && owner(d) == again) return true;
            }
            return false;
        });
    }

    /** The rule: 0-3 pay when settled else run, 4 detail when rated else rate, 5 nothing. */
    @Test
    public void orderListOpensTheScreenOfEachState() {
        // The list shows newest first, so this status 5 order, created first, ends up in row 4,
        // and the four below fill rows 3 down to 0 in creation order.
        order(5, false, false);
        long[] ids = {order(4, false, true).orderId, order(4, false, false).orderId,
                order(3, true, false).orderId, order(2, false, false).orderId};
        Class<?>[] screens = {OrderReviewActivity.class, OrderEstimateActivity.class, PTPayActivity.class, PTRunningV2Activity.class};
        App.getPreferencesEditor().putBoolean("service_paotui", true).apply();
        ARouter.getInstance().build("/base/OrderActivity").withString("this_is_service_flag", "service_paotui").navigation();
        Activity list = Robolectric.buildActivity(com.garvoza.client.base.activity.OrderActivity.class, started(null)).setup().get();
        // At least five rows means all five orders above have loaded.
        Host.waitFor("orders", () -> list.findViewById(R.id.more) != null
                && ((RecyclerView) list.findViewById(R.id.more)).getAdapter().getItemCount() >= 5);
        RecyclerView rv = list.findViewById(R.id.more);
        for (int i = 0; i < 4; i++) {
            // Row 3 - i holds the order ids[i] was taken from, so each click is checked against
            // the screen its state should open.
            click(row(rv, 3 - i));
            Intent next = started(null);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // The running screen reads its id as mOrderId, the others as orderId, matching the
            // route queries used below.
            assertEquals(ids[i], next.getLongExtra(i == 3 ? "mOrderId" : "orderId", 0));
        }
        click(row(rv, 4));
        // Tapping the status 5 row starts nothing, so the queue is empty and started returns null.
        assertEquals(null, started(null));
    }

    @Test
    public void runningScreenFollowsPushesAndGpsRemindsCancelsAndCalls() {
        Launch.toMap(member.memberPhone);
        // Runs 20 seconds of main-looper time so delayed start-up work completes; the pushes below
        // need the store to know this phone's client id.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        Host.waitFor("device bound", () -> server.store.clientIdOf(member.memberPhone) != null);
        PaotuiHandlers.ErrandOrder o = order(0, false, false);
        ActivityController<PTRunningV2Activity> c = route(PTRunningV2Activity.class, "mOrderId=" + o.orderId);
        final PTRunningV2Activity r = c.get();
        Host.waitFor("order", () -> "陆家嘴".equals(text(r, R.id.tv_to_place)));
        assertEquals("正在为您指派司机,请耐心等待", ((Toolbar) r.findViewById(R.id.toolbar)).getTitle());
        // While the order waits for a driver, the title asks for patience and the driver panel is
        // hidden.
        assertEquals(View.GONE, r.findViewById(R.id.driver_container).getVisibility());

        click(r.findViewById(R.id.toolbar_more));
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // In the waiting state the first menu item sends a reminder, confirmed by a toast.
        click(menu.getChildAt(0));
        Host.waitFor("reminded", () -> "提醒成功".equals(toast()));

        PaotuiHandlers.ErrandDriver d = PaotuiHandlers.addDriver(server.store, "王五", "13800001111", 31.23, 121.47);
        // Accepting on the server reaches the open screen, which shows the driver panel and a new
        // title.
        PaotuiHandlers.accept(server, o.orderId, d);
        Host.waitFor("driver", () -> r.findViewById(R.id.driver_container).getVisibility() == View.VISIBLE);
        // The driver line is the name followed by "PT" and the driver id in brackets.
        assertEquals("接单人：王五(PT" + d.driverId + ")", text(r, R.id.driver_info));
        assertEquals("司机正向你狂奔", ((Toolbar) r.findViewById(R.id.toolbar)).getTitle());

        EMap map = ((EMapView) r.findViewById(R.id.map_view)).getMap();
        PaotuiHandlers.gps(server, o.orderId, 31.235, 121.48);
        // Three overlays: the start, the end and the driver placed from the gps position.
        Host.waitFor("start, end and driver", () -> map.getOverlays().size() == 3);

        click(r.findViewById(R.id.driver_phone));
        assertEquals("tel:13800001111", started(r).getDataString());
        click(r.findViewById(R.id.toolbar_more));
        menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // After acceptance the same first menu item opens the cancel screen, started from
        // application context, with the order id and order_type 3.
        click(menu.getChildAt(0));
        Intent cancel = started(null);
        assertEquals("com.garvoza.client.base.activity.CancelOrderActivity", cancel.getComponent().getClassName());
        assertEquals(o.orderId, cancel.getLongExtra("order_id", 0));
        assertEquals(3, cancel.getIntExtra("order_type", 0));
        c.destroy();
    }

    @Test
    public void pictureViewerOpensAtTheTappedPicture() {
        PaotuiHandlers.ErrandOrder o = order(1, false, false);
        // Two entries joined by ',', each two paths joined by '-'.
        o.imgs = "upload/a.png-upload/a_s.png,upload/b.png-upload/b_s.png";
        ActivityController<PTRunningV2Activity> c = route(PTRunningV2Activity.class, "mOrderId=" + o.orderId);
        final PTRunningV2Activity r = c.get();
        Host.waitFor("order", () -> "陆家嘴".equals(text(r, R.id.tv_to_place)));
        // Tapping imv_rotate shows the picture list.
        click(r.findViewById(R.id.imv_rotate));
        final RecyclerView rv = r.findViewById(R.id.rv_pic);
        Host.waitFor("pictures", () -> rv.getChildCount() == 2);
        click(rv.getChildAt(1));
        Intent viewer = started(r);
        assertEquals("com.garvoza.client.base.activity.PictureActivity", viewer.getComponent().getClassName());
        // Tapping the second picture opens the viewer at index 1, and each path is the server host
        // plus the first path of its pair.
        assertEquals(1, viewer.getIntExtra("picture_index", -1));
        assertEquals(server.host() + "upload/b.png", viewer.getStringArrayExtra("picture_paths")[1]);
        c.destroy();
    }

    @Test
    public void balancePaysAndOpensTheRatingWhileOtherChannelsEndUnpaid() {
        member.memberBalance = 100;
        PaotuiHandlers.ErrandOrder o = accepted(3);
        // The bill adds these three amounts to the base of 30 and subtracts the coupon: 30 + 5 + 3
        // + 2 - 4 = 36; the 5 is shown as guolu_fee.
        PaotuiHandlers.confirm(server, o.orderId, 5, 3, 2);
        o.couponMoney = 4;
        ActivityController<PTPayActivity> c = route(PTPayActivity.class, "orderId=" + o.orderId);
        final PTPayActivity p = c.get();
        Host.waitFor("bill", () -> text(p, R.id.shuold_pay).length() > 0);
        assertEquals("36.00", text(p, R.id.shuold_pay));
        assertEquals("30.00元", text(p, R.id.service_cash));
        assertEquals("5.00元", text(p, R.id.guolu_fee));
        assertEquals("4.00元", text(p, R.id.coupon_money));

        int[] channels = {R.id.wx_pay, R.id.alipay_pay};
        // WeChat and Alipay each end with the cancelled toast; the toast is reset first so an
        // earlier one cannot satisfy the wait.
        for (int id : channels) {
            ShadowToast.reset();
            click(p.findViewById(id));
            click(p.findViewById(R.id.pay_now));
            Host.waitFor("not paid", () -> "支付已取消".equals(toast()));
        }
        click(p.findViewById(R.id.union_pay));
        click(p.findViewById(R.id.pay_now));
        // Union pay starts a screen for result; building it and passing its result back also ends
        // unpaid, and the order stays at status 3.
        Host.waitFor("union pay", () -> shadowOf(p).peekNextStartedActivityForResult() != null);
        Intent union = forResult(p);
        Activity unionPay = Robolectric.buildActivity(stub.pay.UnionPayActivity.class, union).setup().get();
        shadowOf(p).receiveResult(union, Activity.RESULT_OK, shadowOf(unionPay).getResultIntent());
        assertEquals("支付已取消", toast());
        assertEquals(3, o.status);

        click(p.findViewById(R.id.balance_pay));
        click(p.findViewById(R.id.pay_now));
        Host.waitFor("paid", p::isFinishing);
        assertEquals(4, o.status);
        // The balance drops by the bill: 100 - 36 = 64, and the order moves to status 4.
        assertEquals(64, member.memberBalance, 0.001);
        // The union pay screen's start may reach the started list only now; the rating screen follows it.
        Intent rating = started(null);
        if (stub.pay.UnionPayActivity.class.getName().equals(rating.getComponent().getClassName())) {
            rating = started(null);
        }
        // The rating screen opens for the order just paid.
        assertEquals(o.orderId, rating.getLongExtra("orderId", 0));
        c.destroy();
    }

    @Test
    public void ratingTheDriverStoresScoreAndComment() {
        PaotuiHandlers.ErrandOrder o = accepted(4);
        final OrderEstimateActivity e = route(OrderEstimateActivity.class, "orderId=" + o.orderId).get();
        Host.waitFor("driver", () -> "王五".equals(text(e, R.id.name)));
        ((RatingBar) e.findViewById(R.id.rating)).setStarMark(3.5f);
        // Three and a half stars show the label 满意 before anything is sent.
        assertEquals("满意", text(e, R.id.txt_review));
        ((EditText) e.findViewById(R.id.edit_review)).setText("很准时");
        click(e.findViewById(R.id.upload_review));
        Host.waitFor("rated", e::isFinishing);
        assertEquals("评价成功", toast());
        // The single star value is stored both as the order score and as the driver's score, with
        // the comment text.
        assertTrue(o.review);
        assertEquals(3.5, o.orderScore, 0);
        assertEquals("很准时", o.orderContent);
        assertEquals(3.5, o.employScore, 0);
    }

    @Test
    public void finishedOrderDetailShowsPaymentAndBothScores() {
        PaotuiHandlers.ErrandOrder o = accepted(4);
        o.review = true;
        o.realPay = 36;
        o.orderScore = 4;
        o.orderContent = "很好";
        final OrderReviewActivity d = route(OrderReviewActivity.class, "orderId=" + o.orderId).get();
        Host.waitFor("order", () -> "36.00".equals(text(d, R.id.all_pay)));
        assertEquals("王五", text(d, R.id.name));
        assertEquals("人民广场", text(d, R.id.tv_start_place));
        assertEquals("很好", text(d, R.id.tv_content));
        assertEquals(4, ((RatingBar) d.findViewById(R.id.rating)).getStarMark(), 0);
        // The driver bar shows 5 while the order's own score is 4, so the two bars are filled from
        // different values.
        assertEquals(5, ((RatingBar) d.findViewById(R.id.driver_rating)).getStarMark(), 0);
    }
}
