package com.garvoza.client.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garvoza.client.base.R;

/**
 * Shows one of several state views: 10001 content, 10002 loading, 10004 error, 10005 empty, or any
 * other code. A child with android:tag="100xx" is the view of that state; untagged children are the
 * content. Loading, error and empty get default views when the layout gives none. All state views
 * stay attached; only their visibility changes. A tap on a state view other than the content is
 * reported to the OnClickStateListener.
 */
public class MultiStateView extends FrameLayout implements View.OnClickListener {
    private static final int CONTENT = 10001;
    private final SparseArray<View> mViews = new SparseArray<>();
    private int mStatus = CONTENT;
    private OnClickStateListener mListener;

    public MultiStateView(Context context) {
        super(context);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag() instanceof String && ((String) child.getTag()).matches("\\d+")) {
                add(Integer.parseInt((String) child.getTag()), child);
            }
        }
        addDefault(10002, R.layout.lib_state_loading);
        addDefault(10004, R.layout.lib_state_error);
        addDefault(10005, R.layout.lib_state_empty);
        setStatus(mStatus);
    }

    private void addDefault(int status, int layout) {
        if (mViews.get(status) == null) {
            View view = LayoutInflater.from(getContext()).inflate(layout, this, false);
            addView(view);
            add(status, view);
        }
    }

    private void add(int status, View view) {
        mViews.put(status, view);
        view.setOnClickListener(this);
    }

    public void setStatus(int status) {
        mStatus = status;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int index = mViews.indexOfValue(child);
            int childStatus = index < 0 ? CONTENT : mViews.keyAt(index);
            child.setVisibility(childStatus == status ? VISIBLE : GONE);
        }
    }

    public View getView(int status) {
        return mViews.get(status);
    }

    public void setOnClickStateListener(OnClickStateListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.onClickState(mStatus, v);
        }
    }

    public interface OnClickStateListener {
        void onClickState(int state, View view);
    }
}
