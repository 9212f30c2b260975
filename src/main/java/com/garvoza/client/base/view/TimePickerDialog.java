/*
 * A dialog with three NumberPickers for day, hour and minute, built by its Builder, plus static
 * helpers that turn the picked strings into a label or a timestamp. The Builder keeps the pickers
 * after create(), so getDayStr, getHourStr and getMinStr read the current choice, and they work
 * only once create() has run. A button's listener receives the dialog and a DialogInterface button
 * code; a button without a listener just dismisses the dialog.
 */
package com.garvoza.client.base.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.garvoza.client.base.R;

import java.util.Calendar;

/**
 * 预约时间选择: day (today, tomorrow, the day after), hour and minute (steps of 10).
 */
public class TimePickerDialog extends Dialog {
    /**
     * The index in this array is the day offset from today that getTime adds.
     */
    static final String[] DAYS = {"今天", "明天", "后天"};
    static final String[] HOURS = new String[24];
    static final String[] MINS = {"00", "10", "20", "30", "40", "50"};

    static {
        for (int i = 0; i < 24; i++) {
            // Zero-pads single digits (7 becomes "07"), so labels read as two digits and still
            // parse back with Integer.parseInt.
            HOURS[i] = (i < 10 ? "0" : "") + i;
        }
    }

    private TimePickerDialog(Context context) {
        super(context);
    }

    /** The label of a picked time, e.g. "明天 08:30". */
    public static String showTime(String day, String hour, String min) {
        return day + " " + hour + ":" + min;
    }

    /** The picked time in epoch ms (seconds cleared). */
    public static long getTime(String day, String hour, String min) {
        Calendar c = Calendar.getInstance();
        // A day string not found in DAYS leaves the offset at 0, which means today.
        int offset = 0;
        for (int i = 0; i < DAYS.length; i++) {
            if (DAYS[i].equals(day)) {
                offset = i;
            }
        }
        // Example: "明天", "08", "30" adds one day, then sets 08:30:00.000 local time. Adding to
        // DAY_OF_MONTH rolls over the ends of months and years.
        c.add(Calendar.DAY_OF_MONTH, offset);
        // The result is not compared with the current time, so "今天" with an earlier hour gives a
        // time in the past.
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
        c.set(Calendar.MINUTE, Integer.parseInt(min));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static class Builder {
        private final Context context;
        private String title, negative, positive;
        private DialogInterface.OnClickListener negativeListener, positiveListener;
        /**
         * These stay null until create(); the getters index the arrays with these pickers' values.
         */
        private NumberPicker day, hour, min;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negative = text;
            negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positive = text;
            positiveListener = listener;
            return this;
        }

        public String getDayStr() {
            return DAYS[day.getValue()];
        }

        public String getHourStr() {
            return HOURS[hour.getValue()];
        }

        public String getMinStr() {
            return MINS[min.getValue()];
        }

        public TimePickerDialog create() {
            final TimePickerDialog dialog = new TimePickerDialog(context);
            dialog.setContentView(R.layout.base_dialog_time);
            ((TextView) dialog.findViewById(R.id.time_title)).setText(title);
            Calendar now = Calendar.getInstance();
            day = picker(dialog, R.id.time_day, DAYS, 0);
            // The hour starts at the current hour, while day and minute start at their first
            // entries.
            hour = picker(dialog, R.id.time_hour, HOURS, now.get(Calendar.HOUR_OF_DAY));
            min = picker(dialog, R.id.time_min, MINS, 0);
            button(dialog, R.id.time_cancel, negative, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            button(dialog, R.id.time_ok, positive, positiveListener, DialogInterface.BUTTON_POSITIVE);
            return dialog;
        }

        private static NumberPicker picker(Dialog dialog, int id, String[] values, int value) {
            NumberPicker p = dialog.findViewById(id);
            p.setMinValue(0);
            p.setMaxValue(values.length - 1);
            // The picker displays the strings, but getValue returns an index, which the getters
            // map back through the same arrays.
            p.setDisplayedValues(values);
            p.setValue(value);
            return p;
        }

        private static void button(final Dialog dialog, int id, String text,
                                   final DialogInterface.OnClickListener listener, final int which) {
            TextView button = dialog.findViewById(id);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When a listener is set, closing the dialog is left to that listener.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
