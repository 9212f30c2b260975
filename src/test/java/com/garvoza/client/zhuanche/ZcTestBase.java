package com.garvoza.client.zhuanche;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garvoza.client.base.activity.MapActivity;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.test.Host;
import com.garvoza.client.test.Launch;
import com.garvoza.server.Store;
import com.garvoza.server.StubServer;
import com.garvoza.server.ZhuancheHandlers;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * What the zhuanche tests share: a logged-in member of company 1 (zhuanche only, balance 500),
 * orders seeded on the stub server, and opening screens by route or from the home map.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ZcTestBase {
    private static final AtomicInteger SEQ = new AtomicInteger(6000);
    StubServer server;
    Store.Member member;

    @Before
    public void login() {
        server = Host.server();
        Launch.rearm(RuntimeEnvironment.getApplication());
        String phone = "1360006" + SEQ.incrementAndGet();
        member = Launch.member(phone);
        member.memberCompanyId = 1;
        member.memberBalance = 500;
        ZhuancheHandlers.addDriver(server.store, "赵师傅", "1390000" + SEQ.get(), "沪C" + SEQ.get(), "丰田凯美瑞", Launch.LAT, Launch.LNG);
        App.getPreferencesEditor().putString("phone", phone).putBoolean("login", true)
                .putLong("memberID", member.memberId).putString("hot line phone", "4000000001")
                .putBoolean("service_zhuanche", true).apply();
    }

    /** The home map reached from the launcher, kept until its push client is bound (retried every 20 s). */
    MapActivity home() {
        MapActivity map = Launch.toMap(phone());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        Host.waitFor("push bound", () -> server.store.clientIdOf(phone()) != null);
        return map;
    }

    String phone() {
        return App.getMyPreferences().getString("phone", null);
    }

    /** An order from 人民广场 to 虹桥火车站 of the first car type, in status 0. */
    ZhuancheHandlers.ZcOrder order() {
        ZhuancheHandlers.ZcOrder o = new ZhuancheHandlers.ZcOrder();
        o.service = "zhuanche";
        o.passengerId = member.memberId;
        o.companyId = 1;
        o.startAddress = "人民广场";
        o.startLat = 31.2317;
        o.startLng = 121.4752;
        o.endAddress = "虹桥火车站";
        o.endLat = 31.1945;
        o.endLng = 121.3201;
        o.carTypeName = "舒适型";
        o.areaId = ((Number) ZhuancheHandlers.CAR_TYPES.get(0).services.get(0).get("areaId")).longValue();
        server.store.putOrder(o).id = o.orderId;
        return o;
    }

    /** An order the driver has driven 12 km in 30 min with 5 yuan of tolls: the bill is 47.50. */
    ZhuancheHandlers.ZcOrder finished() {
        ZhuancheHandlers.ZcOrder o = order();
        ZhuancheHandlers.accept(server, o.orderId);
        ZhuancheHandlers.arrive(server, o.orderId);
        ZhuancheHandlers.start(server, o.orderId);
        ZhuancheHandlers.finish(server, o.orderId, 12, 30, 5);
        return o;
    }

    /** Follows an arouter link as the push receivers do and builds the screen it starts. */
    static <T extends Activity> T route(String path, Class<T> c) {
        ARouter.getInstance().build(Uri.parse("arouter://client.garvoza.com" + path)).navigation();
        return next(null, c);
    }

    /** Builds the activity started last (by from, or by the application), checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent i = started(from);
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static Intent started(final Activity from) {
        final Intent[] i = new Intent[1];
        Host.waitFor("a started activity", () -> (i[0] = from == null
                ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity()) != null);
        return i[0];
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view after the click debounce of the previous tap has passed. */
    static void tap(View v) {
        idle();
        v.performClick();
        idle();
    }

    /** Taps the child of the group whose text is given. */
    static void tapText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                tap(v);
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
