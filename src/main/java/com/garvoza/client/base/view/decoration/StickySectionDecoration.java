/*
 * Draws section headers for a RecyclerView, using the GroupInfo that the callback supplies for
 * each adapter position. getItemOffsets leaves a header-high gap above each group's first row.
 * onDrawOver paints headers into those gaps, plus one pinned header for the topmost visible child.
 * All sizes are scaled by the screen density.
 */
package com.garvoza.client.base.view.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the group title above the first row of each group and keeps the current group's title
 * stuck to the top; the next group's title pushes it up.
 */
public class StickySectionDecoration extends RecyclerView.ItemDecoration {
    private final GroupInfoCallback callback;
    private final int headerHeight;
    private final float padding;
    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickySectionDecoration(Context context, GroupInfoCallback callback) {
        this.callback = callback;
        float density = context.getResources().getDisplayMetrics().density;
        // The header is 28 dp high, which is 84 px at density 3; the text is inset 16 dp and drawn
        // at 14 dp.
        headerHeight = (int) (28 * density);
        padding = 16 * density;
        bgPaint.setColor(Color.rgb(0xEE, 0xEE, 0xEE));
        textPaint.setColor(Color.rgb(0x66, 0x66, 0x66));
        textPaint.setTextSize(14 * density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && callback.getGroupInfo(position).isFirstViewInGroup()) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            GroupInfo info = callback.getGroupInfo(position);
            // The topmost child always gets a header. It sits at the top edge, moves down with a
            // group's first row when that row is lower, and is pushed up by the row's bottom when
            // that row ends its group. Example with headerHeight 84: a last row whose bottom is at
            // 50 gets a header drawn from -34 to 50.
            if (i == 0) {
                int bottom = headerHeight;
                if (info.isFirstViewInGroup()) {
                    bottom = Math.max(bottom, view.getTop());
                }
                if (info.isLastViewInGroup()) {
                    bottom = Math.min(bottom, view.getBottom());
                }
                drawHeader(c, parent, bottom, info.getTitle());
            } else if (info.isFirstViewInGroup()) {
                drawHeader(c, parent, view.getTop(), info.getTitle());
            }
        }
    }

    private void drawHeader(Canvas c, RecyclerView parent, int bottom, String title) {
        c.drawRect(parent.getPaddingLeft(), bottom - headerHeight, parent.getWidth() - parent.getPaddingRight(), bottom, bgPaint);
        // The text baseline sits half the spare height above the bottom; with a height of 84 and a
        // text size of 42, that is bottom - 21.
        c.drawText(title, parent.getPaddingLeft() + padding, bottom - (headerHeight - textPaint.getTextSize()) / 2, textPaint);
    }

    public interface GroupInfoCallback {
        GroupInfo getGroupInfo(int position);
    }
}
