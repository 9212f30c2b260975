package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the photo picker library (not served): the members the app calls. start() opens
 * {@link PhotoPickerActivity}, which answers request code 101 with the picked file's path in the
 * extra "CAMEAR_PATH".
 */
public class PhotoPicker {
    public static final int REQUEST_CODE = 101;

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    /** Chained settings of one pick; only the crop shape is used by the stand-in. */
    public static class PhotoPickerBuilder {
        private int cropX = 1, cropY = 1;

        public PhotoPickerBuilder setPhotoCount(int count) {
            return this;
        }

        public PhotoPickerBuilder setPreviewEnabled(boolean enabled) {
            return this;
        }

        public PhotoPickerBuilder setCrop(boolean crop) {
            return this;
        }

        public PhotoPickerBuilder setCropXY(int x, int y) {
            cropX = x;
            cropY = y;
            return this;
        }

        public PhotoPickerBuilder setCropColors(int toolbarColor, int statusColor) {
            return this;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(new Intent(activity, PhotoPickerActivity.class)
                    .putExtra("cropX", cropX).putExtra("cropY", cropY), REQUEST_CODE);
        }
    }
}
