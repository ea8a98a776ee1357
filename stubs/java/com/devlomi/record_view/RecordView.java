// Stands in for RecordView (com.devlomi.record-view:record-view, not served): the bar shown while a recording is held: the elapsed
// time and "slide to cancel". It tells its OnRecordListener of the start, of a cancel (slid left by a third of its
// width), and of the end: the held time, or "less than a second".
package com.devlomi.record_view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RecordView extends LinearLayout {

    private final Chronometer counter;
    private final TextView slideToCancel;
    private OnRecordListener listener;
    private long startTime;
    private boolean recording;

    public RecordView(Context context) {
        this(context, null);
    }

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        counter = new Chronometer(context);
        slideToCancel = new TextView(context);
        slideToCancel.setText("< Slide To Cancel");
        slideToCancel.setGravity(Gravity.CENTER);
        addView(counter, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(slideToCancel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        showRecording(false);
    }

    public void setOnRecordListener(OnRecordListener listener) {
        this.listener = listener;
    }

    void onActionDown() {
        recording = true;
        startTime = SystemClock.elapsedRealtime();
        counter.setBase(startTime);
        counter.start();
        showRecording(true);
        if (listener != null) {
            listener.onStart();
        }
    }

    void onActionMove(float dx) {
        if (!recording) {
            return;
        }
        slideToCancel.setTranslationX(Math.min(0f, dx));
        if (getWidth() > 0 && -dx > getWidth() / 3f) {
            stop();
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    void onActionUp() {
        if (!recording) {
            return;
        }
        long recordTime = SystemClock.elapsedRealtime() - startTime;
        stop();
        if (listener == null) {
            return;
        }
        if (recordTime < 1000) {
            listener.onLessThanSecond();
        } else {
            listener.onFinish(recordTime);
        }
    }

    private void stop() {
        recording = false;
        counter.stop();
        slideToCancel.setTranslationX(0f);
        showRecording(false);
    }

    private void showRecording(boolean show) {
        counter.setVisibility(show ? VISIBLE : GONE);
        slideToCancel.setVisibility(show ? VISIBLE : GONE);
    }
}
