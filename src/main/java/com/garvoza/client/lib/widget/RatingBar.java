/*
 * Draws five star drawables in a row. Each star is a square as tall as the view, with a gap of a
 * quarter side between stars, and is drawn empty, half or full from mMark. setStarMark rounds,
 * clamps, redraws and notifies. A touch maps its X to a half-step mark and calls setStarMark only
 * when the mark changes.
 */
package com.garvoza.client.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garvoza.client.base.R;

/**
 * Five stars showing a mark from 0 to 5 in half steps. Touching it sets the mark unless the view
 * is disabled (android:enabled="false" for display-only bars).
 */
public class RatingBar extends View {
    private static final int COUNT = 5;
    private final Drawable mEmpty;
    private final Drawable mHalf;
    private final Drawable mFull;
    private float mMark;
    private OnStarChangeListener mListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEmpty = context.getResources().getDrawable(R.drawable.lib_star_empty);
        mHalf = context.getResources().getDrawable(R.drawable.lib_star_half);
        mFull = context.getResources().getDrawable(R.drawable.lib_star_full);
    }

    public void setStarMark(float mark) {
        // Rounds to the nearest half, then clamps to 0–5: 3.3 gives 3.5 and 7 gives 5.
        mMark = Math.max(0, Math.min(COUNT, Math.round(mark * 2) / 2f));
        invalidate();
        // Fires on programmatic sets too, not only on touches.
        if (mListener != null) {
            mListener.onStarChange(mMark);
        }
    }

    public float getStarMark() {
        return mMark;
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * COUNT + size / 4 * (COUNT - 1), widthMeasureSpec), size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = getHeight();
        for (int i = 0; i < COUNT; i++) {
            // Star i is full from a mark of i+1 and half from a mark of i+0.5.
            Drawable d = mMark >= i + 1 ? mFull : mMark >= i + 0.5f ? mHalf : mEmpty;
            int left = i * (size + size / 4);
            d.setBounds(left, 0, left + size, size);
            d.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int size = getHeight();
        // Each star plus its gap spans size + size/4. With size 40, x 60 gives 60/50·2 = 2.4,
        // rounded up to 3, so the mark is 1.5. Positions past the last star are clamped by
        // setStarMark.
        float mark = (float) Math.ceil(event.getX() / (size + size / 4) * 2) / 2;
        if (mark != mMark) {
            setStarMark(mark);
        }
        return true;
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }
}
