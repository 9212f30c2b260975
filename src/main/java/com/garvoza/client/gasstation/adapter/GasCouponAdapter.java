/*
 * Shows a single-choice list of coupons, using GasFiltrateAdapter's text row holder. setListData
 * swaps in the list. A tap marks the tapped coupon selected and every other one unselected,
 * redraws all rows and then tells the listener. The selection lives on the Coupon2 objects
 * themselves, so it survives rebinding and is visible to whoever owns the list.
 */
package com.garvoza.client.gasstation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvoza.client.base.entry.Coupon2;
import com.garvoza.client.gasstation.R;
import com.garvoza.client.lib.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The passenger's coupons: a rate (折) or an amount (元); a tap picks the row.
 */
public class GasCouponAdapter extends RecyclerView.Adapter<GasFiltrateAdapter.Holder> {
    private final Context context;
    private List<Coupon2> list = new ArrayList<>();
    private OnGasCouponClickListener listener;

    public GasCouponAdapter(Context context) {
        this.context = context;
    }

    public void setListData(List<Coupon2> list) {
        // A null list becomes an empty one, so getItemCount and isEmpty still work.
        this.list = list == null ? new ArrayList<Coupon2>() : list;
        notifyDataSetChanged();
    }

    public void setListener(OnGasCouponClickListener listener) {
        this.listener = listener;
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    @Override
    public GasFiltrateAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GasFiltrateAdapter.Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gas_item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(GasFiltrateAdapter.Holder holder, int position) {
        final Coupon2 coupon = list.get(position);
        // couponType 0 shows couponDiscount followed by gas_price; every other type shows
        // couponMoney followed by gas_price2.
        holder.text.setText(coupon.couponType == 0
                ? CommonUtil.d2s(coupon.couponDiscount) + context.getString(R.string.gas_price)
                : CommonUtil.d2s(coupon.couponMoney) + context.getString(R.string.gas_price2));
        // The selected flag alone decides the color, so a recycled row takes the right color on
        // every bind.
        holder.text.setTextColor(coupon.selected ? Color.rgb(253, 95, 18) : Color.rgb(51, 51, 51));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Coupon2 c : list) {
                    // Compared by identity, so only this object is marked even if another coupon
                    // is equal to it.
                    c.selected = c == coupon;
                }
                // The whole list is redrawn because the previously picked row must change color
                // too.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onGasCouponClick(coupon);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnGasCouponClickListener {
        void onGasCouponClick(Coupon2 data);
    }
}
