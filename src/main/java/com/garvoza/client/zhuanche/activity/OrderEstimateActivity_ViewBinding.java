/*
 * Binds OrderEstimateActivity's view fields and click handlers. The constructor looks up each
 * required view inside the source view, assigns it to the target's fields, and wires the collect
 * and upload_review views to collectDriver and uploadReview through debouncing listeners. unbind
 * undoes all of this by clearing every field and detaching both listeners. It may be called only
 * once.
 */
package com.garvoza.client.zhuanche.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoza.client.lib.widget.RatingBar;
import com.garvoza.client.zhuanche.R;

public class OrderEstimateActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; the null check there is what rejects a second call.
     */
    private OrderEstimateActivity target;

    private View collectView;
    private View uploadReviewView;

    @UiThread
    public OrderEstimateActivity_ViewBinding(OrderEstimateActivity target) {
        // The default source is the window's decor view, so this must run after the activity's
        // content view is set, or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderEstimateActivity_ViewBinding(final OrderEstimateActivity target, View source) {
        this.target = target;

        // A missing view or one of the wrong type makes the lookup throw, and the quoted
        // description names the field in the error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id
                .rating, "field 'ratingBar'", RatingBar.class);
        target.tvReview = Utils.findRequiredViewAsType(source, R.id.txt_review, "field 'tvReview'", TextView.class);
        target.driverPhoto = Utils.findRequiredViewAsType(source, R.id.driver_photo, "field 'driverPhoto'", ImageView
                .class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
        target.driverInfo = Utils.findRequiredViewAsType(source, R.id.driver_info, "field 'driverInfo'", TextView
                .class);
        target.carNumber = Utils.findRequiredViewAsType(source, R.id.car_number, "field 'carNumber'", TextView.class);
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
        target.editText = Utils.findRequiredViewAsType(source, R.id
                .edit_review, "field 'editText'", EditText.class);
        // upload_review has no field on the activity, only a click method, so just the View
        // reference is kept.
        view = Utils.findRequiredView(source, R.id.upload_review, "method 'uploadReview'");
        uploadReviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uploadReview();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderEstimateActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.ratingBar = null;
        target.tvReview = null;
        target.driverPhoto = null;
        target.tvName = null;
        target.driverInfo = null;
        target.carNumber = null;
        target.collect = null;
        target.editText = null;

        // Detaching the listeners drops the views' references to the activity through the
        // anonymous listener classes.
        collectView.setOnClickListener(null);
        collectView = null;
        uploadReviewView.setOnClickListener(null);
        uploadReviewView = null;
    }
}
