/*
 * Finds the toolbar, reason group and cancel text field of a CancelOrderActivity and sends taps on
 * the OK button to its cancel method; unbind clears those fields and removes the listener. With
 * the decor-view constructor, binding must follow setContentView.
 */
package com.garvoza.client.base.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoza.client.base.R;

/**
 * Binds CancelOrderActivity's views by id and wires its clicks; unbind undoes it.
 */
public class CancelOrderActivity_ViewBinding implements Unbinder {
  private CancelOrderActivity target;

  /**
   * Kept only so unbind can detach the click listener set on it.
   */
  private View view_btn_ok;

  @UiThread
  public CancelOrderActivity_ViewBinding(CancelOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelOrderActivity_ViewBinding(final CancelOrderActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rgReason = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'rgReason'", RadioGroup.class);
    target.etCancel = Utils.findRequiredViewAsType(source, R.id.ad_line1, "field 'etCancel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'cancel'");
    view_btn_ok = view;
    // DebouncingOnClickListener drops a tap that arrives before the main thread re-enables clicks,
    // so a quick double tap calls cancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelOrderActivity target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rgReason = null;
    target.etCancel = null;

    view_btn_ok.setOnClickListener(null);
    view_btn_ok = null;
  }
}
