/*
 * Binds CouponsActivity's toolbar, state view, refresh layout and recycler fields by view id. It
 * also wires the add button to addCoupon through a debouncing click listener. unbind nulls these
 * fields and removes the click listener, and it may be called only once: a second call throws
 * IllegalStateException because target is already null.
 */
package com.garvoza.client.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoza.client.lib.widget.MultiStateView;
import com.garvoza.client.lib.widget.more.MoreRecyclerView;
import com.garvoza.client.personal.R;

public class CouponsActivity_ViewBinding implements Unbinder {
  private CouponsActivity target;

  private View toolbarAddView;

  @UiThread
  public CouponsActivity_ViewBinding(CouponsActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponsActivity_ViewBinding(final CouponsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", MultiStateView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.more, "field 'recyclerView'", MoreRecyclerView.class);
    View view;
    // The add button view is kept so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.toolbar_add, "method 'addCoupon'");
    toolbarAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCoupon();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsActivity target = this.target;
    // target is set to null right after this check, so the check catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.stateView = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    toolbarAddView.setOnClickListener(null);
    toolbarAddView = null;
  }
}
