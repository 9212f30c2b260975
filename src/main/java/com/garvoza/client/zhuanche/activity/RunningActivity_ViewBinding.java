/*
 * Finds each view RunningActivity needs by id in a source view, assigns it to the activity's
 * fields, and attaches debounced click listeners that call toggle, topMore and callDriverPhone.
 * The three clickable views are kept in fields so that unbind can detach their listeners. unbind
 * also nulls the activity's view fields and the stored target.
 */
package com.garvoza.client.zhuanche.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoza.client.lib.mapapi.map.EMapView;
import com.garvoza.client.lib.widget.CircleImageView;
import com.garvoza.client.zhuanche.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class RunningActivity_ViewBinding implements Unbinder {
  private RunningActivity target;

  private View view2131755387;

  private View view2131755384;

  private View view2131755426;

  @UiThread
  public RunningActivity_ViewBinding(RunningActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RunningActivity_ViewBinding(final RunningActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.expandLayout = Utils.findRequiredViewAsType(source, R.id.expand_sub, "field 'expandLayout'", ExpandableLayout.class);
    // The toggle view is both stored in viewToggle and given a click handler, so its description
    // names both the field and the method.
    view = Utils.findRequiredView(source, R.id.view_toggle, "field 'viewToggle' and method 'toggle'");
    target.viewToggle = view;
    view2131755387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggle();
      }
    });
    target.rootView = Utils.findRequiredView(source, R.id.activity_running, "field 'rootView'");
    target.driverHead = Utils.findRequiredViewAsType(source, R.id.driver_photo, "field 'driverHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
    target.tvCarTName = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'tvCarTName'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.car_no, "field 'tvCarNo'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'tvOrderType'", TextView.class);
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tvType2'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start_place, "field 'tvStart'", TextView.class);
    target.tvTo = Utils.findRequiredViewAsType(source, R.id.tv_to_place, "field 'tvTo'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", EMapView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_more, "field 'more' and method 'topMore'");
    target.more = view;
    view2131755384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topMore();
      }
    });
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // driver_phone gets only a click handler and no activity field, so it is kept only in
    // view2131755426 for unbind.
    view = Utils.findRequiredView(source, R.id.driver_phone, "method 'callDriverPhone'");
    view2131755426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callDriverPhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RunningActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.expandLayout = null;
    target.viewToggle = null;
    target.rootView = null;
    target.driverHead = null;
    target.tvName = null;
    target.tvCarTName = null;
    target.tvCarNo = null;
    target.tvOrderType = null;
    target.tvType2 = null;
    target.tvTime = null;
    target.tvStart = null;
    target.tvTo = null;
    target.mMapView = null;
    target.more = null;
    target.tvState = null;

    view2131755387.setOnClickListener(null);
    view2131755387 = null;
    view2131755384.setOnClickListener(null);
    view2131755384 = null;
    view2131755426.setOnClickListener(null);
    view2131755426 = null;
  }
}
