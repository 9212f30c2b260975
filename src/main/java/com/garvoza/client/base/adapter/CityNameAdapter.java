/*
 * Keeps its own copy of a GroupInfo list and shows each entry's content text in a row; the text of
 * a tapped row goes to the registered OnCityClickListener. setData replaces the list and redraws
 * every row.
 */
package com.garvoza.client.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvoza.client.base.R;
import com.garvoza.client.base.view.decoration.GroupInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * City rows; a tap hands the city name on.
 */
public class CityNameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<GroupInfo> cities = new ArrayList<>();
    private OnCityClickListener listener;

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<GroupInfo> list) {
        cities.clear();
        // Copies into the adapter's own list, so later changes to the caller's list do not show
        // until setData is called again.
        cities.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.base_item_city, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final String name = cities.get(position).content;
        ((TextView) holder.itemView).setText(name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check here: a listener has to be set before any row can be
                // tapped.
                listener.onCityClick(name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    public interface OnCityClickListener {
        void onCityClick(String cityName);
    }
}
