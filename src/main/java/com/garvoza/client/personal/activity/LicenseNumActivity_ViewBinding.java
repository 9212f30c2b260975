/*
 * Binds LicenseNumActivity's toolbar and plate field at construction and clears both on unbind.
 * Each lookup is required, so a layout without either id fails at once, and unbinding twice
 * throws.
 */
package com.garvoza.client.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoza.client.personal.R;

/**
 * Binds LicenseNumActivity's toolbar and plate field.
 */
public class LicenseNumActivity_ViewBinding implements Unbinder {
  private LicenseNumActivity target;

  @UiThread
  public LicenseNumActivity_ViewBinding(LicenseNumActivity target) {
    // Searches from the decor view when only the activity is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LicenseNumActivity_ViewBinding(final LicenseNumActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etLicense = Utils.findRequiredViewAsType(source, R.id.et_license, "field 'etLicense'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LicenseNumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once the target is null the binder is spent and cannot be reused.
    this.target = null;

    target.toolbar = null;
    target.etLicense = null;
  }
}
