/*
 * Binds review rows for a paged list. BaseMoreAdapter keeps the data in mList and calls
 * onCreateHolder and onBindHolder, and this class fills each row from a GasEvaluate. The Holder
 * caches the row's views, so binding does no view lookups.
 */
package com.garvoza.client.gasstation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvoza.client.gasstation.R;
import com.garvoza.client.gasstation.entry.GasEvaluate;
import com.garvoza.client.lib.utils.CommonUtil;
import com.garvoza.client.lib.widget.RatingBar;
import com.garvoza.client.lib.widget.more.BaseMoreAdapter;

/**
 * Review rows: photo, name, stars, text and date (of the edit, else of the review).
 */
public class EvaluateAdapter extends BaseMoreAdapter {
    private final Context context;

    public EvaluateAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gas_item_evaluate, parent, false));
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast requires every entry in mList to be a GasEvaluate.
        GasEvaluate e = (GasEvaluate) mList.get(position);
        Holder h = (Holder) holder;
        h.name.setText(e.clientName);
        h.content.setText(e.content);
        // A nonzero updated time wins; an updated value of 0 falls back to created. The date is
        // formatted as yyyy-MM-dd.
        h.time.setText(CommonUtil.dateFormat(e.updated != 0 ? e.updated : e.created, "yyyy-MM-dd"));
        // The score is passed to the rating bar as a float.
        h.score.setStarMark((float) e.score);
        // Glide shows default_head while the photo loads, and dontAnimate turns off its crossfade.
        Glide.with(context).load(e.clientPhoto).placeholder(R.mipmap.default_head).dontAnimate().into(h.head);
    }

    private static class Holder extends RecyclerView.ViewHolder {
        final ImageView head;
        final TextView name;
        final TextView content;
        final TextView time;
        final RatingBar score;

        Holder(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.gas_item_head);
            name = (TextView) itemView.findViewById(R.id.gas_item_name);
            content = (TextView) itemView.findViewById(R.id.gas_item_info);
            time = (TextView) itemView.findViewById(R.id.gas_item_price);
            score = (RatingBar) itemView.findViewById(R.id.gas_item_score);
        }
    }
}
