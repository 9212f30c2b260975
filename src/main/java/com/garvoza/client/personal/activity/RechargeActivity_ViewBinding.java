/*
 * Binds RechargeActivity's view fields by looking up their ids under a root view, and routes the
 * ensure button's clicks to recharge(). unbind() reverses both steps, so it must run once, after
 * the constructor. Until it runs, the button's listener holds the activity.
 */
package com.garvoza.client.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoza.client.personal.R;

public class RechargeActivity_ViewBinding implements Unbinder {
    private RechargeActivity target;

    /**
     * Holds the ensure button so unbind can detach the listener set in the constructor.
     */
    private View view2131755298;

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        // Each lookup fails with the given field description if the id is missing or the view has
        // the wrong type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.recharge_account, "field 'tvAccount'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.recharge_name, "field 'tvName'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.recharge_balance, "field 'tvBalance'", TextView.class);

        target.etMoney = Utils.findRequiredViewAsType(source, R.id.rc_et_money, "field 'etMoney'", EditText.class);

        target.rgMoney = Utils.findRequiredViewAsType(source, R.id.rg_money, "field 'rgMoney'", RadioGroup.class);
        target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
        target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
        target.rbWechat = Utils.findRequiredViewAsType(source, R.id.rb_wechat, "field 'rbWechat'", RadioButton.class);
        target.rbUnionpay = Utils.findRequiredViewAsType(source, R.id.rb_unionpay, "field 'rbUnionpay'", RadioButton.class);

        View view = Utils.findRequiredView(source, R.id.recharge_ensure, "method 'recharge'");
        view2131755298 = view;
        // The debouncing listener filters out rapid repeat taps, so one burst of taps calls
        // recharge() at most once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.recharge();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeActivity target = this.target;
        // A second unbind fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvAccount = null;
        target.tvName = null;
        target.tvBalance = null;
        target.etMoney = null;
        target.rgMoney = null;
        target.rgType = null;
        target.rbAlipay = null;
        target.rbWechat = null;
        target.rbUnionpay = null;

        // Detaching the listener drops the button's reference to the activity through the
        // anonymous listener.
        view2131755298.setOnClickListener(null);
        view2131755298 = null;
    }
}
