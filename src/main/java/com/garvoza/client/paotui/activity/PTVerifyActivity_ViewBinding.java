/*
 * Connects PTVerifyActivity to its layout. The constructor finds each required view in the source
 * view and assigns it to the activity's field. Clickable views get a DebouncingOnClickListener
 * that forwards to the matching activity method, and they are also kept in private fields so
 * unbind can detach them. unbind works once: it drops the target, nulls every bound activity field
 * and removes each listener. A second call throws IllegalStateException.
 */
package com.garvoza.client.paotui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoza.client.lib.widget.MultiStateView;
import com.garvoza.client.paotui.R;

public class PTVerifyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private PTVerifyActivity target;

  /**
   * These fields hold the clickable views only so unbind can remove their listeners.
   */
  private View view2131755370;

  private View view2131755372;

  private View view2131755365;

  private View view2131755221;

  private View view2131755375;

  private View view2131755374;

  private View view2131755354;

  private View view2131755366;

  private View view2131755357;

  private View view2131755361;

  @UiThread
  public PTVerifyActivity_ViewBinding(PTVerifyActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set for the
    // lookups to find its views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PTVerifyActivity_ViewBinding(final PTVerifyActivity target, View source) {
    this.target = target;

    View view;
    // Lookup fails with an error naming this field if the view is missing or has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    // A view that is both a field and a click target is looked up once and used for both.
    view = Utils.findRequiredView(source, R.id.imv_left, "field 'viewLeft' and method 'toLeft'");
    target.viewLeft = view;
    view2131755370 = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_right, "field 'viewRight' and method 'toRight'");
    target.viewRight = view;
    view2131755372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRight();
      }
    });
    target.tvNeed = Utils.findRequiredViewAsType(source, R.id.tv_need, "field 'tvNeed'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.start_place, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.end_place, "field 'tvEnd'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.pt_photo_rv, "field 'rvPhoto'", RecyclerView.class);
    target.hintTakePhoto = Utils.findRequiredViewAsType(source, R.id.hint_take_photo, "field 'hintTakePhoto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_switch, "field 'imvSwitch' and method 'switchSite'");
    target.imvSwitch = view;
    view2131755365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchSite();
      }
    });
    target.tvStartHint = Utils.findRequiredViewAsType(source, R.id.start_hint, "field 'tvStartHint'", TextView.class);
    target.tvEndHint = Utils.findRequiredViewAsType(source, R.id.end_hint, "field 'tvEndHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ensure, "field 'btnEnsure' and method 'createOrder'");
    // The view found for the click binding is cast and checked as a Button for the field.
    target.btnEnsure = Utils.castView(view, R.id.ensure, "field 'btnEnsure'", Button.class);
    view2131755221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createOrder();
      }
    });
    target.priceState = Utils.findRequiredViewAsType(source, R.id.price_state, "field 'priceState'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.coupon_txt, "field 'tvCoupon' and method 'choiceCoupon'");
    target.tvCoupon = Utils.castView(view, R.id.coupon_txt, "field 'tvCoupon'", TextView.class);
    view2131755375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceCoupon();
      }
    });
    target.tvEstimate = Utils.findRequiredViewAsType(source, R.id.estimate_price, "field 'tvEstimate'", TextView.class);
    // Click-only bindings are not stored on the activity, only in this class for unbinding.
    view = Utils.findRequiredView(source, R.id.imv_wenhao, "method 'lookFee'");
    view2131755374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookFee();
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_need, "method 'toNeed'");
    view2131755354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNeed();
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_view, "method 'choicePhoto'");
    view2131755366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choicePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start, "method 'choiceStart'");
    view2131755357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_end, "method 'choiceEnd'");
    view2131755361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceEnd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PTVerifyActivity target = this.target;
    // Guards against a second unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.toolbar = null;
    target.mTabLayout = null;
    target.viewLeft = null;
    target.viewRight = null;
    target.tvNeed = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.rvPhoto = null;
    target.hintTakePhoto = null;
    target.imvSwitch = null;
    target.tvStartHint = null;
    target.tvEndHint = null;
    target.btnEnsure = null;
    target.priceState = null;
    target.tvCoupon = null;
    target.tvEstimate = null;

    // Each listener is detached so the views stop calling back into the activity.
    view2131755370.setOnClickListener(null);
    view2131755370 = null;
    view2131755372.setOnClickListener(null);
    view2131755372 = null;
    view2131755365.setOnClickListener(null);
    view2131755365 = null;
    view2131755221.setOnClickListener(null);
    view2131755221 = null;
    view2131755375.setOnClickListener(null);
    view2131755375 = null;
    view2131755374.setOnClickListener(null);
    view2131755374 = null;
    view2131755354.setOnClickListener(null);
    view2131755354 = null;
    view2131755366.setOnClickListener(null);
    view2131755366 = null;
    view2131755357.setOnClickListener(null);
    view2131755357 = null;
    view2131755361.setOnClickListener(null);
    view2131755361 = null;
  }
}
