package com.garvoza.client.base.view;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garvoza.client.base.R;
import com.garvoza.client.lib.widget.dialog.MsgDialog;

/**
 * The unfinished-order prompt; confirming opens the order list on the given service tab.
 */
public class MessageDialog {
    private final MsgDialog mDialog;

    /**
     * @param typeFlag service tag of the order list tab to open, or null for the first tab
     */
    public MessageDialog(Context context, final String typeFlag) {
        mDialog = new MsgDialog.Builder(context)
                .setTitle(R.string.tips3)
                .setMessage(R.string.unfinished_order)
                .setPositiveButton(R.string.yes, new MsgDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        ARouter.getInstance().build("/base/OrderActivity")
                                .withString("this_is_service_flag", typeFlag)
                                .navigation();
                    }
                })
                .setNegativeButton(R.string.no, new MsgDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                    }
                })
                .create();
    }

    public void show() {
        mDialog.show();
    }
}
