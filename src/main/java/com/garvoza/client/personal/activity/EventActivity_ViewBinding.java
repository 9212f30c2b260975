/*
 * Assigns EventActivity's toolbar and event RecyclerView from the inflated layout, then nulls both
 * on unbind. Each id must be present, or construction throws. A second unbind throws because the
 * target is already null.
 */
package com.garvoza.client.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoza.client.personal.R;

/**
 * Binds EventActivity's toolbar and event list.
 */
public class EventActivity_ViewBinding implements Unbinder {
  private EventActivity target;

  @UiThread
  public EventActivity_ViewBinding(EventActivity target) {
    // The single-argument form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventActivity_ViewBinding(final EventActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_event, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so they must not be touched once unbound.
    target.toolbar = null;
    target.recyclerView = null;
  }
}
