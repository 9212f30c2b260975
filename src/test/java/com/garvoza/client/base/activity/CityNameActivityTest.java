/*
 * Runs CityNameActivity under Robolectric and checks its list through two helpers. name reads a
 * row's text once the row is bound, and headers renders the list to a bitmap and collects the
 * group letters the canvas recorded. The test drives the side letter index with raw touch events,
 * then filters the list through the search field and checks the rows and letters again.
 */
package com.garvoza.client.base.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvoza.client.base.R;
import com.garvoza.client.test.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

/**
 * The city picker's rules: cities grouped by the first letter of their pinyin (resource order
 * inside a group), the group letters drawn over the list, also when it is filtered, and the letter
 * index jumping to its group.
 */
@RunWith(RobolectricTestRunner.class)
public class CityNameActivityTest {

    /**
     * Each row's item view is itself a TextView holding the city name.
     */
    static String name(RecyclerView rv, int position) {
        return ((TextView) SharedScreensTest.row(rv, position)).getText().toString();
    }

    /** The group letters the list draws, top to bottom. */
    static String headers(RecyclerView rv, int firstRow) {
        // Waits for this row first, so the list is laid out before it is drawn.
        SharedScreensTest.row(rv, firstRow);
        Canvas c = new Canvas(Bitmap.createBitmap(rv.getWidth(), rv.getHeight(), Bitmap.Config.ARGB_8888));
        // Drawing the whole RecyclerView also draws its group letters, which the canvas shadow
        // then records.
        rv.draw(c);
        // Robolectric's legacy canvas shadow records each drawText call. Keeping only single
        // letters A–Z or # drops city names and any other text.
        ShadowLegacyCanvas sc = Shadow.extract(c);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < sc.getTextHistoryCount(); i++) {
            String t = sc.getDrawnTextEvent(i).text;
            if (t.matches("[A-Z#]")) {
                sb.append(t);
            }
        }
        return sb.toString();
    }

    static void touch(View v, int action, float y) {
        // Uses the same down time and event time, x fixed at 5 inside the index, and no meta
        // state.
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5, y, 0));
    }

    @Test
    public void citiesAreGroupedByPinyinWithHeadersAndALetterIndex() {
        CityNameActivity a = Robolectric.buildActivity(CityNameActivity.class, new Intent()).setup().get();
        final RecyclerView rv = a.findViewById(R.id.ad_line5);
        Host.waitFor("cities", () -> rv.getAdapter() != null);
        assertEquals(60, rv.getAdapter().getItemCount());
        assertEquals("鞍山", name(rv, 0));
        assertEquals("安庆", name(rv, 1));
        assertEquals("北京", name(rv, 2));
        assertEquals("保定", name(rv, 3));
        assertEquals("ABC", headers(rv, 0));

        View index = a.findViewById(R.id.ad_tv6);
        TextView centre = a.findViewById(R.id.ad_remark);
        // The index is taken as 27 equal bands; 18.5/27 of its height is the middle of band 19,
        // which the test expects to be S.
        touch(index, MotionEvent.ACTION_DOWN, index.getHeight() * 18.5f / 27);
        assertEquals("S", centre.getText().toString());
        assertEquals(View.VISIBLE, centre.getVisibility());
        // After the jump, row 38 is 上海 and can be bound.
        assertEquals("上海", name(rv, 38));
        touch(index, MotionEvent.ACTION_UP, 0);
        // Lifting the finger hides the centre letter again.
        assertEquals(View.GONE, centre.getVisibility());

        ((EditText) a.findViewById(R.id.ad_balance)).setText("州");
        // Typing 州 leaves 13 cities; drawing from row 5 gives the letters of the remaining groups,
        // C through H without E.
        assertEquals(13, rv.getAdapter().getItemCount());
        assertEquals("德州", name(rv, 1));
        assertEquals("惠州", name(rv, 5));
        assertEquals("CDFGH", headers(rv, 5));
    }
}
