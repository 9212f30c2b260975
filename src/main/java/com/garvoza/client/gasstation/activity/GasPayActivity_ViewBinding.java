/*
 * Binds a GasPayActivity's views to its fields and wires three click handlers, using ButterKnife's
 * Utils lookups against a root view. The two-argument constructor does all the work; the
 * one-argument form passes the activity window's decor view as that root. Each required lookup
 * throws if the id is missing or the view has the wrong type, and the quoted text names the field
 * or method in that error. unbind() reverses the binding by nulling every bound field and
 * detaching the three listeners, and it may run only once.
 */
package com.garvoza.client.gasstation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoza.client.gasstation.R;

public class GasPayActivity_ViewBinding implements Unbinder {
  private GasPayActivity target;

  /**
   * These three views are held only so that unbind() can detach the click listeners set in the
   * constructor.
   */
  private View tvCouponView;
  private View ensurePayView;
  private View oilNoView;

  @UiThread
  public GasPayActivity_ViewBinding(GasPayActivity target) {
    // The binding searches the whole window hierarchy, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GasPayActivity_ViewBinding(final GasPayActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
    target.rvOil = Utils.findRequiredViewAsType(source, R.id.rv_oil, "field 'rvOil'", RecyclerView.class);
    // This view is both a field and a click target, so it is found untyped once, cast for the
    // field, and reused for the listener.
    View view = Utils.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon' and method 'selectCoupon'");
    target.tvCoupon = Utils.castView(view, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    tvCouponView = view;
    // The debouncing listener drops repeated rapid taps, so selectCoupon is not run twice for one
    // burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCoupon();
      }
    });
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", RadioButton.class);
    target.payDiscount = Utils.findRequiredViewAsType(source, R.id.pay_discount, "field 'payDiscount'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rgPay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'rgPay'", RadioGroup.class);
    target.rbWx = Utils.findRequiredViewAsType(source, R.id.wx, "field 'rbWx'", RadioButton.class);
    target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.alipay, "field 'rbAlipay'", RadioButton.class);
    target.rbUnionPay = Utils.findRequiredViewAsType(source, R.id.union_pay, "field 'rbUnionPay'", RadioButton.class);
    target.compressorGun = Utils.findRequiredViewAsType(source, R.id.compressorGun, "field 'compressorGun'", EditText.class);
    target.stationName = Utils.findRequiredViewAsType(source, R.id.tv_station_name, "field 'stationName'", TextView.class);
    // ensure_pay and oil_no have no matching fields; only their click handlers are bound.
    view = Utils.findRequiredView(source, R.id.ensure_pay, "method 'ensurePay'");
    ensurePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ensurePay();
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_no, "method 'selectOil'");
    oilNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOil();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GasPayActivity target = this.target;
    // target is cleared before anything else, so a second unbind() fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvCoupon = null;
    target.rvOil = null;
    target.tvCoupon = null;
    target.tvNo = null;
    target.balance = null;
    target.payDiscount = null;
    target.etMoney = null;
    target.tvMoney = null;
    target.rgPay = null;
    target.rbWx = null;
    target.rbAlipay = null;
    target.rbUnionPay = null;
    target.compressorGun = null;
    target.stationName = null;

    // The listeners are removed before the references are dropped, because each anonymous listener
    // captures the activity.
    tvCouponView.setOnClickListener(null);
    tvCouponView = null;
    ensurePayView.setOnClickListener(null);
    ensurePayView = null;
    oilNoView.setOnClickListener(null);
    oilNoView = null;
  }
}
