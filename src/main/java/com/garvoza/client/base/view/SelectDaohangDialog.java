/*
 * Builds a chooser of navigation apps. onCreateDialog keeps the APPS rows whose package has a
 * launch intent and lists their names. On a pick, it fills that row's link template with the four
 * coordinates from the arguments and starts the link aimed at that package. When none of the apps
 * is installed, it shows a message with only a cancel button. setContext must be called before the
 * dialog is created, because every lookup and the launch go through that context.
 */
package com.garvoza.client.base.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.garvoza.client.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers the installed navigation apps and starts the chosen one on the drive from
 * myLat,myLng to endLat,endLng (arguments).
 */
public class SelectDaohangDialog extends DialogFragment {
    /**
     * Name, package, and the route link with the four coordinates.
     */
    private static final String[][] APPS = {
            {"百度地图", "com.baidu.BaiduMap",
                    "baidumap://map/direction?origin=%1$s,%2$s&destination=%3$s,%4$s&mode=driving"},
            {"高德地图", "com.autonavi.minimap",
                    "amapuri://route/plan/?slat=%1$s&slon=%2$s&dlat=%3$s&dlon=%4$s&dev=0&t=0"},
            {"腾讯地图", "com.tencent.map",
                    "qqmap://map/routeplan?type=drive&fromcoord=%1$s,%2$s&tocoord=%3$s,%4$s"}};
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final List<String[]> installed = new ArrayList<>();
        for (String[] app : APPS) {
            // A package counts as installed when the package manager returns a launch intent for
            // it; the order of APPS sets the order of the list.
            if (context.getPackageManager().getLaunchIntentForPackage(app[1]) != null) {
                installed.add(app);
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(R.string.base_daohang_title)
                .setNegativeButton(R.string.gas_cancel, null);
        if (installed.isEmpty()) {
            return builder.setMessage(R.string.base_daohang_none).create();
        }
        String[] names = new String[installed.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = installed.get(i)[0];
        }
        return builder.setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String[] app = installed.get(which);
                // The template's %1$s to %4$s take myLat, myLng, endLat and endLng in that order.
                // A key missing from the Bundle reads as 0.0.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(app[2], args.getDouble("myLat"),
                        args.getDouble("myLng"), args.getDouble("endLat"), args.getDouble("endLng"))));
                // Pinning the package makes the link open in the chosen app rather than in any
                // other handler of the scheme.
                intent.setPackage(app[1]);
                context.startActivity(intent);
            }
        }).create();
    }
}
