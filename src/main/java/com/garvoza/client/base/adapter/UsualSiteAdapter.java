/*
 * Shows each AddressInfo's address and addressDetail in a row with a delete button; the row
 * reports onClick and the button reports onDelete to a single OnUsualSiteListener. Rows come from
 * a private copy made by setData, which redraws all of them.
 */
package com.garvoza.client.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvoza.client.base.R;
import com.garvoza.client.base.entry.AddressInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Usual address rows (address, detail and a delete button).
 */
public class UsualSiteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<AddressInfo> infos = new ArrayList<>();
    private OnUsualSiteListener listener;

    public void setOnUsualSiteListener(OnUsualSiteListener listener) {
        this.listener = listener;
    }

    public void setData(List<AddressInfo> list) {
        infos.clear();
        infos.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.base_item_usual_site, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AddressInfo info = infos.get(position);
        ((TextView) holder.itemView.findViewById(R.id.site_name)).setText(info.address);
        ((TextView) holder.itemView.findViewById(R.id.site_address)).setText(info.addressDetail);
        // The delete button has its own click listener, so a tap on it is handled there and does
        // not also fire the row's onClick.
        holder.itemView.findViewById(R.id.site_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is used unchecked here and below, so it must be set before rows are
                // shown.
                listener.onDelete(info);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(info);
            }
        });
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    /**
     * Both callbacks receive the row's AddressInfo as bound, not its position.
     */
    public interface OnUsualSiteListener {
        void onDelete(AddressInfo info);

        void onClick(AddressInfo info);
    }
}
