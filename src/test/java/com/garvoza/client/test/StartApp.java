package com.garvoza.client.test;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvoza.client.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command (mvn -B test -Dtest=StartApp): starts the stub server, runs the app from its
 * launcher intent with a location fix at 人民广场 (Shanghai), logs in on the login screen with the
 * SMS code the server sent to the phone (-Dphone=..., default 13800138000) and prints each screen
 * it reaches with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        System.out.println("stub server at " + Host.server().host());
        Launch.prepare(Launch.LAT, Launch.LNG);
        Activity splash = Launch.launcher();
        print(splash);
        final Activity login = Launch.next(splash);
        final String phone = System.getProperty("phone", "13800138000");
        Launch.member(phone);
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        Launch.click(login.findViewById(R.id.get_code));
        Host.waitFor("SMS code", () -> Host.server().store.smsCode(phone) != null);
        ((TextView) login.findViewById(R.id.et_code)).setText(Host.server().store.smsCode(phone));
        Launch.click(login.findViewById(R.id.ck_agreement));
        print(login);
        Launch.click(login.findViewById(R.id.btn_login));
        final Activity map = Launch.next(login);
        Host.waitFor("start address", () -> texts(map.findViewById(R.id.fl_content)).contains("人民广场"));
        print(map);
    }

    private static void print(Activity a) {
        System.out.println("== " + a.getClass().getSimpleName());
        for (String t : texts(a.getWindow().getDecorView())) {
            System.out.println("   " + t);
        }
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            System.out.println("   [dialog] " + texts(d.getWindow().getDecorView()));
        }
    }

    /** The texts (or hints of empty fields) of the shown text views under v, in layout order. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown()) {
            TextView t = (TextView) v;
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) {
                out.add(s.toString().replace('\n', ' '));
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
