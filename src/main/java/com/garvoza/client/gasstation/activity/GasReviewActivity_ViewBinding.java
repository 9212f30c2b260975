/*
 * Fills GasReviewActivity's toolbar, station name, amount, rating bar and remark fields from a
 * source view, and nulls them again in unbind(). With the one-argument constructor the lookup runs
 * over the activity's decor view, so the layout must be set first.
 */
package com.garvoza.client.gasstation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoza.client.gasstation.R;
import com.garvoza.client.lib.widget.RatingBar;

/**
 * Binds GasReviewActivity's views.
 */
public class GasReviewActivity_ViewBinding implements Unbinder {
  private GasReviewActivity target;

  @UiThread
  public GasReviewActivity_ViewBinding(GasReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GasReviewActivity_ViewBinding(GasReviewActivity target, View source) {
    // Held so unbind() can clear the same activity's fields; it is the binding's only state.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.stationName = Utils.findRequiredViewAsType(source, R.id.mileage_fee, "field 'stationName'", TextView.class);
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'payMoney'", TextView.class);
    // A missing id, or a view that is not a RatingBar, makes this throw at bind time.
    target.starBar = Utils.findRequiredViewAsType(source, R.id.head, "field 'starBar'", RatingBar.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GasReviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.stationName = null;
    target.payMoney = null;
    target.starBar = null;
    target.tvRemark = null;
  }
}
