/*
 * Connects PTPayActivity's fields to its layout views: the fee rows, the payment radio group and
 * four of its buttons. It also routes clicks on the pay button to toPay. The constructor looks up
 * each view by id and assigns it to the activity. unbind nulls every field and detaches the click
 * listener, and it can run only once.
 */
package com.garvoza.client.paotui.activity;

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

import com.garvoza.client.paotui.R;

public class PTPayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private PTPayActivity target;

  /**
   * Kept so that unbind can remove the listener from the pay button.
   */
  private View view2131755254;

  @UiThread
  public PTPayActivity_ViewBinding(PTPayActivity target) {
    // Searches the whole window content through the decor view, so every bound id must be
    // somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PTPayActivity_ViewBinding(final PTPayActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, throws at once, and the quoted text names the
    // field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvShoulPay = Utils.findRequiredViewAsType(source, R.id.shuold_pay, "field 'tvShoulPay'", TextView.class);
    target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.service_cash, "field 'tvServiceFee'", TextView.class);
    target.tvGLFee = Utils.findRequiredViewAsType(source, R.id.guolu_fee, "field 'tvGLFee'", TextView.class);
    target.tvLCFee = Utils.findRequiredViewAsType(source, R.id.lc_fee, "field 'tvLCFee'", TextView.class);
    target.tvOtherFee = Utils.findRequiredViewAsType(source, R.id.other_fee, "field 'tvOtherFee'", TextView.class);
    target.tvPrePay = Utils.findRequiredViewAsType(source, R.id.pre_pay, "field 'tvPrePay'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.coupon_money, "field 'tvCoupon'", TextView.class);
    // The group itself is bound so the activity can attach its checked-change listener in
    // initOnCreate.
    target.rgPay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'rgPay'", RadioGroup.class);
    target.rbWx = Utils.findRequiredViewAsType(source, R.id.wx_pay, "field 'rbWx'", RadioButton.class);
    target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.alipay_pay, "field 'rbAlipay'", RadioButton.class);
    target.rbSign = Utils.findRequiredViewAsType(source, R.id.pay_sign, "field 'rbSign'", RadioButton.class);
    // The balance_pay button is not bound; the activity only compares its id in onCheckedChanged.
    target.rbUnionpay = Utils.findRequiredViewAsType(source, R.id.union_pay, "field 'rbUnionpay'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.pay_now, "method 'toPay'");
    view2131755254 = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not start payment twice.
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
    PTPayActivity target = this.target;
    // Calling unbind a second time throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Detaching the listener drops the anonymous class's hold on the activity.
    view2131755254.setOnClickListener(null);
    view2131755254 = null;
  }
}
