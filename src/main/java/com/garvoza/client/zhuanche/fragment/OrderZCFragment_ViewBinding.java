/*
 * Binds OrderZCFragment's state view, pull-to-refresh layout and paged list to the views in a
 * given layout, and clears them again when unbind is called.
 */
package com.garvoza.client.zhuanche.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoza.client.lib.widget.MultiStateView;
import com.garvoza.client.lib.widget.more.MoreRecyclerView;
import com.garvoza.client.zhuanche.R;

public class OrderZCFragment_ViewBinding implements Unbinder {
  private OrderZCFragment target;

  @UiThread
  public OrderZCFragment_ViewBinding(OrderZCFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must hold
    // all three views.
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", MultiStateView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.more, "field 'recyclerView'", MoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderZCFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling the fields of a
    // fragment already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
