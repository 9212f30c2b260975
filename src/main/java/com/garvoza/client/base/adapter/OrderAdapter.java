/*
 * Shows the orders of one business as rows: serverTime formatted to the minute, a status whose
 * text and colour EMUtil derives from the order and the business number, and the start and end
 * addresses. Rows come from BaseMoreAdapter's mList, and a tap hands the order to the listener
 * when one is set.
 */
package com.garvoza.client.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvoza.client.base.R;
import com.garvoza.client.base.entry.BaseOrder;
import com.garvoza.client.base.util.EMUtil;
import com.garvoza.client.lib.utils.CommonUtil;
import com.garvoza.client.lib.widget.more.BaseMoreAdapter;

/**
 * Order rows of one business (1 daijia, 2 zhuanche, 3 paotui, 4 huoyun, 5 zhuanxian): time,
 * status in its colour, start and end.
 */
public class OrderAdapter extends BaseMoreAdapter {
    /**
     * Fixed at construction and passed to EMUtil on each bind, so one adapter serves a single
     * business.
     */
    private final int business;
    private OnOrderClickListener listener;

    public OrderAdapter(int business) {
        this.business = business;
    }

    public void setOnOrderClickListener(OnOrderClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.base_item_order, parent, false)) {
        };
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        final BaseOrder order = (BaseOrder) mList.get(position);
        View v = holder.itemView;
        ((TextView) v.findViewById(R.id.order_time)).setText(CommonUtil.dateFormat(order.serverTime, "yyyy-MM-dd HH:mm"));
        TextView status = v.findViewById(R.id.order_status);
        status.setText(EMUtil.getStatus(order, business));
        status.setTextColor(EMUtil.getStatusColor(order, business));
        ((TextView) v.findViewById(R.id.order_start)).setText(order.startAddress);
        ((TextView) v.findViewById(R.id.order_end)).setText(order.endAddress);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before a listener is set are ignored.
                if (listener != null) {
                    listener.onOrderClick(order);
                }
            }
        });
    }
}
