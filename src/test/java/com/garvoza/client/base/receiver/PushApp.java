package com.garvoza.client.base.receiver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.garvoza.client.base.R;
import com.garvoza.client.base.activity.MapActivity;
import com.garvoza.client.base.entry.Member;
import com.garvoza.client.base.util.EMUtil;
import com.garvoza.client.test.Host;
import com.garvoza.client.test.Launch;
import com.garvoza.server.Store;
import com.garvoza.server.StubServer;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * For the push tests: the app at the home map with a logged-in member whose push device is bound,
 * the screens it opens stacked as the system stacks them, its notifications and dialogs.
 */
public class PushApp {
    private static final AtomicInteger SEQ = new AtomicInteger(1000);
    public final StubServer server = Host.server();
    public final Application app = RuntimeEnvironment.getApplication();
    public final Store.Member member;
    private ActivityController<? extends Activity> top;
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private boolean behind;

    public PushApp() {
        String phone = "1372000" + SEQ.incrementAndGet();
        Launch.prepare(Launch.LAT, Launch.LNG);
        member = Launch.member(phone);
        member.memberBalance = 500;
        Gson gson = new Gson();
        EMUtil.saveMember(phone, gson.fromJson(gson.toJson(member), Member.class));
        screens.add(top = Robolectric.buildActivity(MapActivity.class).setup());
        // the first bind runs before the client id is written; the retry comes 20 s later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        Host.waitFor("device bound", () -> server.store.clientIdOf(phone) != null);
    }

    /** Opens the screen the app started last over the top one. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T open() throws Exception {
        ActivityController<? extends Activity> below = top.get().isDestroyed() || behind ? null : top.pause();
        Intent next = started();
        screens.add(top = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup());
        behind = false;
        if (below != null) {
            below.stop();
        }
        return (T) top.get();
    }

    public Intent started() {
        Host.waitFor("a started screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    public Activity top() {
        return top.get();
    }

    /** Leaves the top screen (back). */
    public void close() {
        top.get().finish();
        top.pause().stop().destroy();
    }

    /** Sends the app behind: its top screen stops. */
    public void background() {
        top.pause().stop();
        behind = true;
    }

    /** Destroys every screen still alive, so that none stays on the app's bus. */
    public void quit() {
        if (!behind && !top.get().isDestroyed()) {
            top.pause().stop();
        }
        for (ActivityController<? extends Activity> c : screens) {
            if (!c.get().isDestroyed()) {
                c.destroy();
            }
        }
    }

    public Notification notification(final int id) {
        final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Host.waitFor("notification " + id, () -> shadowOf(nm).getNotification(id) != null);
        return shadowOf(nm).getNotification(id);
    }

    public boolean shown(int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id) != null;
    }

    public void tap(Notification n) throws Exception {
        n.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the in-app dialog, checks its message and answers yes. */
    public void answer(final String message) {
        Host.waitFor("dialog " + message, () -> ShadowDialog.getLatestDialog() != null && message.equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.lib_msg_message)).getText().toString()));
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.lib_msg_yes).performClick();
    }
}
