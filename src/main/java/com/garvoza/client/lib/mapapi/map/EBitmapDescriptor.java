package com.garvoza.client.lib.mapapi.map;

import android.view.View;

/**
 * A marker image: a drawable resource or a view.
 */
public class EBitmapDescriptor {

    private final int resId;
    private final View view;

    EBitmapDescriptor(int resId, View view) {
        this.resId = resId;
        this.view = view;
    }

    public int getResId() {
        return resId;
    }

    public View getView() {
        return view;
    }
}
