/*
 * Binds GasEvaluateActivity's view fields from a source view and hooks the ok button to ensure();
 * unbind() undoes both. The one-argument constructor searches the activity's decor view, so it
 * must run after the content view is set. Each required lookup throws if its id is missing or the
 * view is of another type.
 */
package com.garvoza.client.gasstation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoza.client.gasstation.R;
import com.garvoza.client.lib.widget.RatingBar;

/**
 * Binds GasEvaluateActivity's views and routes ok_btn to ensure().
 */
public class GasEvaluateActivity_ViewBinding implements Unbinder {
  private GasEvaluateActivity target;

  /**
   * Kept so unbind() can clear the button's listener.
   */
  private View okBtnView;

  @UiThread
  public GasEvaluateActivity_ViewBinding(GasEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GasEvaluateActivity_ViewBinding(final GasEvaluateActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.stationName = Utils.findRequiredViewAsType(source, R.id.mileage_fee, "field 'stationName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'tvMoney'", TextView.class);
    target.starBar = Utils.findRequiredViewAsType(source, R.id.time_fee, "field 'starBar'", RatingBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.other_view1, "field 'etContent'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.ok_btn, "method 'ensure'");
    okBtnView = view;
    // The debouncing listener ignores further clicks until the next frame, so a quick double tap
    // calls ensure() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ensure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GasEvaluateActivity target = this.target;
    // target is nulled first, so a second unbind() throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.stationName = null;
    target.tvMoney = null;
    target.starBar = null;
    target.etContent = null;

    // Removing the listener drops the button's path back to the activity through ensure().
    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
