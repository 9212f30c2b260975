/*
 * Binds MapActivity's views and clicks. The constructor looks up the required views under a root
 * view, writes typed references into the activity's fields, and wires three views to debounced
 * listeners that call toMessage, toPerson and toEventCenter. Those three views are also held here
 * so that unbind can detach their listeners after clearing the activity's fields.
 */
package com.garvoza.client.base.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoza.client.base.R;
import com.garvoza.client.lib.mapapi.map.EMapView;
import com.garvoza.client.lib.widget.MarqueeTextView;
import com.garvoza.client.lib.widget.MultiStateView;

public class MapActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and used to reject a repeated unbind.
   */
  private MapActivity target;

  private View view2131755199;

  private View view2131755196;

  private View view2131755197;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    // Uses the activity window's decor view as the search root when no root view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    target.topTab = Utils.findRequiredViewAsType(source, R.id.top_tab, "field 'topTab'", TabLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", EMapView.class);
    target.centerPointer = Utils.findRequiredViewAsType(source, R.id.center_pointer, "field 'centerPointer'", ImageView.class);
    target.driverInfo = Utils.findRequiredViewAsType(source, R.id.driver_info, "field 'driverInfo'", MultiStateView.class);
    target.driverNumber = Utils.findRequiredViewAsType(source, R.id.info_number, "field 'driverNumber'", TextView.class);
    target.serviceTip = Utils.findRequiredViewAsType(source, R.id.service_here, "field 'serviceTip'", TextView.class);
    target.rootView = Utils.findRequiredView(source, R.id.activity_main, "field 'rootView'");
    // The message view is both stored as a MarqueeTextView field and used as the click target for
    // toMessage, so one lookup feeds both.
    view = Utils.findRequiredView(source, R.id.message, "field 'marqueeTextView' and method 'toMessage'");
    target.marqueeTextView = Utils.castView(view, R.id.message, "field 'marqueeTextView'", MarqueeTextView.class);
    view2131755199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMessage();
      }
    });
    // Bound only for the click, so the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.btn_user, "method 'toPerson'");
    view2131755196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPerson();
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_event, "method 'toEventCenter'");
    view2131755197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toEventCenter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    // Throws if the bindings were already cleared, so unbind cannot run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTab = null;
    target.mMapView = null;
    target.centerPointer = null;
    target.driverInfo = null;
    target.driverNumber = null;
    target.serviceTip = null;
    target.rootView = null;
    target.marqueeTextView = null;

    // Each listener is cleared before its reference is dropped, so the view no longer calls back
    // into the activity.
    view2131755199.setOnClickListener(null);
    view2131755199 = null;
    view2131755196.setOnClickListener(null);
    view2131755196 = null;
    view2131755197.setOnClickListener(null);
    view2131755197 = null;
  }
}
