/*
 * Binds GasPayWarnActivity's toolbar and station-name field, and routes taps on the ensure_pay and
 * re_pay views to ensurePay and rePay. The root view is the window's decor view unless one is
 * passed in. unbind clears both fields, detaches the two listeners, and throws if it is called a
 * second time.
 */
package com.garvoza.client.gasstation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoza.client.gasstation.R;

public class GasPayWarnActivity_ViewBinding implements Unbinder {
  private GasPayWarnActivity target;

  /**
   * These views are kept only so that unbind can remove their listeners.
   */
  private View ensurePayView;
  private View rePayView;

  @UiThread
  public GasPayWarnActivity_ViewBinding(GasPayWarnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GasPayWarnActivity_ViewBinding(final GasPayWarnActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_station_name, "field 'name'", TextView.class);
    // Neither id has a field, so the untyped view serves only as a click target.
    View view = Utils.findRequiredView(source, R.id.ensure_pay, "method 'ensurePay'");
    ensurePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ensurePay();
      }
    });
    view = Utils.findRequiredView(source, R.id.re_pay, "method 'rePay'");
    rePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rePay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GasPayWarnActivity target = this.target;
    // target is nulled first, so a repeat call fails here instead of touching listeners that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.name = null;

    ensurePayView.setOnClickListener(null);
    ensurePayView = null;
    rePayView.setOnClickListener(null);
    rePayView = null;
  }
}
