/*
 * Wires InviteFriendActivity's layout: it looks up toolbar, imvShare and tvContent, then attaches
 * debouncing click listeners that call toWechat, toMoments, toQQ, toQzone and toSms. Each clicked
 * view is kept in a field so that unbind can detach its listener. unbind clears target first, so a
 * second call throws instead of running twice.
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

public class InviteFriendActivity_ViewBinding implements Unbinder {
  private InviteFriendActivity target;

  /**
   * Each field keeps one clickable view so that unbind can remove its listener. For example,
   * view2131755312 holds tv_qq.
   */
  private View view2131755312;
  private View view2131755311;
  private View view2131755309;
  private View view2131755310;
  private View view2131755313;

  @UiThread
  public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendActivity_ViewBinding(final InviteFriendActivity target, View source) {
    this.target = target;

    View view;
    // These required lookups fail at once if the layout lacks the id or the view has another type,
    // rather than leaving a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imvShare = Utils.findRequiredViewAsType(source, R.id.share_image, "field 'imvShare'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.share_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'toQQ'");
    view2131755312 = view;
    // DebouncingOnClickListener passes clicks on to doClick, which calls the activity method named
    // for this view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qzone, "method 'toQzone'");
    view2131755311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toQzone();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'toWechat'");
    view2131755309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_moments, "method 'toMoments'");
    view2131755310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMoments();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sms, "method 'toSms'");
    view2131755313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSms();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    InviteFriendActivity target = this.target;
    // target is nulled before anything else, so this check makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imvShare = null;
    target.tvContent = null;

    // Detaching the listeners drops their references to the activity. The view fields are then
    // nulled.
    view2131755312.setOnClickListener(null);
    view2131755312 = null;
    view2131755311.setOnClickListener(null);
    view2131755311 = null;
    view2131755309.setOnClickListener(null);
    view2131755309 = null;
    view2131755310.setOnClickListener(null);
    view2131755310 = null;
    view2131755313.setOnClickListener(null);
    view2131755313 = null;
  }
}
