/*
 * Binds SetUpActivity's three view fields and attaches click listeners to nine views under a root
 * view. Each listener calls one of the activity's annotated handlers. Every clicked view is kept
 * in its own field so unbind() can detach exactly those listeners and null the activity's fields.
 * The constructor must run before unbind(), and unbind() may run only once.
 */
package com.garvoza.client.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoza.client.personal.R;

public class SetUpActivity_ViewBinding implements Unbinder {
    private SetUpActivity target;

    /**
     * One field per click target. Each is assigned in the constructor and cleared in unbind, and
     * the two must stay paired when targets are added or removed.
     */
    private View view2131755308;
    private View view2131755301;
    private View view2131755304;
    private View view2131755300;
    private View view2131755306;
    private View view2131755307;
    private View view2131755303;
    private View view2131755302;
    private View view2131755305;

    @UiThread
    public SetUpActivity_ViewBinding(SetUpActivity target) {
        // Uses the decor view as the root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetUpActivity_ViewBinding(final SetUpActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);

        // Bound as a plain View, unlike the typed lookups above, because the activity only needs
        // it as a message anchor.
        target.rootView = Utils.findRequiredView(source, R.id.activity_set_up, "field 'rootView'");

        // One local variable is reused for every lookup. Each field must be assigned before the
        // next lookup overwrites it, or unbind would miss that listener.
        View view = Utils.findRequiredView(source, R.id.btn_login_out, "method 'loginOut'");
        view2131755308 = view;
        // Debouncing filters out rapid repeat taps, so a burst of taps opens the confirmation
        // dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginOut();
            }
        });
        // This and the following blocks repeat the same steps: look up a required view, store it,
        // and route its click to one handler.
        view = Utils.findRequiredView(source, R.id.invite, "method 'inviteFriend'");
        view2131755301 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.inviteFriend();
            }
        });
        view = Utils.findRequiredView(source, R.id.set_agreement, "method 'toAgreement'");
        view2131755304 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toAgreement();
            }
        });
        view = Utils.findRequiredView(source, R.id.set_price, "method 'toPrice'");
        view2131755300 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toPrice();
            }
        });
        view = Utils.findRequiredView(source, R.id.p_language, "method 'toLanguage'");
        view2131755306 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toLanguage();
            }
        });
        // A debounced tap here starts a single update check rather than several.
        view = Utils.findRequiredView(source, R.id.tv_update, "method 'checkUpdate'");
        view2131755307 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkUpdate();
            }
        });
        view = Utils.findRequiredView(source, R.id.about_us, "method 'aboutUs'");
        view2131755303 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.aboutUs();
            }
        });
        view = Utils.findRequiredView(source, R.id.suggestion, "method 'toSuggestion'");
        view2131755302 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSuggestion();
            }
        });
        // The hotline view's click leads to the permission request in callPhone.
        view = Utils.findRequiredView(source, R.id.tv_hot_line, "method 'callPhone'");
        view2131755305 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.callPhone();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetUpActivity target = this.target;
        // A second call fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvPhone = null;

        // The activity's fields are cleared before the listeners below, but the order between the
        // two groups does not matter.
        target.rootView = null;

        // Each listener is removed from its view before the field is nulled, so the views stop
        // referencing the activity.
        view2131755308.setOnClickListener(null);
        view2131755308 = null;
        view2131755301.setOnClickListener(null);
        view2131755301 = null;
        view2131755304.setOnClickListener(null);
        view2131755304 = null;
        view2131755300.setOnClickListener(null);
        view2131755300 = null;
        view2131755306.setOnClickListener(null);
        view2131755306 = null;
        view2131755307.setOnClickListener(null);
        view2131755307 = null;
        view2131755303.setOnClickListener(null);
        view2131755303 = null;
        view2131755302.setOnClickListener(null);
        view2131755302 = null;
        view2131755305.setOnClickListener(null);
        view2131755305 = null;
    }
}
