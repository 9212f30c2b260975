/*
 * Looks up four views of an AddAddressActivity in a root view and writes them into its fields;
 * unbind sets those fields back to null. The one-argument constructor uses the window's decor view
 * as that root, so the activity's content view must be set first.
 */
package com.garvoza.client.base.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoza.client.base.R;
import com.garvoza.client.lib.widget.MultiStateView;

/**
 * Binds AddAddressActivity's views by id; unbind undoes it.
 */
public class AddAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here means the bindings are already
   * cleared.
   */
  private AddAddressActivity target;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Each required lookup throws IllegalStateException naming the field when the id is missing
    // from the layout or the view is of another type.
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.about_us_activity, "field 'etAddress'", EditText.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.about_us_img, "field 'stateView'", MultiStateView.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.tv_web, "field 'rvView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etAddress = null;
    target.stateView = null;
    target.rvView = null;
  }
}
