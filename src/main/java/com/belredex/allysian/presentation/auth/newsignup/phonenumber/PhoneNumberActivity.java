/*
 * Shows sign-up step six in the shared toolbar layout with the skip link visible, and adds
 * PhoneNumberFragment to its container. The flow moves on to the referral step through Navigator
 * both when the fragment reports the number saved (nextEvent) and when skip is tapped. Back only
 * closes this screen.
 */
package com.belredex.allysian.presentation.auth.newsignup.phonenumber;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belredex.allysian.R;
import com.belredex.allysian.presentation.auth.newsignup.OnBackListener;
import com.belredex.allysian.presentation.auth.newsignup.ToolbarActivity;
import com.belredex.allysian.utils.Navigator;

/**
 * Sign-up step that asks for the phone number (PhoneNumberFragment). Once it is saved the flow
 * goes on to the "who referred you" step; skipping does the same without a number.
 */
public class PhoneNumberActivity extends ToolbarActivity implements OnBackListener,
        PhoneNumberFragment.onNextEventListener {

    private static final int SIXTH_FRAGMENT_KEY = 6;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, PhoneNumberActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the slide animation used as this screen enters.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_toolbar);
        initialize();
    }

    private void initialize() {
        initToolbar();
        showSkip();
        resetSteps();
        setStep(SIXTH_FRAGMENT_KEY);
        // The fragment is added on every onCreate call, including one with a saved state.
        addFragment(R.id.fl_main, PhoneNumberFragment.newInstance());
    }

    @Override
    public void onBackPressed() {
        // The system back key acts like the toolbar arrow, finishing this screen and returning to
        // whichever step started it.
        finish();
    }

    @Override
    public void onBackClickEvent() {
        finish();
    }

    @Override
    public void onSkipClickEvent() {
        Navigator.navigateToFindReferActivity(this);
    }

    @Override
    public void nextEvent() {
        Navigator.navigateToFindReferActivity(this);
    }
}
