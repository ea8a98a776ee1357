/*
 * Shows a days, hours, minutes and seconds countdown driven by an Android CountDownTimer that
 * ticks every second. initCountDownTime records the absolute end time on the elapsedRealtime
 * clock. This lets the timer be cancelled when the view detaches and rebuilt from the time left
 * when it reattaches. When time runs out, every field shows "00", the registered ListenerCountDown
 * is told once and dropped, and the view hides itself. The child views are bound in
 * onFinishInflate.
 */
package com.belredex.allysian.ui.home.contests.voting;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;

public class CountDownLayout extends LinearLayout {
  @BindView(R.id.tv_count_days) TextView tv_count_days;
  @BindView(R.id.tv_count_hours) TextView tv_count_hours;
  @BindView(R.id.tv_count_mins) TextView tv_count_mins;
  @BindView(R.id.tv_count_secs) TextView tv_count_secs;
  @BindView(R.id.tv_title_days) TextView tv_title_days;
  @BindView(R.id.tv_title_hours) TextView tv_title_hours;
  @BindView(R.id.tv_title_min) TextView tv_title_min;
  @BindView(R.id.tv_title_sec) TextView tv_title_sec;
  private CountDownTimer countDownTimer;
  /**
   * elapsedRealtime in milliseconds at which the countdown ends, or 0 when none is pending or it
   * has finished; this clock keeps counting while the device sleeps.
   */
  private long countDownEndTime;
  private VotingContestActivityPresenter.ListenerCountDown listenerCountDown;

  public CountDownLayout(Context context) {
    super(context);
    LayoutInflater.from(getContext()).inflate(R.layout.partial_count_down_voting_contest, this);
  }

  public CountDownLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(getContext()).inflate(R.layout.partial_count_down_voting_contest, this);
  }

  public CountDownLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(getContext()).inflate(R.layout.partial_count_down_voting_contest, this);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (countDownEndTime > 0) {
      // The old timer is cancelled before a new one is built, so two timers never write to the
      // same fields.
      countDownTimer.cancel();
      // For example, an end time of 100000 with the clock at 40000 leaves 60000 milliseconds, so a
      // new 60-second timer starts.
      long remaining = countDownEndTime - SystemClock.elapsedRealtime();
      if (remaining > 0) {
        initCountDownTime(remaining);
      } else {
        // Calling onFinish directly runs the same path as a natural finish: it zeroes the fields,
        // clears the end time, notifies the listener and hides the view.
        countDownTimer.onFinish();
      }
    }
  }

  @Override protected void onDetachedFromWindow() {
    // Null check because the view can detach before any countdown was started.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    super.onDetachedFromWindow();
  }

  public void setTextColor(int textColor) {
    tv_title_days.setTextColor(textColor);
    tv_title_hours.setTextColor(textColor);
    tv_title_min.setTextColor(textColor);
    tv_title_sec.setTextColor(textColor);
  }

  /**
   * timer is a duration in milliseconds; zero or negative values are ignored and leave the current
   * state untouched.
   */
  public void initCountDownTime(final long timer) {
    if (timer > 0) {
      countDownEndTime = SystemClock.elapsedRealtime() + timer;
      countDownTimer = new CountDownTimer(timer, 1000) {
        @Override public void onTick(long miliSecond) {
          setValueTimer(miliSecond);
        }

        @Override public void onFinish() {
          countDownEndTime = 0;
          tv_count_days.setText("00");
          tv_count_hours.setText("00");
          tv_count_mins.setText("00");
          tv_count_secs.setText("00");

          stopCountDonwTimer();
        }
      };
      countDownTimer.start();
    }
  }

  public void setListenerCountDown(VotingContestActivityPresenter.ListenerCountDown listenerCountDown) {
    this.listenerCountDown = listenerCountDown;
  }

  private long convertToLong(String timeRemaining) {
    return Long.parseLong(timeRemaining.substring(0, timeRemaining.indexOf(".")));
  }

  private void stopCountDonwTimer() {
    // The listener is cleared after its call so it is notified at most once.
    if (listenerCountDown != null) {
      listenerCountDown.stopCountDown();
      listenerCountDown = null;
    }

    if(countDownTimer != null){
      countDownTimer.cancel();

      setVisibility(GONE);
    }
  }

  private void setValueTimer(long miliSecond) {
    // Example: 90061000 milliseconds is 90061 seconds, which gives 1 second, 1 minute, 1 hour and
    // 1 day, all shown as "01".
    long secondRemaining = miliSecond / 1000;

    String secs = String.valueOf(secondRemaining % 60);
    String mins = String.valueOf((secondRemaining / 60) % 60);
    String hours = String.valueOf((secondRemaining / 3600) % 24);
    String days = String.valueOf(((secondRemaining / 3600) / 24));

    // Single digits are padded to two; days are not wrapped, so 100 or more days show three
    // digits.
    days = (days.length() == 1) ? "0" + days : days;
    hours = (hours.length() == 1) ? "0" + hours : hours;
    mins = (mins.length() == 1) ? "0" + mins : mins;
    secs = (secs.length() == 1) ? "0" + secs : secs;

    tv_count_days.setText(days);
    tv_count_hours.setText(hours);
    tv_count_mins.setText(mins);
    tv_count_secs.setText(secs);
  }
}
