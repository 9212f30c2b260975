/*
 * A drop-down menu for a running order. The constructor decides which items to add from the order
 * status, and each item is a TextView in a vertical list. A tap dismisses the popup and reports
 * the item's type code to the listener set with setOnClickListener. show() places the popup below
 * the anchor view.
 */
package com.garvoza.client.base.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvoza.client.base.R;

/**
 * The running order's "more" menu under the toolbar: 1 remind (status 0-1), 2 cancel (0-3),
 * 3 hot line, 4 emergency, 5 share the route (status 4).
 */
public class PopupMenu extends PopupWindow {
    private final LinearLayout mList;
    private OnMenuClickListener mListener;

    public interface OnMenuClickListener {
        void onMenuClick(int type);
    }

    public PopupMenu(Activity activity, int type, int status) {
        super(activity);
        mList = new LinearLayout(activity);
        mList.setOrientation(LinearLayout.VERTICAL);
        mList.setBackgroundColor(0xFFFFFFFF);
        // Example: status 0 adds remind, cancel, hot line and emergency; status 2 adds cancel, hot
        // line and emergency; status 4 adds hot line, emergency and share.
        if (status <= 1) {
            add(1, activity.getString(R.string.base_menu_remind));
        }
        if (status <= 3) {
            add(2, activity.getString(R.string.base_menu_cancel));
        }
        add(3, activity.getString(R.string.base_menu_hotline));
        add(4, activity.getString(R.string.base_menu_emergency));
        if (status == 4) {
            add(5, activity.getString(R.string.base_menu_share));
        }
        setContentView(mList);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable lets a touch outside the popup or the back key
        // close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    private void add(final int type, String text) {
        TextView item = new TextView(mList.getContext());
        item.setText(text);
        item.setTextColor(0xFF333333);
        // The padding is in raw pixels, so item size varies with screen density.
        item.setPadding(40, 24, 40, 24);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes first; without a listener, a tap only closes it.
                dismiss();
                if (mListener != null) {
                    mListener.onMenuClick(type);
                }
            }
        });
        mList.addView(item);
    }

    public void setOnClickListener(OnMenuClickListener listener) {
        mListener = listener;
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
