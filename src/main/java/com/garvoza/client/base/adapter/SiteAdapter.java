/*
 * Holds its own list of Site entries and shows each one's name and address; a tapped row's Site
 * goes to the OnSiteClickListener. setData replaces the rows and clearData empties them, and each
 * redraws the whole list.
 */
package com.garvoza.client.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvoza.client.base.R;
import com.garvoza.client.base.entry.Site;

import java.util.ArrayList;
import java.util.List;

/**
 * Place rows (name and address); a tap hands the place on.
 */
public class SiteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Site> sites = new ArrayList<>();
    private OnSiteClickListener listener;

    public void setOnSiteClickListener(OnSiteClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<Site> list) {
        sites.clear();
        // The entries are copied, so the caller may reuse or change its list afterwards without
        // affecting the rows shown.
        sites.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        sites.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.base_item_site, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so that the click listener below captures this binding's Site; a recycled row gets
        // a new listener on its next bind.
        final Site site = sites.get(position);
        ((TextView) holder.itemView.findViewById(R.id.site_name)).setText(site.name);
        ((TextView) holder.itemView.findViewById(R.id.site_address)).setText(site.address);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so set the listener before rows can be tapped.
                listener.onSiteClick(site);
            }
        });
    }

    @Override
    public int getItemCount() {
        return sites.size();
    }

    public interface OnSiteClickListener {
        void onSiteClick(Site site);
    }
}
