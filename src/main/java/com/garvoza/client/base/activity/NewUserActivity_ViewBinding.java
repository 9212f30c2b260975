/*
 * Binds a NewUserActivity's toolbar, name field, gender group and introducer field from a root
 * view, and calls its ensure method when the next view is tapped; unbind nulls the fields and
 * detaches that listener.
 */
package com.garvoza.client.base.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoza.client.base.R;

/**
 * An Unbinder: call unbind once, when the activity's views go away; a second call throws.
 */
public class NewUserActivity_ViewBinding implements Unbinder {
  private NewUserActivity target;

  /**
   * The next view, kept so unbind can clear its click listener.
   */
  private View viewNext;

  @UiThread
  public NewUserActivity_ViewBinding(NewUserActivity target) {
    // Binds against the decor view, which holds the content only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUserActivity_ViewBinding(final NewUserActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'etName'", EditText.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.line1, "field 'gender'", RadioGroup.class);
    target.etIntroducer = Utils.findRequiredViewAsType(source, R.id.start_fee, "field 'etIntroducer'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next, "method 'ensure'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ensure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etName = null;
    target.gender = null;
    target.etIntroducer = null;

    // Removing the listener drops its reference to target, so the view no longer keeps the
    // activity reachable.
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
