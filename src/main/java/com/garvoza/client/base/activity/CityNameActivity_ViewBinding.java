/*
 * Looks up the city list, letter index, search box and centre label of a CityNameActivity in a
 * root view and writes them into its fields; unbind sets them back to null. No click handlers are
 * wired here.
 */
package com.garvoza.client.base.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoza.client.base.R;
import com.garvoza.client.lib.widget.LetterIndexView;

/**
 * Binds CityNameActivity's views by id; unbind undoes it.
 */
public class CityNameActivity_ViewBinding implements Unbinder {
  private CityNameActivity target;

  @UiThread
  public CityNameActivity_ViewBinding(CityNameActivity target) {
    // Uses the window's decor view as root, so the activity's layout has to be in place before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityNameActivity_ViewBinding(final CityNameActivity target, View source) {
    this.target = target;

    target.rvCity = Utils.findRequiredViewAsType(source, R.id.ad_line5, "field 'rvCity'", RecyclerView.class);
    target.indexView = Utils.findRequiredViewAsType(source, R.id.ad_tv6, "field 'indexView'", LetterIndexView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.ad_balance, "field 'etSearch'", EditText.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.ad_remark, "field 'tvCenter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityNameActivity target = this.target;
    // Guards against a double unbind: target is null once the first call has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCity = null;
    target.indexView = null;
    target.etSearch = null;
    target.tvCenter = null;
  }
}
