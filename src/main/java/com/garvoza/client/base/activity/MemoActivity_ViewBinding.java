/*
 * Fills a MemoActivity's toolbar, text field and count label from a root view and sends taps on
 * the ensure view to its ensure method; unbind clears the fields and removes that listener.
 */
package com.garvoza.client.base.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoza.client.base.R;

/**
 * Binds MemoActivity's views by id and wires its clicks; unbind undoes it.
 */
public class MemoActivity_ViewBinding implements Unbinder {
  private MemoActivity target;

  /**
   * Held so unbind can remove the listener set on this view.
   */
  private View view_ensure;

  @UiThread
  public MemoActivity_ViewBinding(MemoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemoActivity_ViewBinding(final MemoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.destination_position, "field 'et'", EditText.class);
    // Each required lookup throws IllegalStateException naming the field if the id is absent or
    // the view's type does not match.
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'tv_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ensure, "method 'ensure'");
    view_ensure = view;
    // Debounced: a second tap that comes before the main thread re-enables clicks is ignored, so
    // one double tap does not call ensure twice.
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
    MemoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.et = null;
    target.tv_number = null;

    view_ensure.setOnClickListener(null);
    view_ensure = null;
  }
}
