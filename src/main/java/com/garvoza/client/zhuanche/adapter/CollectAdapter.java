/*
 * Shows a list of drivers in a RecyclerView. setData replaces the adapter's own copy of the list
 * and redraws everything. Each row is bound from that copy, and a tap on a row's delete view
 * reports that row's Driver to the registered listener.
 */
package com.garvoza.client.zhuanche.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvoza.client.base.entry.Driver;
import com.garvoza.client.lib.widget.RatingBar;
import com.garvoza.client.zhuanche.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的司机: one row a driver (head, name, stars) with a delete button.
 */
public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.Holder> {
    private final Context context;
    /**
     * The adapter keeps its own list, so later changes to the caller's list do not show until
     * setData is called again.
     */
    private final List<Driver> mList = new ArrayList<>();
    private OnCollectListener listener;

    public interface OnCollectListener {
        void onDelete(Driver driver);
    }

    public CollectAdapter(Context context) {
        this.context = context;
    }

    public void setOnCollectListener(OnCollectListener listener) {
        this.listener = listener;
    }

    /**
     * A null list empties the adapter.
     */
    public void setData(List<Driver> data) {
        mList.clear();
        if (data != null) {
            mList.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zc_item_collect, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The driver is captured so that a click reports the row bound at that time. Each bind
        // replaces the holder's previous click listener.
        final Driver driver = mList.get(position);
        // Uses the context given at construction, and shows the default head while the driver's
        // head loads.
        Glide.with(context).load(driver.driverHead).placeholder(R.mipmap.default_head).dontAnimate().into(holder.head);
        holder.name.setText(driver.driverName);
        // driverStar is narrowed to float for the star bar.
        holder.star.setStarMark((float) driver.driverStar);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (listener != null) {
                    listener.onDelete(driver);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView head;
        final TextView name;
        final RatingBar star;
        final View delete;

        Holder(View v) {
            super(v);
            head = (ImageView) v.findViewById(R.id.collect_head);
            name = (TextView) v.findViewById(R.id.collect_name);
            star = (RatingBar) v.findViewById(R.id.collect_star);
            delete = v.findViewById(R.id.collect_delete);
        }
    }
}
