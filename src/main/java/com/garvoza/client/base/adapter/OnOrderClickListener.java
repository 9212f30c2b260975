package com.garvoza.client.base.adapter;

import com.garvoza.client.base.entry.BaseOrder;

/**
 * Hears a tap on a row of {@link OrderAdapter}.
 */
public interface OnOrderClickListener {
    void onOrderClick(BaseOrder order);
}
