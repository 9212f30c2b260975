/*
 * Binds paged gas stations into gas_item_row rows and reports a tapped station to an optional
 * listener. Items come from the inherited mList and are cast to GasStation. RowHolder is public
 * and static so that GasOrderAdapter can share it.
 */
package com.garvoza.client.gasstation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvoza.client.gasstation.R;
import com.garvoza.client.gasstation.entry.GasStation;
import com.garvoza.client.lib.utils.CommonUtil;
import com.garvoza.client.lib.widget.more.BaseMoreAdapter;

/**
 * Station rows: name, distance and address, the first price and the privilege badge.
 */
public class StationAdapter extends BaseMoreAdapter {
    private OnStationClickListener listener;

    public void setOnStationClickListener(OnStationClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gas_item_row, parent, false));
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        final GasStation station = (GasStation) mList.get(position);
        RowHolder h = (RowHolder) holder;
        h.name.setText(station.name);
        h.info.setText(station.distanceStr + "  " + station.address);
        // Only the first entry of priceList is shown. A first price of 92# at 7.5 with no
        // straightDown reads 92#, two spaces, then ¥ and the price in the 0.00 pattern.
        if (station.priceList != null && !station.priceList.isEmpty()) {
            GasStation.Price p = station.priceList.get(0);
            h.price.setText(p.gasNum + "  ¥" + CommonUtil.d2s(p.price, "0.00")
                    + (p.straightDown == null ? "" : "  " + p.straightDown));
        } else {
            // The text must be cleared because holders are recycled; otherwise a station with no
            // prices would keep the previous row's price.
            h.price.setText(null);
        }
        // The badge always carries the privilege text, and only its visibility changes. GONE also
        // removes the space it takes.
        h.badge.setText(R.string.gas_privilege);
        h.badge.setVisibility(station.privilege ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No listener may have been set, and then taps are ignored.
                if (listener != null) {
                    listener.onStationClick(station);
                }
            }
        });
    }

    /**
     * The four texts of a gas_item_row.
     */
    public static class RowHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView info;
        public final TextView price;
        public final TextView badge;

        public RowHolder(View itemView) {
            super(itemView);
            // Each id must exist in the inflated layout; otherwise findViewById returns null and
            // the setText calls in the bind methods throw.
            name = (TextView) itemView.findViewById(R.id.gas_item_name);
            info = (TextView) itemView.findViewById(R.id.gas_item_info);
            price = (TextView) itemView.findViewById(R.id.gas_item_price);
            badge = (TextView) itemView.findViewById(R.id.gas_item_badge);
        }
    }

    public interface OnStationClickListener {
        void onStationClick(GasStation gasStation);
    }
}
