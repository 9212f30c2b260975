/*
 * Binds LoginActivity's views and click handlers. The constructor looks up each required view
 * under a root view, stores typed references in the activity's fields, and attaches debounced
 * click listeners that call the activity's methods. The views that carry listeners are also kept
 * in this object's own fields so that unbind can detach them. Binding runs once per instance on
 * the UI thread, and unbind may run only once after it.
 */
package com.garvoza.client.base.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoza.client.base.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private LoginActivity target;

  /**
   * Each of these view fields holds a view that got a click listener, so unbind can remove it.
   * They stay non-null from construction until unbind.
   */
  private View view2131755184;

  private View view2131755179;

  private View view2131755194;

  private View view2131755189;

  private View view2131755190;

  private View view2131755192;

  private View view2131755186;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no explicit root, the window's decor view is searched, so the whole activity layout is
    // in scope.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // One lookup serves both the tvCode field and the getCode click handler, and castView then
    // checks that it is a TextView. As with every findRequired call here, a missing id makes
    // ButterKnife throw instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'tvCode' and method 'getCode'");
    target.tvCode = Utils.castView(view, R.id.get_code, "field 'tvCode'", TextView.class);
    view2131755184 = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a fast double tap calls getCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.ckAgreement = Utils.findRequiredViewAsType(source, R.id.ck_agreement, "field 'ckAgreement'", CheckBox.class);
    target.viewDiQu = Utils.findRequiredView(source, R.id.show_select, "field 'viewDiQu'");
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.area_code, "field 'tvArea'", TextView.class);
    target.imvArea = Utils.findRequiredViewAsType(source, R.id.imv_area, "field 'imvArea'", ImageView.class);
    target.loginView = Utils.findRequiredView(source, R.id.btn_login, "field 'loginView'");
    // This view is bound only for its click, so no activity field is set; only the reference
    // needed by unbind is kept.
    view = Utils.findRequiredView(source, R.id.view_di_qu, "method 'show'");
    view2131755179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.show();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancle, "method 'hide'");
    view2131755194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hide();
      }
    });
    view = Utils.findRequiredView(source, R.id.china_select, "method 'china'");
    view2131755189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.china();
      }
    });
    view = Utils.findRequiredView(source, R.id.hongkong_select, "method 'hongkong'");
    view2131755190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hongkong();
      }
    });
    view = Utils.findRequiredView(source, R.id.macao_select, "method 'macao'");
    view2131755192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.macao();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'toAgreement'");
    view2131755186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAgreement();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and fails here rather than working on cleared
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvCode = null;
    target.etPhone = null;
    target.etCode = null;
    target.ckAgreement = null;
    target.viewDiQu = null;
    target.tvArea = null;
    target.imvArea = null;
    target.loginView = null;

    // Removing the listeners stops these views from holding anonymous listeners that reference the
    // activity.
    view2131755184.setOnClickListener(null);
    view2131755184 = null;
    view2131755179.setOnClickListener(null);
    view2131755179 = null;
    view2131755194.setOnClickListener(null);
    view2131755194 = null;
    view2131755189.setOnClickListener(null);
    view2131755189 = null;
    view2131755190.setOnClickListener(null);
    view2131755190 = null;
    view2131755192.setOnClickListener(null);
    view2131755192 = null;
    view2131755186.setOnClickListener(null);
    view2131755186 = null;
  }
}
