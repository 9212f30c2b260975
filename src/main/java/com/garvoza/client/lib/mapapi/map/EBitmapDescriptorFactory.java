/*
 * Builds marker images from either a drawable id, with no view, or from a view, with id 0.
 */
package com.garvoza.client.lib.mapapi.map;

import android.view.View;

/**
 * Makes marker images.
 */
public class EBitmapDescriptorFactory {

    public static EBitmapDescriptor fromResource(int resId) {
        return new EBitmapDescriptor(resId, null);
    }

    public static EBitmapDescriptor fromView(View view) {
        return new EBitmapDescriptor(0, view);
    }
}
