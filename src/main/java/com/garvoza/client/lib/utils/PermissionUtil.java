package com.garvoza.client.lib.utils;

/**
 * Callback of a runtime permission request made through the base activity.
 */
public class PermissionUtil {
    public interface PermissionCallBack {
        void onGranted(int requestCode);

        void onDenied(int requestCode);

        void showRationale(String[] permissions, int requestCode);
    }
}
