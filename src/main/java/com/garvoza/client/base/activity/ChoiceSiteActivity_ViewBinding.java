/*
 * Connects ChoiceSiteActivity's annotated fields to views found in a source view and routes clicks
 * on the cancel and city views to cancel() and toCity(). The one-argument constructor searches the
 * window's decor view, so the layout must already be set, and a missing or wrongly typed view
 * throws at binding time. unbind clears every bound field, detaches both click listeners and
 * refuses a second call.
 */
package com.garvoza.client.base.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoza.client.base.R;
import com.garvoza.client.lib.mapapi.map.EMapView;
import com.garvoza.client.lib.widget.MultiStateView;

public class ChoiceSiteActivity_ViewBinding implements Unbinder {
  private ChoiceSiteActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2131755154;
  private View view2131755152;

  @UiThread
  public ChoiceSiteActivity_ViewBinding(ChoiceSiteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceSiteActivity_ViewBinding(final ChoiceSiteActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field description if the id is absent, and the AsType
    // form also checks the class.
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", MultiStateView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", EMapView.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvView'", RecyclerView.class);
    target.mapContainer = Utils.findRequiredView(source,R.id.map_container,"field 'mapContainer'");
    view = Utils.findRequiredView(source, R.id.cancel_search, "field 'cancelSearch' and method 'cancel'");
    target.cancelSearch = view;
    this.view2131755154=view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before calling the target
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.cancel();
      }
    });

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCityName' and method 'toCity'");
    // The view is found once as a plain View for the click listener, then cast to set the TextView
    // field.
    target.tvCityName = Utils.castView(view, R.id.tv_city, "field 'tvCityName'", TextView.class);
    view2131755152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceSiteActivity target = this.target;
    // target is cleared first, so a second unbind fails instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateView = null;
    target.mMapView = null;
    target.rvView = null;
    target.mapContainer=null;
    target.cancelSearch = null;
    target.etSearch = null;
    target.tvCityName = null;

    // Removing the listeners drops their references to the activity along with the field
    // references.
    view2131755154.setOnClickListener(null);
    view2131755154 = null;
    view2131755152.setOnClickListener(null);
    view2131755152 = null;
  }
}
