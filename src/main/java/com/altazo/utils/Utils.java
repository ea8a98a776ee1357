package com.altazo.utils;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time helpers for forms that show a date and a time in two text views and let the
 * user change them with the platform pickers. Texts use the device's time zone and locale.
 */
public final class Utils {

    private Utils() {
    }

    /** The date as text in the given SimpleDateFormat pattern; "" for null. */
    public static String friendlyDate(Date date, String format) {
        return date == null ? "" : new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /** The time as text in the given SimpleDateFormat pattern; "" for null. */
    public static String friendlyTime(Date time, String format) {
        return friendlyDate(time, format);
    }

    /** Parses a date text written with the pattern; null when it does not parse. */
    public static Date dateFromString(String text, String format) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Parses a time text written with the pattern; null when it does not parse. */
    public static Date timeFromString(String text, String format) {
        return dateFromString(text, format);
    }

    /**
     * The day of {@code date} at the hour and minute of {@code time} (seconds cleared). A null
     * part is taken from now.
     */
    public static Date combineDateAndTime(Date date, Date time) {
        Calendar result = Calendar.getInstance();
        if (date != null) {
            result.setTime(date);
        }
        Calendar timeOfDay = Calendar.getInstance();
        if (time != null) {
            timeOfDay.setTime(time);
        }
        result.set(Calendar.HOUR_OF_DAY, timeOfDay.get(Calendar.HOUR_OF_DAY));
        result.set(Calendar.MINUTE, timeOfDay.get(Calendar.MINUTE));
        result.set(Calendar.SECOND, 0);
        result.set(Calendar.MILLISECOND, 0);
        return result.getTime();
    }

    /**
     * A tap on the view opens a date picker at the date the view shows; the picked date is
     * written back with the pattern. minDate and maxDate (epoch ms, may be null) bound the picker.
     */
    public static void editDate(final Context context, final TextView view, final String format,
                                final Long minDate, final Long maxDate) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar shown = Calendar.getInstance();
                Date current = dateFromString(view.getText().toString(), format);
                if (current != null) {
                    shown.setTime(current);
                }
                DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                        shown.set(year, month, dayOfMonth);
                        view.setText(friendlyDate(shown.getTime(), format));
                    }
                }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
                if (minDate != null) {
                    dialog.getDatePicker().setMinDate(minDate);
                }
                if (maxDate != null) {
                    dialog.getDatePicker().setMaxDate(maxDate);
                }
                dialog.show();
            }
        });
    }

    /**
     * A tap on the view opens a time picker at the time the view shows; the picked time is
     * written back with the pattern.
     */
    public static void editTime(final Context context, final TextView view, final String format) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar shown = Calendar.getInstance();
                Date current = timeFromString(view.getText().toString(), format);
                if (current != null) {
                    shown.setTime(current);
                }
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
                        shown.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        shown.set(Calendar.MINUTE, minute);
                        view.setText(friendlyTime(shown.getTime(), format));
                    }
                }, shown.get(Calendar.HOUR_OF_DAY), shown.get(Calendar.MINUTE),
                        DateFormat.is24HourFormat(context)).show();
            }
        });
    }
}
