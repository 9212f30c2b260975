/*
 * Connects GasDetailActivity's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each required view by id and writes it into the activity's field. It also
 * attaches debounced listeners that forward clicks to navigator, moreEvaluate, showAll, hideAll
 * and oilPay. unbind reverses all of this, and may be called only once per binding.
 */
package com.garvoza.client.gasstation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoza.client.gasstation.R;
import com.garvoza.client.lib.mapapi.map.EMapView;
import com.garvoza.client.lib.widget.RatingBar;

public class GasDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to refuse a second call.
   */
  private GasDetailActivity target;

  /**
   * Each clickable view is kept so that unbind can remove its listener; the field names are used
   * as they stand.
   */
  private View view2131755194;
  private View view2131755199;
  private View view2131755207;
  private View view2131755195;
  private View view2131755206;

  @UiThread
  public GasDetailActivity_ViewBinding(GasDetailActivity target) {
    // Binds against the window's decor view, so every id is looked up in the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GasDetailActivity_ViewBinding(final GasDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if an id is absent or the view has a different
    // type; the quoted field name goes into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.stationName = Utils.findRequiredViewAsType(source, R.id.station_name, "field 'stationName'", TextView.class);
    target.tvPrivilege = Utils.findRequiredViewAsType(source, R.id.tv_privilege, "field 'tvPrivilege'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.starBar1 = Utils.findRequiredViewAsType(source, R.id.evaluation1, "field 'starBar1'", RatingBar.class);
    target.tvEvaluation1 = Utils.findRequiredViewAsType(source, R.id.tv_evaluation1, "field 'tvEvaluation1'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.lvEvaluation = Utils.findRequiredViewAsType(source, R.id.lv_evaluation, "field 'lvEvaluation'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.evaluation_time, "field 'tvTime'", TextView.class);
    target.starBar2 = Utils.findRequiredViewAsType(source, R.id.evaluation2, "field 'starBar2'", RatingBar.class);
    target.oilNo = Utils.findRequiredViewAsType(source, R.id.oil_no, "field 'oilNo'", TextView.class);
    target.oilPrice = Utils.findRequiredViewAsType(source, R.id.oil_price, "field 'oilPrice'", TextView.class);
    target.gasDiscount = Utils.findRequiredViewAsType(source, R.id.gas_discount, "field 'gasDiscount'", TextView.class);
    target.stationMap = Utils.findRequiredViewAsType(source, R.id.station_map, "field 'stationMap'", EMapView.class);
    target.rlView = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rlView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imv_navigator, "method 'navigator'");
    view2131755194 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so rapid taps do
    // not open duplicate dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigator();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_evaluate, "method 'moreEvaluate'");
    view2131755199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreEvaluate();
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_all, "method 'showAll'");
    view2131755207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout1, "method 'hideAll'");
    view2131755195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideAll();
      }
    });
    // The pay button only starts the location request; the navigation to payment happens in
    // locationResult.
    view = Utils.findRequiredView(source, R.id.pay_oil, "method 'oilPay'");
    view2131755206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oilPay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GasDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.stationName = null;
    target.tvPrivilege = null;
    target.tvDistance = null;
    target.starBar1 = null;
    target.tvEvaluation1 = null;
    target.head = null;
    target.name = null;
    target.lvEvaluation = null;
    target.tvTime = null;
    target.starBar2 = null;
    target.oilNo = null;
    target.oilPrice = null;
    target.gasDiscount = null;
    target.stationMap = null;
    target.rlView = null;

    // Removing each listener drops the anonymous class's reference to the activity, which the view
    // would otherwise keep alive.
    view2131755194.setOnClickListener(null);
    view2131755194 = null;
    view2131755199.setOnClickListener(null);
    view2131755199 = null;
    view2131755207.setOnClickListener(null);
    view2131755207 = null;
    view2131755195.setOnClickListener(null);
    view2131755195 = null;
    view2131755206.setOnClickListener(null);
    view2131755206 = null;
  }
}
