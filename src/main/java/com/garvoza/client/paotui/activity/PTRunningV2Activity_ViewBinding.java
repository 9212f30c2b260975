/*
 * Connects PTRunningV2Activity's annotated fields to views in a layout and sends clicks on three
 * views to the activity's handler methods. The one-argument constructor searches the window's
 * decor view, and the two-argument one does the lookups, each of which throws if a required view
 * is missing or has the wrong type. unbind clears the fields and listeners and may run only once.
 */
package com.garvoza.client.paotui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoza.client.lib.mapapi.map.EMapView;
import com.garvoza.client.lib.widget.CircleImageView;
import com.garvoza.client.paotui.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class PTRunningV2Activity_ViewBinding implements Unbinder
{
	/**
	 * Held until unbind; null means the bindings are already cleared.
	 */
	private PTRunningV2Activity target;

	/**
	 * The three click-bound views are kept so that unbind can remove their listeners.
	 */
	private View view2131755344;
	private View view2131755353;
	private View view2131755347;

	@UiThread
	public PTRunningV2Activity_ViewBinding(PTRunningV2Activity target)
	{
		// Uses the decor view as the search root, so any view in the window's content can be
		// found.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PTRunningV2Activity_ViewBinding(final PTRunningV2Activity target, View source)
	{
		this.target = target;

		View view;
		// The quoted description names the field in the exception raised when the id is missing or
		// the view has the wrong type.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
		target.driverContainer = Utils.findRequiredView(source, R.id.driver_container, "field 'driverContainer'");
		target.driverHead = Utils.findRequiredViewAsType(source, R.id.driver_head, "field 'driverHead'", CircleImageView.class);
		target.tvDriverInfo = Utils.findRequiredViewAsType(source, R.id.driver_info, "field 'tvDriverInfo'", TextView.class);
		target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
		target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start_place, "field 'tvStart'", TextView.class);
		target.tvTo = Utils.findRequiredViewAsType(source, R.id.tv_to_place, "field 'tvTo'", TextView.class);
		target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", EMapView.class);
		// This view is both assigned to the field and given a click handler, so the description
		// names both.
		view = Utils.findRequiredView(source, R.id.toolbar_more, "field 'more' and method 'topMore'");
		target.more = view;
		view2131755344 = view;
		// The debouncing listener drops repeated clicks that arrive before it re-enables, so quick
		// double taps call topMore only once.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.topMore();
			}
		});
		target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
		target.ptExpandLayout = Utils.findRequiredViewAsType(source, R.id.expand_sub, "field 'ptExpandLayout'", ExpandableLayout.class);
		view = Utils.findRequiredView(source, R.id.imv_rotate, "field 'rotateView' and method 'expandView'");
		target.rotateView = view;
		view2131755353 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.expandView();
			}
		});
		target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
		target.ptRvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'ptRvPic'", RecyclerView.class);
		// This view is bound only to a click handler; no field keeps it.
		view = Utils.findRequiredView(source, R.id.driver_phone, "method 'callDriverPhone'");
		view2131755347 = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.callDriverPhone();
			}
		});
	}

	/**
	 * A second call throws IllegalStateException. Clearing target first marks the bindings as
	 * cleared before the fields are set to null.
	 */
	@Override
	@CallSuper
	public void unbind()
	{
		PTRunningV2Activity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.rootView = null;
		target.driverContainer = null;
		target.driverHead = null;
		target.tvDriverInfo = null;
		target.tvTime = null;
		target.tvStart = null;
		target.tvTo = null;
		target.mMapView = null;
		target.more = null;
		target.tvType = null;
		target.ptExpandLayout = null;
		target.rotateView = null;
		target.tvRemark = null;
		target.ptRvPic = null;

		// Removing the listeners drops the anonymous classes' hold on the activity, which they
		// reference through target.
		view2131755344.setOnClickListener(null);
		view2131755344 = null;
		view2131755353.setOnClickListener(null);
		view2131755353 = null;
		view2131755347.setOnClickListener(null);
		view2131755347 = null;
	}
}
