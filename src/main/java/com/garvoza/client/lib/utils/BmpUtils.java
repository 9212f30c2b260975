package com.garvoza.client.lib.utils;

import android.graphics.Bitmap;

/**
 * Bitmap helpers.
 */
public class BmpUtils {
    /** A thumbnail at most 150 px on its longer side (share previews). */
    public static Bitmap createBitmapThumbnail(Bitmap bmp) {
        float scale = 150f / Math.max(bmp.getWidth(), bmp.getHeight());
        if (scale >= 1) return bmp;
        return Bitmap.createScaledBitmap(bmp, Math.max(1, (int) (bmp.getWidth() * scale)),
                Math.max(1, (int) (bmp.getHeight() * scale)), true);
    }
}
