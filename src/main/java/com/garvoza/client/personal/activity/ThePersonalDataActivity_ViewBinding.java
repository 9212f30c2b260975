/*
 * Connects ThePersonalDataActivity's annotated fields and click methods to the views of its
 * layout. The constructor looks up each required view under a root view, stores it in the
 * activity's field, and puts a debouncing click listener on the five clickable views that forwards
 * to choicePic, toName, toCarNum, toContacts or toDestination. Those clickable views are also kept
 * here so unbind can later remove their listeners and clear the activity's fields. unbind works
 * once per binding; a second call throws.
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

import com.garvoza.client.lib.widget.CircleImageView;
import com.garvoza.client.personal.R;

public class ThePersonalDataActivity_ViewBinding implements Unbinder {
    private ThePersonalDataActivity target;

    /**
     * One field per click handler, keeping the clicked view so unbind can detach its listener; the
     * numbers are used only as names.
     */
    private View view2131755321;
    private View view2131755322;
    private View view2131755324;
    private View view2131755326;
    private View view2131755328;

    @UiThread
    public ThePersonalDataActivity_ViewBinding(ThePersonalDataActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThePersonalDataActivity_ViewBinding(final ThePersonalDataActivity target, View source) {
        this.target = target;

        View view;
        // Fails with the given description if the id is missing or the view is of another type, so
        // a layout change that drops a view breaks here rather than later.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // imv_head is both a field and a click target, so it is found once, cast for the field,
        // and then given the choicePic listener.
        view = Utils.findRequiredView(source, R.id.imv_head, "field 'headImv' and method 'choicePic'");
        target.headImv = Utils.castView(view, R.id.imv_head, "field 'headImv'", CircleImageView.class);
        view2131755321 = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not
        // open the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choicePic();
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.pd_name, "field 'tvName'", TextView.class);
        target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.pd_car_number, "field 'tvCarNumber'", TextView.class);
        target.tvContacts = Utils.findRequiredViewAsType(source, R.id.pd_contacts, "field 'tvContacts'", TextView.class);
        target.tvDestination = Utils.findRequiredViewAsType(source, R.id.pd_destination, "field 'tvDestination'", TextView.class);
        // The four pd_tv rows are click targets only; no activity field holds them.
        view = Utils.findRequiredView(source, R.id.pd_tv1, "method 'toName'");
        view2131755322 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toName();
            }
        });
        view = Utils.findRequiredView(source, R.id.pd_tv2, "method 'toCarNum'");
        view2131755324 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toCarNum();
            }
        });
        view = Utils.findRequiredView(source, R.id.pd_tv3, "method 'toContacts'");
        view2131755326 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toContacts();
            }
        });
        view = Utils.findRequiredView(source, R.id.pd_tv4, "method 'toDestination'");
        view2131755328 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toDestination();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ThePersonalDataActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later unbind call fails the null check above.
        this.target = null;

        target.toolbar = null;
        target.headImv = null;
        target.tvName = null;
        target.tvCarNumber = null;
        target.tvContacts = null;
        target.tvDestination = null;

        // The anonymous listeners capture the activity, so they are removed to stop the views from
        // keeping it reachable.
        view2131755321.setOnClickListener(null);
        view2131755321 = null;
        view2131755322.setOnClickListener(null);
        view2131755322 = null;
        view2131755324.setOnClickListener(null);
        view2131755324 = null;
        view2131755326.setOnClickListener(null);
        view2131755326 = null;
        view2131755328.setOnClickListener(null);
        view2131755328 = null;
    }
}
