/*
 * Wires GasFragment to its layout. The constructor looks up ten views by id into the fragment's
 * fields and attaches four listeners that call fragment methods. unbind removes all of them so the
 * fragment no longer holds the views. The lookups use findRequired, so an id missing from the
 * layout fails at bind time with the quoted field or method name in the message. Each binding can
 * be unbound exactly once.
 */
package com.garvoza.client.gasstation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoza.client.gasstation.R;
import com.garvoza.client.lib.widget.MultiStateView;
import com.garvoza.client.lib.widget.more.MoreRecyclerView;

/**
 * Binds GasFragment's views, its three clicks and the one checked listener of keep_order, which
 * calls both only and isOnly.
 */
public class GasFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null target is what marks the binding as
   * cleared.
   */
  private GasFragment target;

  /**
   * Views that carry listeners are kept so unbind can remove those listeners.
   */
  private View keepOrderView;
  private View oilNoView;
  private View feeTextView;
  private View currentLocationView;

  @UiThread
  public GasFragment_ViewBinding(final GasFragment target, View source) {
    this.target = target;

    View view;
    // Each field takes the view with the id given here, whatever the field name suggests. For
    // example, stateView gets recharge_detail, which must be a MultiStateView or the type check
    // fails.
    target.stateView = Utils.findRequiredViewAsType(source, R.id.recharge_detail, "field 'stateView'", MultiStateView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.fee_explain, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.moreView = Utils.findRequiredViewAsType(source, R.id.exit, "field 'moreView'", MoreRecyclerView.class);
    // filtrate and brandView are bound as plain Views, so any view type is accepted for these ids.
    target.filtrate = Utils.findRequiredView(source, R.id.edit_search, "field 'filtrate'");
    target.brandView = Utils.findRequiredView(source, R.id.map_container, "field 'brandView'");
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'tvNo'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'tvBrand'", TextView.class);
    target.imvNo = Utils.findRequiredViewAsType(source, R.id.cancel_search, "field 'imvNo'", ImageView.class);
    target.imvBrand = Utils.findRequiredViewAsType(source, R.id.pointer_bg, "field 'imvBrand'", ImageView.class);
    target.rvFiltrate = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rvFiltrate'", RecyclerView.class);
    // A single checked-change listener serves two fragment methods, and both receive the new
    // checked state.
    view = Utils.findRequiredView(source, R.id.keep_order, "method 'only' and method 'isOnly'");
    keepOrderView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // only always runs before isOnly on each change of the check.
        target.only(p1);
        target.isOnly(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_no, "method 'selectNo'");
    oilNoView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls selectNo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectNo();
      }
    });
    view = Utils.findRequiredView(source, R.id.fee_text, "method 'selectBrand'");
    feeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBrand();
      }
    });
    view = Utils.findRequiredView(source, R.id.current_location, "method 'hide'");
    currentLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hide();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GasFragment target = this.target;
    // A second unbind on the same binding throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind fail at once.
    this.target = null;

    // After this, fragment code must not use these fields, because they are null until the
    // fragment is bound again.
    target.stateView = null;
    target.refreshLayout = null;
    target.moreView = null;
    target.filtrate = null;
    target.brandView = null;
    target.tvNo = null;
    target.tvBrand = null;
    target.imvNo = null;
    target.imvBrand = null;
    target.rvFiltrate = null;

    ((CompoundButton) keepOrderView).setOnCheckedChangeListener(null);
    keepOrderView = null;
    oilNoView.setOnClickListener(null);
    oilNoView = null;
    feeTextView.setOnClickListener(null);
    feeTextView = null;
    currentLocationView.setOnClickListener(null);
    currentLocationView = null;
  }
}
