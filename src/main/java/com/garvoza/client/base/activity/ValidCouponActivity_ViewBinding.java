/*
 * Stores a ValidCouponActivity's toolbar and coupon list, found in a root view, in its fields;
 * unbind nulls both and may run only once.
 */
package com.garvoza.client.base.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoza.client.base.R;

/**
 * Binds ValidCouponActivity's views by id; unbind undoes it.
 */
public class ValidCouponActivity_ViewBinding implements Unbinder {
  private ValidCouponActivity target;

  @UiThread
  public ValidCouponActivity_ViewBinding(ValidCouponActivity target) {
    // Uses the decor view as root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ValidCouponActivity_ViewBinding(final ValidCouponActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Throws IllegalStateException naming rvCoupon if the id is missing or the view is not a
    // RecyclerView.
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'rvCoupon'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ValidCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvCoupon = null;
  }
}
