/*
 * Binds LanguageActivity's layout: it fills toolbar and attaches debouncing click listeners that
 * call auto, zh and fon. The three clicked views are kept in fields so that unbind can remove
 * their listeners. unbind nulls target first, so a second call throws.
 */
package com.garvoza.client.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoza.client.personal.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  /**
   * These hold language_auto, language_zh and language_fon in that order. They are kept only for
   * unbind.
   */
  private View view2131755226;
  private View view2131755227;
  private View view2131755228;

  @UiThread
  public LanguageActivity_ViewBinding(LanguageActivity target) {
    // The decor view of the activity's window is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the layout has no toolbar id or the view is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.language_auto, "method 'auto'");
    view2131755226 = view;
    // Rapid repeated clicks are debounced before doClick calls the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.auto();
      }
    });
    view = Utils.findRequiredView(source, R.id.language_zh, "method 'zh'");
    view2131755227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zh();
      }
    });
    view = Utils.findRequiredView(source, R.id.language_fon, "method 'fon'");
    view2131755228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fon();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    LanguageActivity target = this.target;
    // Because target is cleared here, a repeated unbind throws at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // Clearing each listener drops its reference to the activity, and then the stored view is
    // released.
    view2131755226.setOnClickListener(null);
    view2131755226 = null;
    view2131755227.setOnClickListener(null);
    view2131755227 = null;
    view2131755228.setOnClickListener(null);
    view2131755228 = null;
  }
}
