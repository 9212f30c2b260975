/*
 * Lists Coupon2 items, each with the text EMUtil builds for it, and shows a mark on those whose
 * selected flag is set; a tap passes the row's position to the CouponClickListener. Selection is
 * kept in each coupon's selected flag, not in the adapter.
 */
package com.garvoza.client.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvoza.client.base.R;
import com.garvoza.client.base.entry.Coupon2;
import com.garvoza.client.base.util.EMUtil;

import java.util.List;

/**
 * Usable coupons, the selected one marked; a tap hands its position on.
 */
public class ValidCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is kept by reference, not copied, and may be null, which counts as no
     * rows.
     */
    private final List<Coupon2> coupons;
    private CouponClickListener listener;

    public ValidCouponAdapter(List<Coupon2> coupons) {
        this.coupons = coupons;
    }

    public void setCouponClickListener(CouponClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.base_item_coupon, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Coupon2 coupon = coupons.get(position);
        View v = holder.itemView;
        ((TextView) v.findViewById(R.id.coupon_text)).setText(EMUtil.getCouponText(v.getContext(), coupon));
        v.findViewById(R.id.coupon_mark).setVisibility(coupon.selected ? View.VISIBLE : View.GONE);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at tap time, so it reflects later inserts and
                // removals; it is RecyclerView.NO_POSITION (-1) while the row is being removed.
                listener.onCouponClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return coupons == null ? 0 : coupons.size();
    }

    public interface CouponClickListener {
        void onCouponClick(int position);
    }
}
