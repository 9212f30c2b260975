/*
 * Draws 27 labels, A to Z then #, in equal rows filling the view's height, and maps a touch's Y to
 * the row under it. The listener set through init gets touchLetterWitch for down and move events
 * and touchFinish on up or cancel. Without a listener, touches are ignored.
 */
package com.garvoza.client.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical A-Z and # index bar; touching it reports the letter under the finger.
 */
public class LetterIndexView extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchLetterIndex mListener;

    public LetterIndexView(Context context) {
        this(context, null);
    }

    public LetterIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void init(OnTouchLetterIndex listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getHeight() / LETTERS.length;
        // Text size is 80% of the smaller of row height and view width, so labels fit either way.
        mPaint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits at 0.8 of each row: a height of 540 gives 20 px rows, with row 0
            // drawn at y 16.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 0.8f), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mListener == null) {
            // Returning false on the down event means no further events of that gesture arrive.
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mListener.touchFinish();
        } else {
            // With a height of 540, y 105 gives 5.25, which is F. Touches above or below the bar
            // clamp to A or #.
            int i = (int) (event.getY() / getHeight() * LETTERS.length);
            mListener.touchLetterWitch(LETTERS[Math.max(0, Math.min(LETTERS.length - 1, i))]);
        }
        // Consuming the down event keeps move events coming, so a drag reports each letter it
        // passes.
        return true;
    }

    public interface OnTouchLetterIndex {
        void touchLetterWitch(String letter);

        void touchFinish();
    }
}
