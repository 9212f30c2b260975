/*
 * Binds InvoiceActivity's layout: it fills toolbar, etRemark, etMoney, tvLimit and btnInvoice, and
 * attaches debouncing click listeners for applyForInvoice and toRecord. It keeps both clicked
 * views so that unbind can detach them. After unbind the target is cleared, and a second call
 * throws.
 */
package com.garvoza.client.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoza.client.personal.R;

public class InvoiceActivity_ViewBinding implements Unbinder {
  private InvoiceActivity target;

  private View view2131755224;
  private View view2131755220;

  @UiThread
  public InvoiceActivity_ViewBinding(InvoiceActivity target) {
    // Uses the activity's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.invoice_remark, "field 'etRemark'", EditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_invoice, "field 'etMoney'", EditText.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.invoice_limit, "field 'tvLimit'", TextView.class);
    // One lookup serves two purposes: castView stores the button in btnInvoice as a Button, and
    // the same view gets the apply listener.
    view = Utils.findRequiredView(source, R.id.btn_invoice, "field 'btnInvoice' and method 'applyForInvoice'");
    target.btnInvoice = Utils.castView(view, R.id.btn_invoice, "field 'btnInvoice'", Button.class);
    view2131755224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyForInvoice();
      }
    });
    // toolbar_tv_right is clicked but not stored on the activity. Only view2131755220 keeps it,
    // for unbind.
    view = Utils.findRequiredView(source, R.id.toolbar_tv_right, "method 'toRecord'");
    view2131755220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRecord();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    InvoiceActivity target = this.target;
    // unbind nulls target, so calling it twice reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etRemark = null;
    target.etMoney = null;
    target.tvLimit = null;
    target.btnInvoice = null;

    // Removing the listeners drops their references to the activity before the view fields are
    // nulled.
    view2131755224.setOnClickListener(null);
    view2131755224 = null;
    view2131755220.setOnClickListener(null);
    view2131755220 = null;
  }
}
