/*
 * Butter Knife view binding for FeeDetailActivity. The constructor looks up each required view
 * under the source root and assigns it to the matching field of the target. It also wires the exit
 * view's click to target.exit() through a debouncing listener. unbind() clears every field and the
 * listener, and it may run only once per binding.
 */
package com.garvoza.client.base.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoza.client.base.R;

public class FeeDetailActivity_ViewBinding implements Unbinder {
  private FeeDetailActivity target;

  /**
   * Holds the exit view so unbind can detach its click listener.
   */
  private View view2131755177;

  @UiThread
  public FeeDetailActivity_ViewBinding(FeeDetailActivity target) {
    // Uses the activity window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeeDetailActivity_ViewBinding(final FeeDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the view id is missing or
    // is not a TextView.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'tvTotal'", TextView.class);
    target.tvStartFee = Utils.findRequiredViewAsType(source, R.id.start_fee, "field 'tvStartFee'", TextView.class);
    target.mileageText = Utils.findRequiredViewAsType(source, R.id.mileage_text, "field 'mileageText'", TextView.class);
    target.tvMileageFee = Utils.findRequiredViewAsType(source, R.id.mileage_fee, "field 'tvMileageFee'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
    target.tvTimeFee = Utils.findRequiredViewAsType(source, R.id.time_fee, "field 'tvTimeFee'", TextView.class);
    target.tvFeeExplain = Utils.findRequiredViewAsType(source, R.id.fee_explain, "field 'tvFeeExplain'", TextView.class);
    target.otherView1 = Utils.findRequiredView(source, R.id.other_view1, "field 'otherView1'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exit, "method 'exit'");
    view2131755177 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so exit() is not
    // triggered repeatedly by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeeDetailActivity target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotal = null;
    target.tvStartFee = null;
    target.mileageText = null;
    target.tvMileageFee = null;
    target.timeText = null;
    target.tvTimeFee = null;
    target.tvFeeExplain = null;
    target.otherView1 = null;
    target.tvTitle = null;
    target.tvNum = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // listener.
    view2131755177.setOnClickListener(null);
    view2131755177 = null;
  }
}
