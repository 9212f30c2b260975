/*
 * Wires AccountDetailActivity's toolbar and the six text views that show one balance record, and
 * releases them on unbind. Each lookup is required, so the layout must already be inflated and
 * contain every id, or construction throws. Unbind clears the target first, which makes a second
 * unbind fail.
 */
package com.garvoza.client.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoza.client.personal.R;

/**
 * Binds AccountDetailActivity's toolbar and record fields.
 */
public class AccountDetailActivity_ViewBinding implements Unbinder {
  private AccountDetailActivity target;

  @UiThread
  public AccountDetailActivity_ViewBinding(AccountDetailActivity target) {
    // Delegates to the two-argument constructor with the decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountDetailActivity_ViewBinding(final AccountDetailActivity target, View source) {
    this.target = target;

    // The quoted description strings only name the field in the error raised when its view is
    // absent or of another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.ad_order, "field 'tvOrder'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.ad_pay_type, "field 'tvPayType'", TextView.class);
    target.tvConsumption = Utils.findRequiredViewAsType(source, R.id.ad_consumption, "field 'tvConsumption'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.ad_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.ad_balance, "field 'tvBalance'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.ad_remark, "field 'tvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view references the activity holds, and any later use of them
    // fails with a null pointer rather than touching a stale view.
    target.toolbar = null;
    target.tvOrder = null;
    target.tvPayType = null;
    target.tvConsumption = null;
    target.tvPayTime = null;
    target.tvBalance = null;
    target.tvRemark = null;
  }
}
