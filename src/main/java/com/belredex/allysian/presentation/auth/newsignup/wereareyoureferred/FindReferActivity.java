/*
 * Shows sign-up step seven by inflating the find-refer layout into the shared toolbar container,
 * whose button opens the user search. When that search returns RESULT_OK for
 * REQUEST_FIND_REFER_USER, the picked user's id, names and image path and name are copied onto the
 * stored user record and saved. The flow then moves to ReferredActivity. A cancelled search leaves
 * the record untouched and keeps this screen open.
 */
package com.belredex.allysian.presentation.auth.newsignup.wereareyoureferred;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.presentation.auth.newsignup.OnBackListener;
import com.belredex.allysian.presentation.auth.newsignup.ToolbarActivity;
import com.belredex.allysian.utils.Navigator;

/**
 * Sign-up step that asks who referred the user. "Find" opens FindReferUserActivity; the picked
 * user is stored as the referrer and the flow goes on to ReferredActivity, which shows them.
 * Skipping goes straight to the main screen.
 */
public class FindReferActivity extends ToolbarActivity implements OnBackListener {

    private static final int SEVENTH_FRAGMENT_KEY = 7;
    /** Request code of Navigator.navigateToFindReferUserActivity. */
    private static final int REQUEST_FIND_REFER_USER = 16;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, FindReferActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_toolbar);
        // Injection runs before initialize, so anything the referred-to-me subcomponent supplies
        // is in place when the toolbar and content are built.
        SkylabApplication.getAppComponent().getReferredToMeSubcomponent().inject(this);
        initialize();
    }

    private void initialize() {
        initToolbar();
        showSkip();
        resetSteps();
        setStep(SEVENTH_FRAGMENT_KEY);
        ViewGroup container = findViewById(R.id.fl_main);
        // Passing true attaches the layout to fl_main, so the returned view is the container
        // itself, and the button is looked up inside it.
        View content = getLayoutInflater().inflate(R.layout.activity_find_refer, container, true);
        Button findButton = content.findViewById(R.id.btFindRefer);
        // The search is started for a result; onActivityResult acts only when the request code
        // equals REQUEST_FIND_REFER_USER, so the two values must stay equal.
        findButton.setOnClickListener(v -> Navigator.navigateToFindReferUserActivity(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null data or any other result code, such as the RESULT_CANCELED sent by the search
        // screen's back icon, is ignored.
        if (requestCode == REQUEST_FIND_REFER_USER && resultCode == RESULT_OK && data != null) {
            UserDBEntity user = UserDBEntity.get();
            // With no stored user the referrer is not kept, yet the flow still moves on to
            // ReferredActivity.
            if (user != null) {
                user.referId = data.getStringExtra(FindReferUserActivity.EXTRA_REFER_ID);
                user.refer_first_name = data.getStringExtra(FindReferUserActivity.EXTRA_REFER_FIRST_NAME);
                user.refer_last_name = data.getStringExtra(FindReferUserActivity.EXTRA_REFER_LAST_NAME);
                user.refer_image_path = data.getStringExtra(FindReferUserActivity.EXTRA_REFER_IMAGE_PATH);
                user.refer_image_name = data.getStringExtra(FindReferUserActivity.EXTRA_REFER_IMAGE_NAME);
                user.save();
            }
            Navigator.navigateToReferredActivity(this);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onBackClickEvent() {
        finish();
    }

    @Override
    public void onSkipClickEvent() {
        // Skip passes an empty Intent, so no extras reach the main or profile screen.
        Navigator.openMainOrSettingProfile(this, new Intent());
    }
}
