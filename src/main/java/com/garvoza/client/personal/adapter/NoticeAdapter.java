/*
 * Fills item_notice rows from the Notice objects in BaseMoreAdapter's mList and passes a tapped
 * notice's url, not the notice itself, to an optional listener. Entries must be Notice instances,
 * since each is cast on bind.
 */
package com.garvoza.client.personal.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvoza.client.lib.utils.CommonUtil;
import com.garvoza.client.lib.widget.more.BaseMoreAdapter;
import com.garvoza.client.personal.R;
import com.garvoza.client.personal.entry.Notice;

/**
 * Rows of notices: title, time and text; a tap hands on the notice's page url.
 */
public class NoticeAdapter extends BaseMoreAdapter {
    /**
     * May stay null, in which case taps are ignored.
     */
    private OnNoticeClickListener mListener;

    public void setOnNoticeClickListener(OnNoticeClickListener listener) {
        mListener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        final Notice notice = (Notice) mList.get(position);
        // Title and content are shown as stored; only the creation time is reformatted, to
        // yyyy-MM-dd HH:mm.
        View v = holder.itemView;
        ((TextView) v.findViewById(R.id.notice_title)).setText(notice.title);
        ((TextView) v.findViewById(R.id.notice_time)).setText(CommonUtil.dateFormat(notice.created, "yyyy-MM-dd HH:mm"));
        ((TextView) v.findViewById(R.id.notice_content)).setText(notice.content);
        // Set on every bind so a recycled row hands on the url of the notice it currently shows.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onNoticeClick(notice.url);
                }
            }
        });
    }

    /**
     * Gets only the url string of the tapped notice.
     */
    public interface OnNoticeClickListener {
        void onNoticeClick(String url);
    }
}
