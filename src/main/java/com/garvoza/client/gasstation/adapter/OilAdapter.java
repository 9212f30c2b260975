/*
 * Lists a station's oil prices as single text rows, using GasFiltrateAdapter.Holder. A tap clears
 * the selected flag on every other item, sets it on the tapped one, redraws the list and then
 * reports the pick, so after any tap exactly one item is marked. The adapter keeps the caller's
 * own list rather than a copy, so the selected flags it writes are visible to the caller.
 */
package com.garvoza.client.gasstation.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvoza.client.gasstation.R;
import com.garvoza.client.gasstation.entry.OilData;
import com.garvoza.client.lib.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A station's prices: oil number, price and straight-down text; a tap picks the row.
 */
public class OilAdapter extends RecyclerView.Adapter<GasFiltrateAdapter.Holder> {
    private List<OilData> list = new ArrayList<>();
    private OnPriceClickListener listener;

    public void setListData(List<OilData> list) {
        // Keeps the reference as given; a null list would make getItemCount throw.
        this.list = list;
        notifyDataSetChanged();
    }

    public void setListener(OnPriceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public GasFiltrateAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GasFiltrateAdapter.Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gas_item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(GasFiltrateAdapter.Holder holder, int position) {
        final OilData data = list.get(position);
        holder.text.setText(data.gasNum + "  ¥" + CommonUtil.d2s(data.price, "0.00")
                + (data.straightDown == null ? "" : "  " + data.straightDown));
        // Selected rows are drawn orange (253, 95, 18) and all others dark grey (51, 51, 51).
        holder.text.setTextColor(data.selected ? Color.rgb(253, 95, 18) : Color.rgb(51, 51, 51));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (OilData d : list) {
                    // Compares by reference, so two entries with equal fields still count as
                    // different rows.
                    d.selected = d == data;
                }
                // Redraws every row because the previously selected row can be anywhere in the
                // list.
                notifyDataSetChanged();
                // The listener is optional; without one, a tap only changes the selection.
                if (listener != null) {
                    listener.onPriceClick(data);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnPriceClickListener {
        void onPriceClick(OilData data);
    }
}
