/*
 * Binds a UsualSiteActivity's toolbar, state view and place list from a root view and routes taps
 * on the time_money view to its addSite method; unbind clears the fields and that listener.
 */
package com.garvoza.client.base.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoza.client.base.R;
import com.garvoza.client.lib.widget.MultiStateView;

/**
 * Binds UsualSiteActivity's views by id and wires its clicks; unbind undoes it.
 */
public class UsualSiteActivity_ViewBinding implements Unbinder {
  private UsualSiteActivity target;

  /**
   * The view whose click listener unbind must remove.
   */
  private View view_time_money;

  @UiThread
  public UsualSiteActivity_ViewBinding(UsualSiteActivity target) {
    // Binds against the window's decor view, which holds the content only once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsualSiteActivity_ViewBinding(final UsualSiteActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.about_us_img, "field 'stateView'", MultiStateView.class);
    target.rvSite = Utils.findRequiredViewAsType(source, R.id.time_fee, "field 'rvSite'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.time_money, "method 'addSite'");
    view_time_money = view;
    // The debouncing listener ignores a tap that comes before clicks are re-enabled on the main
    // thread, so a double tap runs addSite once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSite();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UsualSiteActivity target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.stateView = null;
    target.rvSite = null;

    view_time_money.setOnClickListener(null);
    view_time_money = null;
  }
}
