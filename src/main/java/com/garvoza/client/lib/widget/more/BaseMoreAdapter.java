/*
 * Subclasses supply row holders through onCreateHolder and onBindHolder. The final overrides add a
 * footer after the rows whenever the footer state set through setFooter is not IDLE. Rows always
 * get view type 0 and the footer gets -1, so subclasses work with a single row type.
 */
package com.garvoza.client.lib.widget.more;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvoza.client.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a paged list: the rows in mList, then the footer of {@link MoreRecyclerView}
 * (loading, no more, or failed) when it has one.
 */
public abstract class BaseMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int FOOTER = -1;
    protected List mList = new ArrayList();
    private int mFooter = MoreRecyclerView.IDLE;
    private View.OnClickListener mRetry;

    protected abstract RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType);

    protected abstract void onBindHolder(RecyclerView.ViewHolder holder, int position);

    /** Replaces the rows. */
    public void setData(List list) {
        // Clears the list and then appends, so replacing reuses addData's null handling and its
        // single notify.
        mList.clear();
        addData(list);
    }

    /** Appends rows. */
    public void addData(List list) {
        if (list != null) {
            mList.addAll(list);
        }
        // Notifies even for a null list, so every position rebinds, the footer included.
        notifyDataSetChanged();
    }

    /**
     * Package-private, so only code in this package can change the footer. The retry listener is
     * kept for the failed state.
     */
    void setFooter(int state, View.OnClickListener retry) {
        mFooter = state;
        mRetry = retry;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // Three rows with a LOADING footer give 4 items, with position 3 as the footer.
        return mList.size() + (mFooter == MoreRecyclerView.IDLE ? 0 : 1);
    }

    @Override
    public final int getItemViewType(int position) {
        // Only the position just past the rows is the footer, and it exists only when getItemCount
        // counted it.
        return position == mList.size() ? FOOTER : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.lib_more_footer, parent, false)) {
            };
        }
        return onCreateHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != FOOTER) {
            onBindHolder(holder, position);
            return;
        }
        holder.itemView.findViewById(R.id.lib_footer_progress)
                .setVisibility(mFooter == MoreRecyclerView.LOADING ? View.VISIBLE : View.GONE);
        ((TextView) holder.itemView.findViewById(R.id.lib_footer_text)).setText(mFooter == MoreRecyclerView.LOADING
                ? R.string.lib_footer_loading : mFooter == MoreRecyclerView.NO_MORE
                ? R.string.lib_footer_no_more : R.string.lib_state_error);
        // The retry listener is attached only in the failed state; other states set null, so a
        // recycled footer stops retrying.
        holder.itemView.setOnClickListener(mFooter == MoreRecyclerView.FAILED ? mRetry : null);
    }
}
