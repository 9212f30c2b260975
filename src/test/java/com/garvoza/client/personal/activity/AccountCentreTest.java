/*
 * Tests the personal centre and its sub-screens as a member freshly added and logged in on the
 * home map. Screens are reached by tapping rows and building each started activity from its
 * intent. Tests check texts, toasts, dialogs and what the server's store and handler lists record.
 * click() idles the main looper after every tap. next() and nextIntent() wait for the
 * application's next started activity. open() reuses the centre once centre() has built it, and
 * backOnCentre() cycles that controller through its lifecycle so the member is reloaded. SEQ gives
 * each test its own phone, since Host hands every test the same server.
 */
package com.garvoza.client.personal.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.garvoza.client.base.activity.LoginActivity;
import com.garvoza.client.base.activity.MapActivity;
import com.garvoza.client.base.activity.WebActivity;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.personal.R;
import com.garvoza.client.test.Host;
import com.garvoza.client.test.Launch;
import com.garvoza.server.PersonalHandlers;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import me.iwf.photopicker.PhotoPickerActivity;
import stub.pay.UnionPayActivity;

/**
 * The account centre's jobs through its own screens against the stub server, as a logged-in member.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountCentreTest {
    /**
     * Gives each login a new phone suffix: the first is 7001, making 13700087001, so members added
     * on the shared server never share a phone.
     */
    private static final AtomicInteger SEQ = new AtomicInteger(7000);
    /**
     * The one server from Host.server(), shared by every test in the class loader.
     */
    private StubServer server;
    private Store.Member member;
    /**
     * Null at the start of each test until centre() runs; open() calls centre() on first use.
     */
    private ActivityController<PersonalCenterActivity> centre;
    /**
     * The screen the member is logged into; a language switch replaces it.
     */
    private MapActivity map;

    @Before
    public void login() {
        server = Host.server();
        String phone = "1370008" + SEQ.incrementAndGet();
        member = server.store.addMember(phone, "张三");
        member.memberGender = "先生";
        member.memberCompanyId = 1;
        // Read back on the centre: balance 120 shows as 余额：120元 and mileage 35.5 as 35.5公里.
        member.memberBalance = 120;
        member.memberMileage = 35.5;
        // Logs in with the new phone and yields the home map, whose user button leads to the
        // centre.
        map = Launch.toMap(phone);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Sets text directly, so tests can feed values such as a lone dot.
     */
    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** A tap; idling lets the debounced buttons take the next one. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void ensure(Activity a) {
        // The edit screens save through this toolbar menu item.
        shadowOf(a).clickMenuItem(R.id.ensure);
    }

    static String toast() {
        // Only the latest toast is read, so each check must follow the action that shows it.
        return ShadowToast.getTextOfLatestToast();
    }

    static void yes() {
        // Expects a dialog with the yes button to be the latest one.
        ShadowDialog.getLatestDialog().findViewById(com.garvoza.client.base.R.id.lib_msg_yes).performClick();
    }

    /** Waits for the next activity started, by a screen or a route. */
    static Intent nextIntent() {
        // peek leaves the intent queued; the get on the next line removes it, so the following
        // call sees the next start.
        Host.waitFor("a started activity", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds the activity started next, checking its class. */
    static <T extends Activity> T next(Class<T> c) {
        Intent i = nextIntent();
        // Fails if a different screen was started.
        assertEquals(c.getName(), i.getComponent().getClassName());
        // setup runs create, start and resume, so the screen begins its own loading here.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static RecyclerView list(Activity a, int id, int rows) {
        RecyclerView rv = (RecyclerView) a.findViewById(id);
        // Waits for at least this many laid-out rows, not exactly this many.
        Host.waitFor(rows + " rows", () -> rv.getChildCount() >= rows);
        return rv;
    }

    /** Opens the centre with the home map's user button and waits for the member. */
    PersonalCenterActivity centre() {
        click(map, com.garvoza.client.base.R.id.btn_user);
        // Kept as a controller so backOnCentre can drive its lifecycle.
        centre = Robolectric.buildActivity(PersonalCenterActivity.class, nextIntent()).setup();
        PersonalCenterActivity a = centre.get();
        // The balance text only gains 元 after the member arrives from the server.
        Host.waitFor("member shown", () -> text(a, R.id.personal_balance).contains("元"));
        return a;
    }

    /** Back on the centre from a sub-screen: it reloads the member. */
    void backOnCentre(String name) {
        ((TextView) centre.get().findViewById(R.id.personal_name)).setText(null);
        // The name was just cleared, so the wait below passes only on text from this reload.
        centre.pause().stop().restart().start().resume();
        Host.waitFor(name, () -> text(centre.get(), R.id.personal_name).startsWith(name));
    }

    <T extends Activity> T open(int row, Class<T> c) {
        // Reuses an open centre, so later rows are tapped on the same screen.
        PersonalCenterActivity a = centre == null ? centre() : centre.get();
        click(a, row);
        return next(c);
    }

    SetUpActivity setUp() {
        return open(R.id.p_settings, SetUpActivity.class);
    }

    @Test
    public void centreShowsTheMemberFromTheServer() {
        PersonalCenterActivity a = centre();
        // Name and gender are joined by two spaces.
        assertEquals("张三  先生", text(a, R.id.personal_name));
        assertEquals("余额：120元", text(a, R.id.personal_balance));
        assertEquals("35.5公里", text(a, R.id.personal_mileage));
        assertEquals(member.memberAccount, text(a, R.id.personal_number));
        click(a, R.id.p_expand);
        // Only the started class is checked; the invite screen is not built.
        assertEquals(InviteFriendActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void centreLogsOutWhenTheServerKnowsTheMemberNoMore() {
        // With the member gone from the store, opening the centre must end in the logout dialog.
        server.store.members.remove(member.memberId);
        click(map, com.garvoza.client.base.R.id.btn_user);
        PersonalCenterActivity c = next(PersonalCenterActivity.class);
        // The dialog can exist before its yes button, so both are awaited.
        Host.waitFor("dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(com.garvoza.client.base.R.id.lib_msg_yes) != null);
        yes();
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        // Logging out clears the login flag in preferences.
        assertFalse(App.getMyPreferences().getBoolean("login", false));
    }

    @Test
    public void nameEditIsRefusedEmptyAndShownOnReturn() {
        ThePersonalDataActivity d = open(R.id.personal_head, ThePersonalDataActivity.class);
        assertEquals("张三  先生", text(d, R.id.pd_name));
        click(d, R.id.pd_tv1);
        NameActivity n = next(NameActivity.class);
        // Saving with an empty nickname is refused with a toast.
        ensure(n);
        assertEquals("昵称不能为空", toast());
        type(n, R.id.et_name, "李四");
        // Choosing woman turns the shown suffix from 先生 into 女士.
        click(n, R.id.rb_woman);
        ensure(n);
        Host.waitFor("saved", n::isFinishing);
        assertEquals("修改成功", toast());
        // A save also finishes the personal data screen, so going back lands on the centre.
        assertTrue(d.isFinishing());
        backOnCentre("李四  女士");
    }

    @Test
    public void plateContactAndDestinationEditsAreSaved() {
        edit(R.id.pd_tv2, LicenseNumActivity.class, new int[]{R.id.et_license}, "粤B12345");
        // The contact screen takes two fields, name then phone.
        edit(R.id.pd_tv3, ContactActivity.class, new int[]{R.id.et_name, R.id.et_phone}, "王五", "13800000000");
        edit(R.id.pd_tv4, DestinationActivity.class, new int[]{R.id.et_destination}, "机场");
        // Waiting on the unchanged name ensures the centre has reloaded before the data screen
        // opens again.
        backOnCentre("张三");
        ThePersonalDataActivity d = open(R.id.personal_head, ThePersonalDataActivity.class);
        assertEquals("粤B12345", text(d, R.id.pd_car_number));
        // The contact shows as the name in parentheses followed by the phone.
        assertEquals("(王五)13800000000", text(d, R.id.pd_contacts));
        assertEquals("机场", text(d, R.id.pd_destination));
    }

    private void edit(int row, Class<? extends Activity> c, int[] fields, String... values) {
        // Each edit opens its own data screen from the centre.
        ThePersonalDataActivity d = open(R.id.personal_head, ThePersonalDataActivity.class);
        click(d, row);
        Activity e = next(c);
        // Before each field is filled, a save is tried and refused, so a screen with two fields is
        // refused twice: once empty and once with only the name.
        for (int i = 0; i < fields.length; i++) {
            ensure(e);
            assertEquals("输入不能为空", toast());
            type(e, fields[i], values[i]);
        }
        // With every field filled, the save must go through and finish the screen.
        ensure(e);
        Host.waitFor("saved", e::isFinishing);
        assertEquals("修改成功", toast());
    }

    @Test
    public void headPhotoIsUploaded() throws Exception {
        ThePersonalDataActivity d = open(R.id.personal_head, ThePersonalDataActivity.class);
        click(d, R.id.imv_head);
        ShadowActivity.IntentForResult pick = shadowOf(d).getNextStartedActivityForResult();
        // The picker is started for a result under request code 101.
        assertEquals(101, pick.requestCode);
        // Building the picker is enough for it to set a result, which is handed back to the data
        // screen with the same intent.
        PhotoPickerActivity p = Robolectric.buildActivity(PhotoPickerActivity.class, pick.intent).setup().get();
        Intent photo = shadowOf(p).getResultIntent();
        shadowOf(d).receiveResult(pick.intent, shadowOf(p).getResultCode(), photo);
        Host.waitFor("uploaded", () -> App.getMyPreferences().getString("user_photo", null) != null);
        try (InputStream served = new URL(member.memberHead).openStream()) {
            // The bytes served at the member's new head address must equal the picked file named
            // by the CAMEAR_PATH extra.
            assertArrayEquals(Files.readAllBytes(new File(photo.getStringExtra("CAMEAR_PATH")).toPath()), served.readAllBytes());
        }
        // The stored photo address must be the server's new head address.
        assertEquals(member.memberHead, App.getMyPreferences().getString("user_photo", null));
        // The latest dialog must be closed once the upload is done.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void balanceRecordsPagedAndADetail() {
        // Ten records of -1 plus two more make twelve; the list puts the top-up at row 1.
        for (int k = 0; k < 10; k++) {
            PersonalHandlers.addRecord(server, member, "订单支付", -1, null);
        }
        PersonalHandlers.addRecord(server, member, "充值", 12.5, "支付宝充值");
        PersonalHandlers.addRecord(server, member, "订单支付", -30, "专车订单");
        AccountActivity a = open(R.id.p_account, AccountActivity.class);
        list(a, R.id.more, 2).getChildAt(1).performClick();
        AccountDetailActivity d = next(AccountDetailActivity.class);
        assertEquals("充值", text(d, R.id.ad_pay_type));
        assertEquals("12.50元", text(d, R.id.ad_consumption));
        // Balance after the top-up: 120 - 10 × 1 + 12.5 = 122.50; the later -30 payment is not in
        // it.
        assertEquals("122.50元", text(d, R.id.ad_balance));
        assertEquals("支付宝充值", text(d, R.id.ad_remark));
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.more);
        // The first page holds ten of the twelve records.
        assertEquals(10, rv.getAdapter().getItemCount());
        rv.scrollToPosition(9);
        // Scrolling to the last row loads the second page; the count of 13 is the twelve records
        // plus one item for the list's end.
        Host.waitFor("next page and its end", () -> rv.getAdapter().getItemCount() == 13);
    }

    @Test
    public void topUpBelowTheMinimumIsRefusedAndEveryChannelEndsNotPaid() {
        RechargeActivity r = open(R.id.p_recharge, RechargeActivity.class);
        assertEquals("充值账号：" + member.memberAccount, text(r, R.id.recharge_account));
        // A lone dot is typed first as an edge case, then replaced by 99.
        type(r, R.id.rc_et_money, ".");
        type(r, R.id.rc_et_money, "99");
        click(r, R.id.recharge_ensure);
        // 99 is below the 100 minimum and is refused with a toast.
        assertEquals("充值金额不能少于100元", toast());
        String notPaid = r.getString(com.garvoza.client.base.R.string.lib_pay_cancel);
        int[] channels = {R.id.rb_alipay, R.id.rb_wechat};
        for (int channel : channels) {
            click(r, channel);
            // rb_lv1 picks a preset amount; the count at the end shows it is 100.
            click(r, R.id.rb_lv1);
            click(r, R.id.recharge_ensure);
            // Yes confirms the payment; alipay and wechat then end with the lib_pay_cancel text.
            yes();
            Host.waitFor("not paid", () -> notPaid.equals(toast()));
            // Reset so the next channel's wait cannot match this toast.
            ShadowToast.reset();
        }
        click(r, R.id.rb_unionpay);
        click(r, R.id.recharge_ensure);
        yes();
        // Union pay starts a screen for a result instead of ending in a toast of its own.
        Host.waitFor("union pay", () -> shadowOf(r).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pay = shadowOf(r).getNextStartedActivityForResult();
        UnionPayActivity u = Robolectric.buildActivity(UnionPayActivity.class, pay.intent).setup().get();
        // The union pay screen's result is fed back by hand.
        shadowOf(r).receiveResult(pay.intent, shadowOf(u).getResultCode(), shadowOf(u).getResultIntent());
        assertEquals(r.getString(R.string.base_cancel_pay), toast());
        int orders = 0;
        for (PersonalHandlers.Recharge rc : PersonalHandlers.RECHARGES) {
            orders += rc.phone.equals(member.memberAccount) && rc.money == 100 && !rc.paid ? 1 : 0;
        }
        // Three unpaid orders of 100, one per channel, and the balance is still 120.
        assertEquals(3, orders);
        assertEquals(120, member.memberBalance, 0);
    }

    @Test
    public void couponsAndBindingOne() {
        // The code is C plus the member id, so it is unique on the shared server; its key is K1
        // and it is worth 20.
        PersonalHandlers.issueCoupon(server, "C" + member.memberId, "K1", "zhuanche", 1, 20);
        CouponsActivity c = open(R.id.p_coupon, CouponsActivity.class);
        click(c, R.id.toolbar_add);
        ShadowActivity.IntentForResult bind = shadowOf(c).getNextStartedActivityForResult();
        BindCouponActivity b = Robolectric.buildActivity(BindCouponActivity.class, bind.intent).setup().get();
        // The empty code and then the empty key are each refused with their own toast.
        click(b, R.id.coupon_bind);
        assertEquals("请输入券号", toast());
        type(b, R.id.coupon_code, "C" + member.memberId);
        click(b, R.id.coupon_bind);
        assertEquals("请输入券密码", toast());
        type(b, R.id.coupon_key, "K2");
        click(b, R.id.coupon_bind);
        // The wrong key is refused by the server, so the toast is awaited.
        Host.waitFor("refused", () -> "券密码错误".equals(toast()));
        type(b, R.id.coupon_key, "K1");
        click(b, R.id.coupon_bind);
        Host.waitFor("bound", b::isFinishing);
        // The bind screen's result code is handed back with no data before the list is checked.
        shadowOf(c).receiveResult(bind.intent, shadowOf(b).getResultCode(), null);
        RecyclerView rv = list(c, R.id.more, 1);
        assertEquals("20元", ((TextView) rv.getChildAt(0).findViewById(R.id.coupon_money)).getText().toString());
        // The zhuanche service shows as 专车券.
        assertEquals("专车券", ((TextView) rv.getChildAt(0).findViewById(R.id.coupon_type)).getText().toString());
    }

    @Test
    public void invoiceWithinTheLimitAndItsRecords() {
        Store.Order o = new Store.Order();
        o.passengerId = member.memberId;
        o.service = "zhuanche";
        o.status = 6;
        // This order's realPay of 80 is the limit shown below.
        o.realPay = 80;
        server.store.putOrder(o);
        InvoiceActivity i = open(R.id.p_invoice, InvoiceActivity.class);
        Host.waitFor("limit", () -> text(i, R.id.invoice_limit).equals("可开票金额 80 元"));
        click(i, R.id.btn_invoice);
        assertEquals("请输入开票金额", toast());
        type(i, R.id.et_invoice, "500");
        // Typing 500, over the limit, is cut back to 80 by the field.
        assertEquals("80", text(i, R.id.et_invoice));
        type(i, R.id.et_invoice, "50");
        click(i, R.id.btn_invoice);
        Host.waitFor("applied", i::isFinishing);
        assertEquals("申请成功", toast());
        // Applying finishes the form and opens the records screen.
        InvoiceRecordActivity r = next(InvoiceRecordActivity.class);
        RecyclerView rv = list(r, R.id.more, 1);
        assertEquals("50.00元", ((TextView) rv.getChildAt(0).findViewById(R.id.invoice_money)).getText().toString());
        InvoiceActivity again = open(R.id.p_invoice, InvoiceActivity.class);
        // After invoicing 50, the limit is 80 - 50 = 30.
        Host.waitFor("limit", () -> text(again, R.id.invoice_limit).equals("可开票金额 30 元"));
    }

    @Test
    public void noLimitLeavesTheInvoiceFormDisabled() {
        // With no order for this member there is no limit: a toast says so, and both the field and
        // the button stay disabled.
        InvoiceActivity i = open(R.id.p_invoice, InvoiceActivity.class);
        Host.waitFor("no limit", () -> "暂无可开票金额".equals(toast()));
        assertFalse(i.findViewById(R.id.btn_invoice).isEnabled());
        assertFalse(i.findViewById(R.id.et_invoice).isEnabled());
    }

    @Test
    public void noticesOpenTheirPage() {
        PersonalHandlers.Notice n = PersonalHandlers.addNotice(server, 1, "春节通知", "春节期间正常服务");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 99 is posted by hand so the test can check that closing the notices removes
        // it.
        nm.notify(99, new NotificationCompat.Builder(RuntimeEnvironment.getApplication()).setSmallIcon(R.mipmap.p_lv_vip).build());
        // Built as a controller so the screen can be destroyed at the end.
        ActivityController<NoticeActivity> ctl = Robolectric.buildActivity(NoticeActivity.class,
                nextIntentOf(R.id.p_message)).setup();
        list(ctl.get(), R.id.more, 1).getChildAt(0).performClick();
        Intent web = nextIntent();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(n.url, web.getStringExtra("this is web url"));
        // Destroying the notices screen must cancel notification 99.
        ctl.pause().stop().destroy();
        assertNull(shadowOf(nm).getNotification(99));
    }

    /**
     * Like open(), but returns the intent so the caller can build the screen itself.
     */
    private Intent nextIntentOf(int row) {
        PersonalCenterActivity a = centre();
        click(a, row);
        return nextIntent();
    }

    @Test
    public void settingsPagesUpdateCheckAndLogout() {
        SharedPreferences sp = App.getMyPreferences();
        // Location is read before logout to check that it survives it.
        float lat = sp.getFloat("lat", 0);
        String city = sp.getString("city", null);
        SetUpActivity s = setUp();
        click(s, R.id.tv_hot_line);
        // The hot line dials through a tel: intent.
        assertEquals("tel:4000000001", nextIntent().getDataString());
        click(s, R.id.set_agreement);
        // Agreement and price open in the web screen; only the server path before the query is
        // checked.
        assertTrue(nextIntent().getStringExtra("this is web url").startsWith(server.host() + "member/api/rest/v3/agreement?"));
        click(s, R.id.set_price);
        assertTrue(nextIntent().getStringExtra("this is web url").startsWith(server.host() + "member/api/rest/v3/listAreas?"));
        click(s, R.id.tv_update);
        // The update check must report the newest version.
        Host.waitFor("newest", () -> "已是最新版本".equals(toast()));
        click(s, R.id.btn_login_out);
        yes();
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertFalse(sp.getBoolean("login", false));
        // Logout clears the login flag and phone but keeps lat and city, which must have been set.
        assertNull(sp.getString("phone", null));
        assertTrue(lat != 0 && city != null);
        assertEquals(lat, sp.getFloat("lat", 0), 0);
        assertEquals(city, sp.getString("city", null));
    }

    @Test
    public void inviteFriendsAndReportShares() {
        // The share text and address come from preferences.
        App.getPreferencesEditor().putString("shareContent", "邀请您乘车").putString("shareURL", "http://x/y").apply();
        SetUpActivity s = setUp();
        click(s, R.id.invite);
        InviteFriendActivity i = next(InviteFriendActivity.class);
        assertEquals("邀请您乘车", text(i, R.id.share_content));
        click(i, R.id.tv_qq);
        // The QQ share toasts success at once; wechat is checked only through what the server
        // records.
        assertEquals("分享成功", toast());
        click(i, R.id.tv_wechat);
        // Each share is recorded under the member id plus the channel name.
        Host.waitFor("reported", () -> PersonalHandlers.SHARES.containsKey(member.memberId + " QQ")
                && PersonalHandlers.SHARES.containsKey(member.memberId + " Wechat"));
    }

    @Test
    public void suggestionIsSent() {
        SetUpActivity s = setUp();
        click(s, R.id.suggestion);
        SuggestionActivity g = next(SuggestionActivity.class);
        click(g, R.id.p_suggestion_commit);
        assertEquals("请输入您的意见", toast());
        // The member id keeps the text unique in the shared SUGGESTIONS list.
        type(g, R.id.bt_ensure, "司机很好" + member.memberId);
        click(g, R.id.p_suggestion_commit);
        Host.waitFor("sent", g::isFinishing);
        assertEquals("感谢您的宝贵意见", toast());
        assertTrue(PersonalHandlers.SUGGESTIONS.contains("司机很好" + member.memberId));
    }

    @Test
    public void languageSwitchRestartsTheHomeMap() {
        SetUpActivity s = setUp();
        click(s, R.id.p_language);
        LanguageActivity l = next(LanguageActivity.class);
        click(l, R.id.language_fon);
        // language_fon stores choice 3; the default of 1 makes an unset value fail.
        assertEquals(3, App.getMyPreferences().getInt("user_choice_language", 1));
        assertTrue(s.isFinishing());
        // The switch finishes settings and restarts the home map in the Taiwan locale.
        map = next(MapActivity.class);
        assertEquals(Locale.TAIWAN, map.getResources().getConfiguration().locale);
        // The old centre belongs to the replaced map, so centre() must open a new one from the new
        // map.
        centre = null;
        android.support.v7.widget.Toolbar t = (android.support.v7.widget.Toolbar) centre().findViewById(R.id.toolbar);
        // The traditional-character title shows the new locale took effect.
        assertEquals("個人中心", t.getTitle().toString());
    }

    @Test
    public void aboutUs() {
        App.getPreferencesEditor().putString("aboutWeb", "www.example.com").putString("aboutTel", "4000000003").apply();
        SetUpActivity s = setUp();
        click(s, R.id.about_us);
        AboutUsActivity a = next(AboutUsActivity.class);
        // endsWith allows text before 网站.
        assertTrue(text(a, R.id.tv_web).endsWith("网站: www.example.com"));
        assertEquals("商务合作: 4000000003", text(a, R.id.tv_phone));
        click(a, R.id.tv_phone);
        assertEquals("tel:4000000003", nextIntent().getDataString());
    }

    @Test
    public void eventListOpensAnEvent() {
        // The title carries the member id, so the right row is found among events from other
        // tests.
        SharedHandlers.Event e = SharedHandlers.addEvent(server.store, 1, "daijia", "代驾五折" + member.memberId, null, server.host() + "e");
        click(map, com.garvoza.client.base.R.id.imv_event);
        EventActivity a = next(EventActivity.class);
        RecyclerView rv = list(a, R.id.rv_event, 1);
        // Every row with the title is tapped; the title's uniqueness keeps that to one.
        for (int k = 0; k < rv.getChildCount(); k++) {
            if (((TextView) rv.getChildAt(k).findViewById(R.id.event_title)).getText().toString().equals(e.title)) {
                rv.getChildAt(k).performClick();
            }
        }
        assertEquals(e.url, nextIntent().getStringExtra("this is web url"));
    }
}
