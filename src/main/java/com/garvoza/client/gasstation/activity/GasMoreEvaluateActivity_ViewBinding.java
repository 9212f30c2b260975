/*
 * Fills GasMoreEvaluateActivity's toolbar, state view, refresh layout and list fields from a
 * source view, and nulls them in unbind(). The one-argument constructor looks them up under the
 * activity's decor view, so the content view must already be set. Each lookup throws if its id is
 * missing or the view is of another type.
 */
package com.garvoza.client.gasstation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoza.client.gasstation.R;
import com.garvoza.client.lib.widget.MultiStateView;
import com.garvoza.client.lib.widget.more.MoreRecyclerView;

/**
 * Binds GasMoreEvaluateActivity's toolbar and paged list views.
 */
public class GasMoreEvaluateActivity_ViewBinding implements Unbinder {
  private GasMoreEvaluateActivity target;

  @UiThread
  public GasMoreEvaluateActivity_ViewBinding(GasMoreEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GasMoreEvaluateActivity_ViewBinding(GasMoreEvaluateActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.recharge_detail, "field 'stateView'", MultiStateView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fee_explain, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.exit, "field 'recyclerView'", MoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GasMoreEvaluateActivity target = this.target;
    // Only one unbind() per binding is allowed; target is nulled before the fields, so a repeated
    // call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.stateView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
