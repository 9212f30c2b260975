/*
 * Walks the app's cold start under Robolectric. Each test readies a position and the server
 * through Launch, starts the launcher screen and follows each started screen with Launch.next. It
 * then checks dialogs, toasts, preferences and what Host.server().store recorded. The private
 * helpers at the end build the shared prefix: splash() prepares and launches, and login() adds a
 * typed phone, a requested code and the ticked agreement. Launch.prepare runs before
 * Launch.launcher in every test, and tests that change the store undo it in finally blocks so
 * later tests on the same server start from its defaults.
 */
package com.garvoza.client.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.garvoza.client.base.R;
import com.garvoza.client.base.util.EMUtil;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.test.Host;
import com.garvoza.client.test.Launch;
import com.garvoza.server.Store;
import com.mpush.client.PushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

/**
 * The start path from the launcher (splash, login, profile, home map) against the stub
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * No member is stored, so the splash hands on to LoginActivity and finishes itself. The
     * preference default is false, so the last check passes only if startup wrote service_zhuanche
     * as true.
     */
    @Test
    public void firstStartLoadsSettingsAndShowsLogin() {
        Launch.prepare(Launch.LAT, Launch.LNG);
        Activity splash = Launch.launcher();
        assertTrue(Launch.next(splash) instanceof LoginActivity);
        assertTrue(splash.isFinishing());
        assertTrue(App.getMyPreferences().getBoolean("service_zhuanche", false));
    }

    @Test
    public void withoutNetworkTheDialogClosesTheApp() {
        Launch.prepare(Launch.LAT, Launch.LNG);
        // The network is cleared after prepare but before Launch.launcher, so the splash already
        // finds no connection when it starts.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Activity splash = Launch.launcher();
        assertEquals(splash.getString(R.string.net_error), dialogMessage());
        Launch.click(ShadowDialog.getLatestDialog().findViewById(R.id.lib_msg_yes));
        assertTrue(splash.isFinishing());
        // Answering the dialog only finishes the splash: no next screen was started, so login
        // never comes.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void noLocationFixClosesTheApp() {
        Launch.prepare(Launch.LAT, Launch.LNG);
        final LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With no cached GPS fix, the splash has to ask for updates, and none are ever delivered.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        final Activity splash = Launch.launcher();
        // Waiting for a registered listener makes sure the request exists before the clock is
        // moved 10 s on. Whatever the splash delayed then runs and leads to the exit dialog.
        Host.waitFor("location asked", () -> !shadowOf(lm).getLocationUpdateListeners().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Host.waitFor("exit dialog", () -> "获取位置信息失败,请稍后再试".equals(dialogMessage()));
        Launch.click(ShadowDialog.getLatestDialog().findViewById(R.id.lib_msg_yes));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void newerVersionOnServerShowsUpdateDialog() {
        Launch.prepare(Launch.LAT, Launch.LNG);
        Store store = Host.server().store;
        store.setLatestVersion(2, "2.0.0", "http://127.0.0.1/app.apk");
        try {
            Activity splash = Launch.launcher();
            Host.waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null);
            assertEquals(splash.getString(R.string.lib_update_title, "2.0.0"), text(ShadowDialog.getLatestDialog(), R.id.lib_msg_title));
            Launch.click(ShadowDialog.getLatestDialog().findViewById(R.id.lib_msg_no));
            assertTrue(Launch.next(splash) instanceof LoginActivity);
        } finally {
            // This runs even when an assertion fails, so later launches get no update dialog.
            store.setLatestVersion(0, null, null);
        }
    }

    @Test
    public void memberLogsInWithSmsCodeAndGetsTheBusinessTabs() {
        String phone = "13900000012";
        // The phone is registered as a member before login. The last assertion calls
        // Launch.member(phone) again and compares its memberId, so it relies on getting the same
        // member back.
        Launch.member(phone);
        LoginActivity login = login(phone);
        // The code typed is the one the server recorded for this phone, read straight from its
        // store.
        type(login, R.id.et_code, Host.server().store.smsCode(phone));
        Launch.click(login.findViewById(R.id.btn_login));
        MapActivity map = Launch.next(login);
        TabLayout tabs = map.findViewById(R.id.top_tab);
        assertEquals(3, tabs.getTabCount());
        assertEquals("专车", tabs.getTabAt(0).getText());
        assertEquals("跑腿", tabs.getTabAt(1).getText());
        assertEquals("加油", tabs.getTabAt(2).getText());
        assertEquals(Launch.member(phone).memberId, App.getMyPreferences().getLong("memberID", 0));
    }

    @Test
    public void wrongSmsCodeShowsTheServersMessage() {
        LoginActivity login = login("13900000022");
        type(login, R.id.et_code, "000000");
        Launch.click(login.findViewById(R.id.btn_login));
        Host.waitFor("server message", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(EMUtil.isLogin());
        // Leaving the screen during the code countdown stops it.
        Launch.close(login);
        // Any countdown tick still queued would run within these 2 s against the closed screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void newMemberFillsProfileAndUnknownIntroducerIsRefused() {
        // This phone is never registered through Launch.member, so a correct code leads to
        // NewUserActivity instead of the map.
        String phone = "13900000003";
        final LoginActivity login = login(phone);
        type(login, R.id.et_code, Host.server().store.smsCode(phone));
        Launch.click(login.findViewById(R.id.btn_login));
        NewUserActivity profile = Launch.next(login);
        Launch.click(profile.findViewById(R.id.next));
        assertEquals(profile.getString(R.string.fill_name), ShadowToast.getTextOfLatestToast());
        type(profile, R.id.tv1, "王小明");
        Launch.click(profile.findViewById(R.id.rb_man));
        // The introducer number goes into R.id.start_fee. No member has it, so the server answers
        // with no_exist_introducer.
        type(profile, R.id.start_fee, "13899999999");
        Launch.click(profile.findViewById(R.id.next));
        Host.waitFor("introducer refused", () -> profile.getString(R.string.no_exist_introducer).equals(dialogMessage()));
        Launch.click(ShadowDialog.getLatestDialog().findViewById(R.id.lib_msg_yes));
        assertTrue(profile.isFinishing());
        // Robolectric does not hand a finished screen's result back by itself. So the profile's
        // result code and intent are delivered to login, which then starts MapActivity.
        shadowOf(login).receiveResult(profile.getIntent(), shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
        assertTrue(Launch.next(login) instanceof MapActivity);
        // The profile was still saved: the name, 先生 from rb_man, and no introducer.
        Store.Member m = Host.server().store.member(phone);
        assertEquals("王小明", m.memberName);
        assertEquals("先生", m.memberGender);
        assertNull(m.introducer);
    }

    @Test
    public void areaCodePickerSetsCodeAndOnlyMainlandNumbersAreChecked() {
        LoginActivity login = Launch.next(splash());
        type(login, R.id.et_phone, "51234567");
        Launch.click(login.findViewById(R.id.get_code));
        assertEquals(login.getString(R.string.phone_format), ShadowToast.getTextOfLatestToast());
        Launch.click(login.findViewById(R.id.view_di_qu));
        assertEquals(View.VISIBLE, login.findViewById(R.id.show_select).getVisibility());
        Launch.click(login.findViewById(R.id.hongkong_select));
        assertEquals("+852", text(login, R.id.area_code));
        assertEquals(View.GONE, login.findViewById(R.id.show_select).getVisibility());
        Launch.click(login.findViewById(R.id.get_code));
        // Under +852 the same eight digits pass, the request reaches the server and a code is
        // stored for the number.
        Host.waitFor("code sent", () -> Host.server().store.smsCode("51234567") != null);
    }

    @Test
    public void agreementLinkOpensTheCompanysPage() throws Exception {
        LoginActivity login = Launch.next(splash());
        Launch.click(login.findViewById(R.id.tv_agreement));
        WebActivity web = Launch.next(login);
        assertEquals("《服务协议》", ((Toolbar) web.findViewById(R.id.toolbar)).getTitle());
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(EMUtil.getAgreementUrl(), url);
        // Reads the page at the agreement URL over the network. The \\A delimiter makes Scanner
        // return the whole stream as one token.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("默认出行服务协议"));
        }
    }

    @Test
    public void loggedInStartGoesStraightToMapWithStartAddress() {
        final MapActivity map = Launch.toMap("13900000006");
        Host.waitFor("start address", () -> hasText(map.findViewById(R.id.fl_content), "人民广场"));
    }

    @Test
    public void unfinishedOrderOnServerIsPromptedOnMap() {
        Store.Order o = new Store.Order();
        o.passengerId = Launch.member("13900000007").memberId;
        o.service = "zhuanche";
        o.status = 1;
        Host.server().store.putOrder(o);
        try {
            final MapActivity map = Launch.toMap("13900000007");
            Host.waitFor("prompt", () -> map.getString(R.string.unfinished_order).equals(dialogMessage()));
            Launch.click(ShadowDialog.getLatestDialog().findViewById(R.id.lib_msg_yes));
            // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below
            // still returns it.
            Host.waitFor("order list", () -> shadowOf(map).peekNextStartedActivity() != null);
            assertEquals(OrderActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Changes the stored order in place, relying on putOrder keeping this very object, so
            // it no longer counts as unfinished for later tests.
            o.status = 6;
        }
    }

    @Test
    public void pushClientIdIsBoundWithPhoneAndIdTheRightWayRound() throws Exception {
        final String phone = "13900000008";
        Launch.toMap(phone);
        final String cid = PushClient.start(RuntimeEnvironment.getApplication());
        // Moves the main looper 20 s on, far enough for the delayed bind retry to run. The store
        // must then map this phone to exactly this client id.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        Host.waitFor("device bound", () -> cid.equals(Host.server().store.clientIdOf(phone)));

        // A closed home map binds nothing: its retry is dropped with it.
        String other = "13900000009";
        Launch.close(Launch.toMap(other));
        // After the same 20 s, a real second of sleep covers work on other threads that the looper
        // clock does not drive. The last idle then delivers any callbacks those threads posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Host.server().store.clientIdOf(other));
    }

    @Test
    public void userButtonOpensLoginWhenLoggedOut() {
        Launch.prepare(Launch.LAT, Launch.LNG);
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        Launch.click(map.findViewById(R.id.btn_user));
        assertEquals(LoginActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }

    /** The splash screen, started from the launcher once the server and a fix are ready. */
    private static Activity splash() {
        Launch.prepare(Launch.LAT, Launch.LNG);
        return Launch.launcher();
    }

    /** The login screen with the phone typed, the code requested and the agreement ticked. */
    private static LoginActivity login(final String phone) {
        LoginActivity login = Launch.next(splash());
        type(login, R.id.et_phone, phone);
        Launch.click(login.findViewById(R.id.get_code));
        // Waits for the send_succeed toast as well as the stored code, so the client has handled
        // the reply and not just the server the request.
        Host.waitFor("code sent", () -> Host.server().store.smsCode(phone) != null
                && login.getString(R.string.send_succeed).equals(ShadowToast.getTextOfLatestToast()));
        Launch.click(login.findViewById(R.id.ck_agreement));
        return login;
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /**
     * Accepts a Dialog or an Activity. Any other object throws ClassCastException, as does a view
     * that is not a TextView.
     */
    private static String text(Object in, int id) {
        View v = in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((Activity) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null when no dialog has been shown or the latest one has no lib_msg_message
        // view. That lets wait conditions call it before any dialog exists.
        return d == null || d.findViewById(R.id.lib_msg_message) == null ? null : text(d, R.id.lib_msg_message);
    }

    private static boolean hasText(View v, String s) {
        // isShown also requires every ancestor to be visible, so a hidden TextView with the same
        // text does not match; the search is depth first.
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (hasText(((ViewGroup) v).getChildAt(i), s)) {
                return true;
            }
        }
        return false;
    }
}
