/*
 * Counts down to zero on a display of days, hours, minutes and seconds, built from an inflated
 * partial layout. initCountDownTime starts a CountDownTimer with a one-second interval, and each
 * tick formats the remaining time into the four count views. stopCountDonwTimer cancels the timer
 * and resets all four views to "00", and the timer calls it when it finishes.
 */
package com.belredex.allysian.ui.home.contests.appsharing;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;

public class CountDownTimerLayout extends LinearLayout {
    @BindView(R.id.tv_count_days)
    TextView tv_count_days;

    @BindView(R.id.tv_count_hours)
    TextView tv_count_hours;

    @BindView(R.id.tv_count_mins)
    TextView tv_count_mins;

    @BindView(R.id.tv_count_secs)
    TextView tv_count_secs;

    @BindView(R.id.tv_title_days)
    TextView tv_title_days;

    @BindView(R.id.tv_title_hours)
    TextView tv_title_hours;

    @BindView(R.id.tv_title_min)
    TextView tv_title_min;

    @BindView(R.id.tv_title_sec)
    TextView tv_title_sec;

    private CountDownTimer countDownTimer;

    public CountDownTimerLayout(Context context) {
        super(context);
        // Each constructor inflates the partial layout into this view, so its children exist by
        // the time onFinishInflate binds them.
        LayoutInflater.from(getContext())
                .inflate(R.layout.partial_count_down_app_sharing_contest, this);
    }

    public CountDownTimerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext())
                .inflate(R.layout.partial_count_down_app_sharing_contest, this);
    }

    public CountDownTimerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext())
                .inflate(R.layout.partial_count_down_app_sharing_contest, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * Colors only the four title labels; the count views keep their own color.
     */
    public void setTextColor(int color){
        tv_title_days.setTextColor(color);
        tv_title_hours.setTextColor(color);
        tv_title_min.setTextColor(color);
        tv_title_sec.setTextColor(color);
    }

    public void initCountDownTime(long duration) {
        // A duration of zero or less is ignored, and any timer already running keeps going.
        if (duration > 0) {
            if (countDownTimer != null) {
                // Cancels the previous timer so that two timers never write to the same views.
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(duration, 1000l) {
                @Override
                public void onTick(long millisUntilFinished) {
                    setValueTimer(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    stopCountDonwTimer();
                }
            };

            countDownTimer.start();
        }
    }

    /**
     * Also works when no timer was ever started: the null check skips the cancel, and the counts
     * still reset to "00".
     */
    public void stopCountDonwTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        tv_count_days.setText("00");
        tv_count_hours.setText("00");
        tv_count_mins.setText("00");
        tv_count_secs.setText("00");
    }

    /**
     * Returns the current timer, or null until initCountDownTime has been called with a positive
     * duration.
     */
    public CountDownTimer getCountDownTimer() {
        return countDownTimer;
    }

    private void setValueTimer(long millis) {
        // Integer division drops the part below one second, so 1999 ms shows 01 seconds. For
        // example, 90061000 ms gives 90061 s (second 1), 1501 min (minute 1), 25 h (hour 1) and 1
        // day, shown as 01 01 01 01.
        long seconds = millis / 1000;
        String second = String.valueOf(seconds % 60);

        long minutes = seconds / 60;
        String minute = String.valueOf(minutes % 60);

        long hours = minutes / 60;
        String hour = String.valueOf(hours % 24);

        long days = hours / 24;
        String day = String.valueOf(days);

        // Each part is padded to two digits. Days are not capped, so 100 or more days shows three
        // digits.
        if (day.length() == 1) {
            day = "0" + day;
        }

        if (hour.length() == 1) {
            hour = "0" + hour;
        }

        if (minute.length() == 1) {
            minute = "0" + minute;
        }

        if (second.length() == 1) {
            second = "0" + second;
        }

        tv_count_days.setText(day);
        tv_count_hours.setText(hour);
        tv_count_mins.setText(minute);
        tv_count_secs.setText(second);
    }
}
