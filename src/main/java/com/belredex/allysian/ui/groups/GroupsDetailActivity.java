/*
 * Shows the group details layout; it holds no state and does no loading or event handling of its
 * own.
 */
package com.belredex.allysian.ui.groups;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

public class GroupsDetailActivity extends BaseActivity {

    /**
     * Opens the screen with an explicit intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GroupsDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groups_details);
    }
}
