/*
 * Binds SuggestionActivity's toolbar and text field and makes taps on the commit view call commit.
 * The commit view is kept in the binder so unbind can detach its listener after clearing the
 * fields. Unbind throws on a second call because the target is nulled first.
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
 * Binds SuggestionActivity's text field and the commit button.
 */
public class SuggestionActivity_ViewBinding implements Unbinder {
  private SuggestionActivity target;

  /**
   * Kept solely so unbind can remove the listener.
   */
  private View commitView;

  @UiThread
  public SuggestionActivity_ViewBinding(SuggestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestionActivity_ViewBinding(final SuggestionActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etSuggestion = Utils.findRequiredViewAsType(source, R.id.bt_ensure, "field 'etSuggestion'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.p_suggestion_commit, "method 'commit'");
    commitView = view;
    // Debounced, so a rapid double tap on the commit view reaches commit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etSuggestion = null;

    // Removing the listener drops the click path into the activity.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
