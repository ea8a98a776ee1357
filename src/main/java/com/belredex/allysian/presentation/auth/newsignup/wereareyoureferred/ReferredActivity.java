/*
 * Hosts the referral step of the sign-up flow. onCreate injects dependencies, sets up the toolbar
 * with skip hidden, marks progress step 7 and adds ReferredFragment to the main container. The
 * fragment reports a tap on its arrow through nextEvent, which opens the main or profile-setting
 * screen. Both system back and toolbar back just finish the activity.
 */
package com.belredex.allysian.presentation.auth.newsignup.wereareyoureferred;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.presentation.auth.newsignup.OnBackListener;
import com.belredex.allysian.presentation.auth.newsignup.ToolbarActivity;
import com.belredex.allysian.utils.Navigator;

public class ReferredActivity extends ToolbarActivity implements OnBackListener,
        ReferredFragment.onNextEventListener {

    private static final int SEVENTH_FRAGMENT_KEY = 7;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, ReferredActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the slide animation to this screen's entrance.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_toolbar);
        // Injection runs before initialize, so the fragment added there meets an activity whose
        // injected members are already set.
        SkylabApplication.getAppComponent().getReferredToMeSubcomponent().inject(this);
        initialize();
    }

    private void initialize() {
        initToolbar();
        hideSkip();
        resetSteps();
        setStep(SEVENTH_FRAGMENT_KEY);
        addFragment(R.id.fl_main, ReferredFragment.newInstance());
    }

    @Override
    public void onBackPressed() {
        navigateTo();
    }

    private void navigateTo() {
        finish();
    }

    @Override
    public void onBackClickEvent() {
        navigateTo();
    }

    @Override
    public void onSkipClickEvent() {
        loginInChat();
    }

    @Override
    public void nextEvent() {
        loginInChat();
        // The Intent passed is new and empty, so this screen adds no extras to the navigation.
        Navigator.openMainOrSettingProfile(this, new Intent());
    }

    private void loginInChat() {

    }

}
