/*
 * Builds, at construction, a month title over a row of seven day cells for the week that holds
 * today, with today's cell in bold. Both use the default locale.
 */
package com.belredex.allysian.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date strip over an event list: the month and the days of the current week, today in bold.
 */
public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context) {
        super(context);
        init();
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // Read once at construction, so a view that outlives the day keeps showing the old week.
        Calendar today = Calendar.getInstance();

        TextView month = new TextView(getContext());
        month.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(today.getTime()));
        month.setGravity(Gravity.CENTER_HORIZONTAL);
        month.setTypeface(Typeface.DEFAULT_BOLD);
        addView(month, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout week = new LinearLayout(getContext());
        week.setOrientation(HORIZONTAL);
        // Cloned so today stays unchanged for the comparison below. Setting DAY_OF_WEEK to the
        // locale's first day moves back within the same week, e.g. a Wednesday becomes the Sunday
        // before when weeks start on Sunday.
        Calendar day = (Calendar) today.clone();
        day.set(Calendar.DAY_OF_WEEK, day.getFirstDayOfWeek());
        SimpleDateFormat dayName = new SimpleDateFormat("EEE", Locale.getDefault());
        for (int i = 0; i < 7; i++) {
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setText(dayName.format(day.getTime()) + "\n" + day.get(Calendar.DAY_OF_MONTH));
            // Year and day-of-year together, since the week can cross a year end and the same day
            // number recurs each year.
            if (day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                    && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                cell.setTypeface(Typeface.DEFAULT_BOLD);
            }
            // Zero width with weight 1 gives seven equal columns.
            week.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            // Adding rolls over month and year ends, e.g. 31 then 1.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
