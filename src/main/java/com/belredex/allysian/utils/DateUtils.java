package com.belredex.allysian.utils;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import timber.log.Timber;

/**
 * Date helpers: parsing the server's timestamps and showing dates to the user.
 */
public class DateUtils {

    public static final String DATE_TIME_SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_TIME_SERVER_FORMAT_2 = "yyyy-MM-dd'T'HH:mm:ss z";

    private static final String DISPLAY_DATE_FORMAT = "MMM dd, yyyy";
    private static final String DISPLAY_DATE_TIME_FORMAT = "MMM dd, yyyy 'at' hh:mm a";

    private DateUtils() {
    }

    /**
     * Parses an ISO 8601 timestamp of the server; null when it cannot be read.
     */
    public static Date parseISO8601(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            return null;
        }
        try {
            return new ISO8601DateFormat().parse(timestamp);
        } catch (ParseException e) {
            Timber.e(e, "Cannot parse date %s", timestamp);
            return null;
        }
    }

    /**
     * Parses a date written in UTC with the given pattern; null when it cannot be read.
     */
    public static Date dateFromStringUTC(String date, String format) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return simpleDateFormat.parse(date);
        } catch (ParseException e) {
            Date iso = parseISO8601(date);
            if (iso == null) {
                Timber.e(e, "Cannot parse date %s", date);
            }
            return iso;
        }
    }

    public static Date dateFromSecond(double seconds) {
        return new Date((long) (seconds * 1000));
    }

    /**
     * Writes the date in UTC with the given pattern.
     */
    public static String dateToString(Date date, String format) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat.format(date);
    }

    /**
     * A timestamp in seconds as a date for the user, e.g. "May 02, 2019"; "" for no timestamp.
     */
    public static String convertTimestampToDate(long timestampSeconds) {
        if (timestampSeconds <= 0) {
            return "";
        }
        return new SimpleDateFormat(DISPLAY_DATE_FORMAT, Locale.getDefault()).format(new Date(timestampSeconds * 1000));
    }

    /**
     * A timestamp in milliseconds written in UTC with the given pattern; "" for no timestamp.
     */
    public static String convertTimestampToDate(Long timestampMillis, String format) {
        if (timestampMillis == null) {
            return "";
        }
        return dateToString(new Date(timestampMillis), format);
    }

    /**
     * Milliseconds passed since the given time in seconds (e.g. since a promo code was redeemed).
     */
    public static long checkTimePromoCode(long timeSeconds) {
        return System.currentTimeMillis() - timeSeconds * 1000;
    }

    /**
     * "am" before noon, "pm" after: the period of the day the dashboard tasks are shown in.
     */
    public static String isPM() {
        return Calendar.getInstance().get(Calendar.AM_PM) == Calendar.PM ? "pm" : "am";
    }

    public static String dayOfTheWeek(Date date) {
        return format(date, "EEEE");
    }

    public static String monthOfTheYear(Date date) {
        return format(date, "MMM dd");
    }

    public static String monthDayYear(Date date) {
        return format(date, DISPLAY_DATE_FORMAT);
    }

    public static String hourAmPm(Date date) {
        return format(date, "hh:mm a");
    }

    /**
     * The end date as the user reads it: the hour when it is today (relative to now), else the
     * day and hour.
     */
    public static String getDateFormatAdd(Date now, Date end) {
        if (end == null) {
            return "";
        }
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTime(now == null ? new Date() : now);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(end);
        boolean sameDay = nowCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)
                && nowCalendar.get(Calendar.DAY_OF_YEAR) == endCalendar.get(Calendar.DAY_OF_YEAR);
        return format(end, sameDay ? "hh:mm a" : "MMM dd, hh:mm a");
    }

    /**
     * How long ago an ISO 8601 timestamp was, e.g. "5 minutes ago", "Yesterday".
     */
    public static String getDisplayTime(Context context, String timestamp) {
        if (!TextUtils.isEmpty(timestamp) && TextUtils.isDigitsOnly(timestamp)) {
            // epoch time: seconds, or milliseconds for the longer values
            long time = Long.parseLong(timestamp);
            return relativeTime(time < 100000000000L ? time * 1000 : time);
        }
        Date date = parseISO8601(timestamp);
        return date == null ? "" : relativeTime(date.getTime());
    }

    /**
     * How long ago a date written with the given pattern (in UTC) was.
     */
    public static String getDisplayTime(Context context, String date, String format) {
        Date parsed = dateFromStringUTC(date, format);
        return parsed == null ? "" : relativeTime(parsed.getTime());
    }

    /**
     * How long ago a time in milliseconds was.
     */
    public static String getDisplayTime(Context context, Long timeMillis) {
        return timeMillis == null ? "" : relativeTime(timeMillis);
    }

    /**
     * The full date and hour of an ISO 8601 timestamp, e.g. "May 02, 2019 at 10:20 AM".
     */
    public static String getDisplayTimeDetail(Context context, String timestamp) {
        Date date = parseISO8601(timestamp);
        return date == null ? "" : format(date, DISPLAY_DATE_TIME_FORMAT);
    }

    /**
     * Time of a chat message: the hour today, the weekday within a week, else the date.
     */
    public static String getChatDisplayTimeNew(Context context, long timeMillis) {
        Date date = new Date(timeMillis);
        DateDiff diff = new DateDiff(new Date(), date);
        Calendar today = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        if (today.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return hourAmPm(date);
        } else if (diff.getDays() < 7) {
            return format(date, "EEE hh:mm a");
        }
        return monthDayYear(date);
    }

    private static String relativeTime(long timeMillis) {
        long now = System.currentTimeMillis();
        return android.text.format.DateUtils.getRelativeTimeSpanString(Math.min(timeMillis, now), now,
                android.text.format.DateUtils.MINUTE_IN_MILLIS).toString();
    }

    private static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Time from the second date to the first, in whole days, hours, minutes and seconds (each a
     * total, e.g. 90 minutes gives 1 hour and 90 minutes).
     */
    public static class DateDiff {

        private final long diffMillis;

        public DateDiff(Date first, Date second) {
            long firstTime = first == null ? System.currentTimeMillis() : first.getTime();
            long secondTime = second == null ? firstTime : second.getTime();
            this.diffMillis = firstTime - secondTime;
        }

        public long getDays() {
            return diffMillis / (24L * 60 * 60 * 1000);
        }

        public long getHours() {
            return diffMillis / (60L * 60 * 1000);
        }

        public long getMinutes() {
            return diffMillis / (60L * 1000);
        }

        public long getSeconds() {
            return diffMillis / 1000;
        }
    }
}
