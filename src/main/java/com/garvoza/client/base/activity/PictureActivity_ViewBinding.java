/*
 * Binds a PictureActivity's pager field from a root view, and unbind clears it again; a second
 * unbind throws.
 */
package com.garvoza.client.base.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoza.client.base.R;
import com.garvoza.client.lib.widget.photoview.HackyViewPager;

/**
 * Binds PictureActivity's views by id; unbind undoes it.
 */
public class PictureActivity_ViewBinding implements Unbinder {
  private PictureActivity target;

  @UiThread
  public PictureActivity_ViewBinding(PictureActivity target) {
    // Takes the window's decor view as root, so call it only after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureActivity_ViewBinding(final PictureActivity target, View source) {
    this.target = target;

    // Fails with IllegalStateException naming viewPager if the id is absent or the view is not a
    // HackyViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.mileage_fee, "field 'viewPager'", HackyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
