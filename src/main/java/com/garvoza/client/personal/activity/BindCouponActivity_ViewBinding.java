/*
 * Binds BindCouponActivity's toolbar and two input fields and routes taps on the bind button to
 * the activity's bind method. The button is kept in a field of the binder so unbind can remove its
 * listener. In unbind the target check comes first, then the fields are cleared, then the listener
 * is removed.
 */
package com.garvoza.client.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoza.client.personal.R;

/**
 * Binds BindCouponActivity's fields and the bind button.
 */
public class BindCouponActivity_ViewBinding implements Unbinder {
  private BindCouponActivity target;

  /**
   * Held only so unbind can detach the click listener installed here.
   */
  private View bindView;

  @UiThread
  public BindCouponActivity_ViewBinding(BindCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCouponActivity_ViewBinding(final BindCouponActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.coupon_code, "field 'etCode'", EditText.class);
    target.etKey = Utils.findRequiredViewAsType(source, R.id.coupon_key, "field 'etKey'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.coupon_bind, "method 'bind'");
    bindView = view;
    // ButterKnife's debouncing listener ignores further taps until the main thread has handled a
    // posted reset, so a rapid double tap reaches bind once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bind();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etCode = null;
    target.etKey = null;

    // Detaching the listener cuts the click path from the button into the activity.
    bindView.setOnClickListener(null);
    bindView = null;
  }
}
