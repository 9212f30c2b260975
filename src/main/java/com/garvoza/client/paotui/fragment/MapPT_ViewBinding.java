/*
 * Connects a MapPT to its inflated layout: four required views are looked up into the fragment's
 * fields, and five clickable views get listeners calling fillNeed, toEnd, toEndCollect, location
 * and ensure. Those clickable views are kept in fields so unbind can detach the listeners and null
 * every reference, after which the binding can't be reused.
 */
package com.garvoza.client.paotui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoza.client.lib.widget.MultiStateView;
import com.garvoza.client.paotui.R;

public class MapPT_ViewBinding implements Unbinder {
  private MapPT target;

  /**
   * Clicked views are held only so unbind can remove their listeners.
   */
  private View view2131755380;

  private View view2131755381;

  private View view2131755282;

  private View view2131755379;

  private View view2131755221;

  @UiThread
  public MapPT_ViewBinding(final MapPT target, View source) {
    this.target = target;

    View view;
    // A missing view or wrong type fails here at bind time, with the quoted text naming the field
    // in the error.
    target.ptState = Utils.findRequiredViewAsType(source, R.id.pt_state, "field 'ptState'", MultiStateView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.tvNeed = Utils.findRequiredViewAsType(source, R.id.tv_need, "field 'tvNeed'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_to_place, "field 'tvEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_need, "method 'fillNeed'");
    view2131755380 = view;
    // DebouncingOnClickListener drops a tap that arrives while the previous one is still being
    // handled, so a double tap doesn't open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fillNeed();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_end, "method 'toEnd'");
    view2131755381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toEnd();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collect_to_place, "method 'toEndCollect'");
    view2131755282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toEndCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_location, "method 'location'");
    view2131755379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.location();
      }
    });
    view = Utils.findRequiredView(source, R.id.ensure, "method 'ensure'");
    view2131755221 = view;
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
    MapPT target = this.target;
    // A second unbind throws; clearing target first is what makes that check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptState = null;
    target.mTabLayout = null;
    target.tvNeed = null;
    target.tvEnd = null;

    // Removing the listeners stops these views from keeping the fragment reachable.
    view2131755380.setOnClickListener(null);
    view2131755380 = null;
    view2131755381.setOnClickListener(null);
    view2131755381 = null;
    view2131755282.setOnClickListener(null);
    view2131755282 = null;
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
    view2131755221.setOnClickListener(null);
    view2131755221 = null;
  }
}
