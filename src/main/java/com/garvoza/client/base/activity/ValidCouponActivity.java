/*
 * Shows the coupons usable for an order and returns the one the user taps. The caller passes the
 * list as JSON under COUPON_LIST and the current choice under COUPON_INDEX. That entry is marked
 * selected before display, and a tap finishes with RESULT_OK and the tapped position under the
 * same COUPON_INDEX key.
 */
package com.garvoza.client.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.garvoza.client.base.adapter.ValidCouponAdapter;
import com.garvoza.client.base.base.GeneralActivity;
import com.garvoza.client.base.entry.Coupon2;
import com.garvoza.client.lib.http.GsonUtil;
import com.garvoza.client.paotui.R;

import java.util.List;

/**
 * 可用优惠劵
 */

public class ValidCouponActivity extends GeneralActivity {
    public static final String COUPON_LIST = "coupon_list";
    public static final String COUPON_INDEX = "coupon_index";
    @BindView(com.taltanix.daijia.consumer.tjyouxuanchuxingclient.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    RecyclerView rvCoupon;

    @Override
    protected void initOnCreate(Bundle savedInstanceState) {
        setToolbar(toolbar, getString(com.garvoza.client.base.R.string.choice_coupon));
        String json = getIntent().getStringExtra(COUPON_LIST);
        int position = getIntent().getIntExtra(COUPON_INDEX, 0);
        List<Coupon2> coupon2List = GsonUtil.parseToList(json, Coupon2[].class);
        // The mark is set only for a valid index into a non-empty list, for example index 2 of a
        // three-item list. The default of 0 marks the first coupon when no index was passed.
        if (coupon2List != null && !coupon2List.isEmpty() && position >= 0 && position < coupon2List.size()) {
            coupon2List.get(position).selected = true;
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvCoupon.setLayoutManager(manager);
        // The adapter receives the same list that was parsed, including a null one.
        ValidCouponAdapter adapter = new ValidCouponAdapter(coupon2List);
        adapter.setCouponClickListener(new ValidCouponAdapter.CouponClickListener() {
            @Override
            public void onCouponClick(int position) {
                // The result carries only the position in the passed list, so the caller maps it
                // back to its own copy of the coupons.
                Intent intent = new Intent();
                intent.putExtra(COUPON_INDEX, position);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        rvCoupon.setAdapter(adapter);
    }

    @Override
    protected int getLayoutResId() {
        return com.garvoza.client.base.R.layout.activity_valid_coupon;
    }
}
