/*
 * Connects MapZC's annotated fields and click handlers to views inside a root view, and
 * disconnects them on unbind. The constructor looks up each required view by id and stores it in
 * the fragment's field. For the eight clickable views it installs a DebouncingOnClickListener that
 * calls the matching MapZC method, and it keeps those eight views in fields so unbind can detach
 * their listeners. unbind works once; a second call throws because target is already null.
 */
package com.garvoza.client.zhuanche.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoza.client.lib.widget.MultiStateView;
import com.garvoza.client.zhuanche.R;

public class MapZC_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses it to detect a second unbind.
   */
  private MapZC target;

  /**
   * Each view field below keeps one clicked view so unbind can remove its listener.
   */
  private View view2131755353;

  private View view2131755407;

  private View view2131755412;

  private View view2131755413;

  private View view2131755411;

  private View view2131755351;

  private View view2131755282;

  private View view2131755221;

  @UiThread
  public MapZC_ViewBinding(final MapZC target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, and it
    // uses the quoted description in the error message.
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_out_set_place, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_to_place, "field 'tvEnd'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    // rl_time is both the viewTime field and a click target, so it is looked up once and used for
    // both.
    view = Utils.findRequiredView(source, R.id.rl_time, "field 'viewTime' and method 'choiceTime'");
    target.viewTime = view;
    view2131755353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceTime();
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'tvTime'", TextView.class);
    target.rvCar = Utils.findRequiredViewAsType(source, R.id.rv_car, "field 'rvCar'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.coupon_txt, "field 'couponText' and method 'choiceCoupon'");
    // coupon_txt is looked up as a plain View for the listener, then cast for the TextView field.
    target.couponText = Utils.castView(view, R.id.coupon_txt, "field 'couponText'", TextView.class);
    view2131755407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceCoupon();
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'tvTotal'", TextView.class);
    target.priceState = Utils.findRequiredViewAsType(source, R.id.price_state, "field 'priceState'", MultiStateView.class);
    // The remaining targets are only bound to methods, so no fragment field is set for them.
    view = Utils.findRequiredView(source, R.id.to_start, "method 'choiceStart'");
    view2131755412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_end, "method 'choiceEnd'");
    view2131755413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceEnd();
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_location, "method 'location'");
    view2131755411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.location();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collect_out_set_place, "method 'toOutCollect'");
    view2131755351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOutCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collect_to_place, "method 'toEndCollect'");
    view2131755282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toEndCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.ensure, "method 'toZhuanChe'");
    view2131755221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toZhuanChe();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapZC target = this.target;
    // Clearing target first means any later unbind call fails here rather than detaching listeners
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled before the listeners are removed, so the fragment
    // keeps no views after unbind.
    target.tvStart = null;
    target.tvEnd = null;
    target.mTabLayout = null;
    target.viewTime = null;
    target.tvTime = null;
    target.rvCar = null;
    target.couponText = null;
    target.tvTotal = null;
    target.priceState = null;

    // Removing each listener drops its reference to the fragment held by the anonymous click
    // handler.
    view2131755353.setOnClickListener(null);
    view2131755353 = null;
    view2131755407.setOnClickListener(null);
    view2131755407 = null;
    view2131755412.setOnClickListener(null);
    view2131755412 = null;
    view2131755413.setOnClickListener(null);
    view2131755413 = null;
    view2131755411.setOnClickListener(null);
    view2131755411 = null;
    view2131755351.setOnClickListener(null);
    view2131755351 = null;
    view2131755282.setOnClickListener(null);
    view2131755282 = null;
    view2131755221.setOnClickListener(null);
    view2131755221 = null;
  }
}
