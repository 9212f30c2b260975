/*
 * Binds ContactActivity's root layout, toolbar, name and phone fields, and makes the view with id
 * ll_right call toContact when tapped. The binder keeps that view so unbind can remove the
 * listener after clearing the four fields. The target is nulled first, so unbind works only once.
 */
package com.garvoza.client.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoza.client.personal.R;

/**
 * Binds ContactActivity's fields and the contacts button.
 */
public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  /**
   * Retained for unbind, which could not remove the listener without it.
   */
  private View toContactView;

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactActivity_ViewBinding(final ContactActivity target, View source) {
    this.target = target;

    // Found without a type check, so any kind of view under that id is accepted.
    target.rootView = Utils.findRequiredView(source, R.id.activity_contact, "field 'rootView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'toContact'");
    toContactView = view;
    // Taps arriving in quick succession are debounced, so toContact runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toContact();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.toolbar = null;
    target.etName = null;
    target.etPhone = null;

    toContactView.setOnClickListener(null);
    toContactView = null;
  }
}
