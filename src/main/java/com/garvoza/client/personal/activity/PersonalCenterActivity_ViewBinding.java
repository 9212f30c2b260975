/*
 * Binds PersonalCenterActivity's annotated fields and click methods to views under a root. The
 * constructor looks up each required view, assigns the typed ones to the activity's fields, and
 * keeps every clickable view so that it can attach a DebouncingOnClickListener calling the
 * matching to... method. unbind reverses this: it nulls the activity's fields, detaches every
 * listener and drops its own references. A second unbind throws.
 */
package com.garvoza.client.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoza.client.personal.R;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PersonalCenterActivity target;

  /**
   * Each clickable view is held here only so that unbind can remove its listener.
   */
  private View personalHeadView;

  private View collectView;

  private View orderView;

  private View settingsView;

  private View expandView;

  private View accountView;

  private View couponView;

  private View rechargeView;

  private View messageView;

  private View invoiceView;

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    // With no root given, lookups start at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type, so a layout without one of these ids fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.personalLv = Utils.findRequiredViewAsType(source, R.id.personal_lv, "field 'personalLv'", ImageView.class);
    // personal_head is both a field and a click target, so it is found once, cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.personal_head, "field 'personalHead' and method 'toPersonalData'");
    target.personalHead = Utils.castView(view, R.id.personal_head, "field 'personalHead'", ImageView.class);
    personalHeadView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one's debounce
    // resets, so a double tap starts toPersonalData only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPersonalData();
      }
    });
    target.personalName = Utils.findRequiredViewAsType(source, R.id.personal_name, "field 'personalName'", TextView.class);
    target.personalBalance = Utils.findRequiredViewAsType(source, R.id.personal_balance, "field 'personalBalance'", TextView.class);
    target.personalCoupon = Utils.findRequiredViewAsType(source, R.id.personal_coupon, "field 'personalCoupon'", TextView.class);
    target.personalNumber = Utils.findRequiredViewAsType(source, R.id.personal_number, "field 'personalNumber'", TextView.class);
    target.personalMileage = Utils.findRequiredViewAsType(source, R.id.personal_mileage, "field 'personalMileage'", TextView.class);
    // viewCollect is declared as a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.p_collect, "field 'viewCollect' and method 'toCollect'");
    target.viewCollect = view;
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCollect();
      }
    });
    // From here on the views are click targets only, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.p_order, "method 'toOrder'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.p_settings, "method 'toSetUp'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSetUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.p_expand, "method 'toExpand'");
    expandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toExpand();
      }
    });
    view = Utils.findRequiredView(source, R.id.p_account, "method 'toAccount'");
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.p_coupon, "method 'toCoupon'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCoupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.p_recharge, "method 'toRecharge'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRecharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.p_message, "method 'toMessage'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.p_invoice, "method 'toInvoice'");
    invoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInvoice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterActivity target = this.target;
    // Calling unbind twice is an error; the target is cleared first, so a second call finds null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views once the bindings are released.
    target.toolbar = null;
    target.personalLv = null;
    target.personalHead = null;
    target.personalName = null;
    target.personalBalance = null;
    target.personalCoupon = null;
    target.personalNumber = null;
    target.personalMileage = null;
    target.viewCollect = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    personalHeadView.setOnClickListener(null);
    personalHeadView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    expandView.setOnClickListener(null);
    expandView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    invoiceView.setOnClickListener(null);
    invoiceView = null;
  }
}
