/*
 * Checks two behaviours of the base screens: the paged list's error and empty states on
 * AccountActivity, and the settings hint after start permissions are denied. The first test swaps
 * one handler in StubServer's private routes map through reflection so the request fails and then
 * passes, and restores it in finally.
 */
package com.garvoza.client.base.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvoza.client.base.R;
import com.garvoza.client.base.activity.MapActivity;
import com.garvoza.client.lib.widget.MultiStateView;
import com.garvoza.client.personal.activity.AccountActivity;
import com.garvoza.client.test.Host;
import com.garvoza.client.test.Launch;
import com.garvoza.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BaseClassesTest {

    @Test
    @SuppressWarnings("unchecked")
    public void pagedListShowsTheErrorStateAndItsTapRetriesIntoTheEmptyState() throws Exception {
        MapActivity map = Launch.toMap("13700000301");
        // routes is private, so it is read by reflection. The map is changed in place, so the
        // running server serves the wrapper.
        Field f = StubServer.class.getDeclaredField("routes");
        f.setAccessible(true);
        Map<String, StubServer.Handler> routes = (Map<String, StubServer.Handler>) f.get(Host.server());
        String path = "member/api/rest/v3/member/records";
        StubServer.Handler records = routes.get(path);
        // A one-element array lets the lambda see the flag flip while staying effectively final.
        boolean[] down = {true};
        routes.put(path, r -> {
            if (down[0]) {
                throw new StubServer.Fail(-1, "服务器忙");
            }
            return records.handle(r);
        });
        try {
            Launch.click(map.findViewById(R.id.btn_user));
            Activity centre = Launch.next(map);
            Launch.click(centre.findViewById(R.id.p_account));
            AccountActivity account = Launch.next(centre);
            MultiStateView state = account.findViewById(R.id.stateView);
            // The test waits on view 10004 as the error state and on 10005 as the empty state.
            // Tapping the error view retries once the route works again.
            Host.waitFor("error state", () -> state.getView(10004).getVisibility() == View.VISIBLE);
            down[0] = false;
            Launch.click(state.getView(10004));
            Host.waitFor("empty state", () -> state.getView(10005).getVisibility() == View.VISIBLE);
        } finally {
            // The original handler goes back even if a wait fails.
            routes.put(path, records);
        }
    }

    @Test
    public void deniedStartPermissionsShowTheSettingsHint() {
        // Only the server is started here, without Launch.prepare.
        Host.server();
        Activity splash = Launch.launcher();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, asked[0]);
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(1, asked, denied);
        Host.waitFor("snackbar", () -> snackbarText(splash.getWindow().getDecorView()) != null);
        assertEquals(splash.getString(R.string.tips2), snackbarText(splash.getWindow().getDecorView()));
    }

    /**
     * Searches depth first and returns the text of the first SnackbarLayout found, or null when
     * there is none.
     */
    private static String snackbarText(View v) {
        if (v instanceof Snackbar.SnackbarLayout) {
            return ((TextView) v.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = snackbarText(((ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
