/*
 * Shows a single static layout with no arguments or state. The static start method launches it
 * from any Context, passing no extras, and onCreate does nothing beyond inflating the layout.
 */
package com.belredex.allysian.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

public class ActivityDetailStartCourseActivity extends BaseActivity {

    /**
     * Builds a bare explicit intent, so the opened screen receives no data from the caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityDetailStartCourseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_start_course_activity);
    }
}
