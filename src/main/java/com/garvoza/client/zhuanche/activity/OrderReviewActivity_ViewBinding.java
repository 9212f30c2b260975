/*
 * Binds OrderReviewActivity's view fields and its single click handler. The constructor looks up
 * each required view inside the source view, assigns it to the target's fields, and wires the
 * collect view to collectDriver through a debouncing listener. unbind clears every field and
 * detaches that listener, and may be called only once.
 */
package com.garvoza.client.zhuanche.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoza.client.lib.widget.RatingBar;
import com.garvoza.client.zhuanche.R;

public class OrderReviewActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; the null check there is what rejects a second call.
     */
    private OrderReviewActivity target;

    private View collectView;

    @UiThread
    public OrderReviewActivity_ViewBinding(OrderReviewActivity target) {
        // The default source is the window's decor view, so this must run after the activity's
        // content view is set, or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderReviewActivity_ViewBinding(final OrderReviewActivity target, View source) {
        this.target = target;

        // A missing view or one of the wrong type makes the lookup throw, and the quoted
        // description names the field in the error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.driverRating = Utils.findRequiredViewAsType(source, R.id.driver_rating, "field 'driverRating'",
                RatingBar.class);
        target.myRating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'myRating'", RatingBar.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.driver_no, "field 'tvNo'", TextView.class);
        target.driverPhoto = Utils.findRequiredViewAsType(source, R.id.driver_photo, "field 'driverPhoto'", ImageView
                .class);
        target.tvAllPay = Utils.findRequiredViewAsType(source, R.id.all_pay, "field 'tvAllPay'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvStartPlace = Utils.findRequiredViewAsType(source, R.id.tv_start_place, "field 'tvStartPlace'",
                TextView.class);
        target.tvToPlace = Utils.findRequiredViewAsType(source, R.id.tv_to_place, "field 'tvToPlace'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // One view serves both the collect field and its click handler, so it is looked up once
        // and then cast.
        View view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'collectDriver'");
        target.collect = Utils.castView(view, R.id.collect, "field 'collect'", Button.class);
        // The View reference is kept so unbind can detach its listener after the field on the
        // target is cleared.
        collectView = view;
        // A debouncing listener filters out rapid repeat clicks, so one burst of taps does not
        // start several collect requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.collectDriver();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderReviewActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.driverRating = null;
        target.myRating = null;
        target.tvName = null;
        target.tvNo = null;
        target.driverPhoto = null;
        target.tvAllPay = null;
        target.tvTime = null;
        target.tvStartPlace = null;
        target.tvToPlace = null;
        target.tvContent = null;
        target.collect = null;

        // Detaching the listener drops the view's reference to the activity through the anonymous
        // listener class.
        collectView.setOnClickListener(null);
        collectView = null;
    }
}
