/*
 * Turns each invoice application in BaseMoreAdapter's mList into an item_invoice_record row.
 * Entries are cast to InvoiceItem, and rows take no clicks.
 */
package com.garvoza.client.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvoza.client.lib.utils.CommonUtil;
import com.garvoza.client.lib.widget.more.BaseMoreAdapter;
import com.garvoza.client.personal.R;
import com.garvoza.client.personal.entry.InvoiceItem;

/**
 * Rows of invoice applications: amount, time, state and remark.
 */
public class InvoiceRecordAdapter extends BaseMoreAdapter {
    /**
     * Needed only for the yuan string appended to the amount.
     */
    private Context mContext;

    public InvoiceRecordAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invoice_record, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        InvoiceItem item = (InvoiceItem) mList.get(position);
        // The amount uses d2s with pattern 0.00 plus yuan, and the time is shown as yyyy-MM-dd
        // HH:mm. The state shows one of two strings: status 1 gives p_invoice_done, and any other
        // value, such as 0, gives p_invoice_pending.
        View v = holder.itemView;
        ((TextView) v.findViewById(R.id.invoice_money)).setText(CommonUtil.d2s(item.money, "0.00") + mContext.getString(R.string.yuan));
        ((TextView) v.findViewById(R.id.invoice_time)).setText(CommonUtil.dateFormat(item.created, "yyyy-MM-dd HH:mm"));
        ((TextView) v.findViewById(R.id.invoice_status)).setText(item.status == 1 ? R.string.p_invoice_done : R.string.p_invoice_pending);
        ((TextView) v.findViewById(R.id.invoice_memo)).setText(item.memo);
    }
}
