/*
 * Renders each balance record into an item_account row and reports taps to an optional listener.
 * Rows come from the paged list that BaseMoreAdapter holds in mList. Each entry is cast to
 * AccountItem, so only AccountItem objects may be put there.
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
import com.garvoza.client.personal.entry.AccountItem;

/**
 * Rows of balance records: pay type, amount, time and the balance after; a tap hands on the record.
 */
public class AccountAdapter extends BaseMoreAdapter {
    /**
     * Used only to read the yuan and balance-label strings.
     */
    private Context mContext;
    private OnAccountClickListener mListener;

    public AccountAdapter(Context context) {
        mContext = context;
    }

    public void setOnAccountClickListener(OnAccountClickListener listener) {
        mListener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        final AccountItem item = (AccountItem) mList.get(position);
        View v = holder.itemView;
        // Amounts go through CommonUtil.d2s with the 0.00 pattern and get the yuan suffix, and the
        // time is reformatted to yyyy-MM-dd HH:mm. The balance line reads as label, full-width
        // colon, amount, then yuan.
        String yuan = mContext.getString(R.string.yuan);
        ((TextView) v.findViewById(R.id.account_type)).setText(item.recordPayType);
        ((TextView) v.findViewById(R.id.account_money)).setText(CommonUtil.d2s(item.recordMoney, "0.00") + yuan);
        ((TextView) v.findViewById(R.id.account_time)).setText(CommonUtil.dateFormat(item.recordCreatedStr, "yyyy-MM-dd HH:mm"));
        ((TextView) v.findViewById(R.id.account_balance)).setText(mContext.getString(R.string.p_balance) + "："
                + CommonUtil.d2s(item.recordBalance, "0.00") + yuan);
        // A fresh listener per bind captures the current item, so a recycled row reports the
        // record it now shows; with no listener set, taps do nothing.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onAccountClick(item);
                }
            }
        });
    }

    /**
     * Receives the whole tapped record.
     */
    public interface OnAccountClickListener {
        void onAccountClick(AccountItem item);
    }
}
