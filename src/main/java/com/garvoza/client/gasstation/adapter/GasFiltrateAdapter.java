/*
 * A single-choice text list: each row is the layout's root TextView showing FiltrateData.name,
 * colored by its selected flag. A tap sets selected on the tapped entry only, redraws every row
 * and then tells the listener. GasCouponAdapter reuses this Holder.
 */
package com.garvoza.client.gasstation.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvoza.client.gasstation.R;
import com.garvoza.client.gasstation.entry.FiltrateData;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of names of which one is picked (filters, fuel guns); a tap picks the row.
 */
public class GasFiltrateAdapter extends RecyclerView.Adapter<GasFiltrateAdapter.Holder> {
    private List<FiltrateData> list = new ArrayList<>();
    private OnFiltrateClickListener listener;

    public void setListData(List<FiltrateData> list) {
        // The list is held as given, so taps change the selected flags on the caller's objects.
        this.list = list;
        notifyDataSetChanged();
    }

    public void setListener(OnFiltrateClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gas_item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final FiltrateData data = list.get(position);
        holder.text.setText(data.name);
        holder.text.setTextColor(data.selected ? Color.rgb(253, 95, 18) : Color.rgb(51, 51, 51));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (FiltrateData d : list) {
                    // An identity comparison, so exactly one entry ends up selected even among
                    // equal ones.
                    d.selected = d == data;
                }
                // A full redraw also updates the color of the previously selected row.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onFiltrateClick(data);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(View itemView) {
            super(itemView);
            // The cast requires gas_item_text's root view to be a TextView.
            text = (TextView) itemView;
        }
    }

    public interface OnFiltrateClickListener {
        void onFiltrateClick(FiltrateData data);
    }
}
