/*
 * Connects PayActivity's annotated view fields to the views under a source view and routes clicks
 * on the pay button to toPay. The one-argument constructor uses the activity's window decor view
 * as the source. Each lookup is required, so a missing view or wrong type fails at binding with
 * the field named in the message. unbind clears every field and the click listener, and it may run
 * only once.
 */
package com.garvoza.client.zhuanche.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoza.client.zhuanche.R;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private PayActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view2131755254;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // The decor view is the root of the whole window, so every id in the layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // The text argument names the field so a failed lookup says which binding broke.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvShoulPay = Utils.findRequiredViewAsType(source, R.id.shuold_pay, "field 'tvShoulPay'", TextView.class);
    target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.service_cash, "field 'tvServiceFee'", TextView.class);
    target.tvGLFee = Utils.findRequiredViewAsType(source, R.id.guolu_fee, "field 'tvGLFee'", TextView.class);
    target.tvLCFee = Utils.findRequiredViewAsType(source, R.id.lc_fee, "field 'tvLCFee'", TextView.class);
    target.tvOtherFee = Utils.findRequiredViewAsType(source, R.id.other_fee, "field 'tvOtherFee'", TextView.class);
    target.tvPrePay = Utils.findRequiredViewAsType(source, R.id.pre_pay, "field 'tvPrePay'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.coupon_money, "field 'tvCoupon'", TextView.class);
    target.rgPay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'rgPay'", RadioGroup.class);
    target.rbWx = Utils.findRequiredViewAsType(source, R.id.wx_pay, "field 'rbWx'", RadioButton.class);
    target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.alipay_pay, "field 'rbAlipay'", RadioButton.class);
    target.rbSign = Utils.findRequiredViewAsType(source, R.id.pay_sign, "field 'rbSign'", RadioButton.class);
    target.rbUnionpay = Utils.findRequiredViewAsType(source, R.id.union_pay, "field 'rbUnionpay'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.pay_now, "method 'toPay'");
    view2131755254 = view;
    // The debouncing listener drops a quick repeat tap, so a double tap does not reach toPay
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind call throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbind.
    target.toolbar = null;
    target.tvShoulPay = null;
    target.tvServiceFee = null;
    target.tvGLFee = null;
    target.tvLCFee = null;
    target.tvOtherFee = null;
    target.tvPrePay = null;
    target.tvCoupon = null;
    target.rgPay = null;
    target.rbWx = null;
    target.rbAlipay = null;
    target.rbSign = null;
    target.rbUnionpay = null;

    // Removes the listener, whose anonymous class holds the activity, before the reference is
    // dropped.
    view2131755254.setOnClickListener(null);
    view2131755254 = null;
  }
}
