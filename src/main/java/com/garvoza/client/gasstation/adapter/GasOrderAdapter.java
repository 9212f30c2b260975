/*
 * Shows paged gas orders in the shared gas_item_row layout and hands a tapped order to the
 * listener given at construction. Rows come from the inherited mList, and each is cast to GasOrder
 * on bind. StationAdapter.RowHolder holds the four texts.
 */
package com.garvoza.client.gasstation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvoza.client.gasstation.R;
import com.garvoza.client.gasstation.entry.GasOrder;
import com.garvoza.client.lib.utils.CommonUtil;
import com.garvoza.client.lib.widget.more.BaseMoreAdapter;

/**
 * Gas order rows: station, date and oil number, amount paid, reviewed or not.
 */
public class GasOrderAdapter extends BaseMoreAdapter {
    private final OnGasOrderClickListener listener;

    public GasOrderAdapter(OnGasOrderClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Reuses StationAdapter's holder, so any change to gas_item_row or to RowHolder affects
        // both lists.
        return new StationAdapter.RowHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gas_item_row, parent, false));
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        final GasOrder order = (GasOrder) mList.get(position);
        StationAdapter.RowHolder h = (StationAdapter.RowHolder) holder;
        h.name.setText(order.gsName);
        h.info.setText(CommonUtil.dateFormat(order.created, "yyyy-MM-dd HH:mm") + "  " + order.gasNum);
        h.price.setText("¥" + CommonUtil.d2s(order.realMoney, "0.00"));
        // The review flag picks only the badge text; this adapter never changes the badge's
        // visibility.
        h.badge.setText(order.review ? R.string.gas_reviewed : R.string.gas_to_review);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is final and not null-checked, so the constructor must be given a
                // non-null listener.
                listener.onGasOrderClick(order);
            }
        });
    }

    public interface OnGasOrderClickListener {
        void onGasOrderClick(GasOrder order);
    }
}
