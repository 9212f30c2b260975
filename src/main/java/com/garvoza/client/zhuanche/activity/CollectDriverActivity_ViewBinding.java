/*
 * Binds and unbinds three views of CollectDriverActivity. The constructors look each view up by
 * resource id in a source view, which defaults to the window's decor view. unbind nulls the fields
 * again.
 */
package com.garvoza.client.zhuanche.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoza.client.lib.widget.MultiStateView;
import com.garvoza.client.zhuanche.R;

public class CollectDriverActivity_ViewBinding implements Unbinder {
  private CollectDriverActivity target;

  @UiThread
  public CollectDriverActivity_ViewBinding(CollectDriverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectDriverActivity_ViewBinding(CollectDriverActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name goes into that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.about_us_img, "field 'stateView'", MultiStateView.class);
    target.rvCollect = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'rvCollect'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectDriverActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.stateView = null;
    target.rvCollect = null;
  }
}
