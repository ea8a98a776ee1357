/*
 * Hosts the profile step of sign-up: it sets up the shared toolbar, hides the skip action and the
 * step indicator, and places UserProfileFragment in R.id.fl_main. The fragment calls nextEvent
 * once the profile is saved. Both the system back key and the toolbar back action finish the
 * activity.
 */
package com.belredex.allysian.presentation.auth.newsignup.whoareyou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belredex.allysian.R;
import com.belredex.allysian.presentation.auth.newsignup.OnBackListener;
import com.belredex.allysian.presentation.auth.newsignup.ToolbarActivity;
import com.belredex.allysian.utils.Navigator;

public class UserProfileActivity extends ToolbarActivity implements
    OnBackListener, UserProfileFragment.onUserProfileEventListener {
    private static final int SECOND_FRAGMENT_KEY = 2;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, UserProfileActivity.class);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the default enter and exit transition with a right-to-left slide for this
        // screen.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_toolbar);
        initialize();
    }

    private void initialize() {
        initToolbar();
        hideSkip();
        resetSteps();
        // The step is set to 2 even though hideSteps right after hides the indicator.
        setStep(SECOND_FRAGMENT_KEY);
        hideSteps();
        addFragment(R.id.fl_main, UserProfileFragment.newInstance());
    }

    @Override public void onBackPressed() {
        navigateTo();
    }

    private void navigateTo() {
        finish();
    }

    @Override public void onBackClickEvent() {
        navigateTo();
    }

    @Override public void onSkipClickEvent() {

    }

    @Override public void nextEvent() {
        // Runs after the fragment reports a successful save and moves on with an empty Intent as
        // the extra payload.
        Navigator.openMainOrSettingProfile(UserProfileActivity.this, new Intent());
    }
}
