// Stands in for RecordView (com.devlomi.record-view:record-view, not served): what a RecordView tells while a recording is held.
package com.devlomi.record_view;

public interface OnRecordListener {

    void onStart();

    void onCancel();

    void onFinish(long recordTime);

    void onLessThanSecond();
}
