/*
 * Connects OrderEstimateActivity's fields to the views in its layout and routes clicks on the
 * upload button to uploadReview. The constructor looks up each view by id in a source view and
 * assigns it to the activity. unbind reverses this, after which the binding cannot be used again.
 */
package com.garvoza.client.paotui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoza.client.lib.widget.RatingBar;
import com.garvoza.client.paotui.R;

public class OrderEstimateActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it; a null here marks a binding that has already been
   * cleared.
   */
  private OrderEstimateActivity target;

  /**
   * Kept so that unbind can detach the click listener from the upload button.
   */
  private View view2131755232;

  @UiThread
  public OrderEstimateActivity_ViewBinding(OrderEstimateActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderEstimateActivity_ViewBinding(final OrderEstimateActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type, and the quoted text
    // names the field in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating, "field 'ratingBar'", RatingBar.class);
    target.tvReview = Utils.findRequiredViewAsType(source, R.id.txt_review, "field 'tvReview'", TextView.class);
    target.driverPhoto = Utils.findRequiredViewAsType(source, R.id.driver_photo, "field 'driverPhoto'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
    target.driverInfo = Utils.findRequiredViewAsType(source, R.id.driver_info, "field 'driverInfo'", TextView.class);
    target.carNumber = Utils.findRequiredViewAsType(source, R.id.car_number, "field 'carNumber'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_review, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.upload_review, "method 'uploadReview'");
    view2131755232 = view;
    // The debouncing listener drops a click that follows another too quickly, so one tap sends one
    // review.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadReview();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderEstimateActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ratingBar = null;
    target.tvReview = null;
    target.driverPhoto = null;
    target.tvName = null;
    target.driverInfo = null;
    target.carNumber = null;
    target.editText = null;

    // Removing the listener stops the button from keeping a reference to the activity through the
    // anonymous class.
    view2131755232.setOnClickListener(null);
    view2131755232 = null;
  }
}
