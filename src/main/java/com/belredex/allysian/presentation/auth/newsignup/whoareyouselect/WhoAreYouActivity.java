package com.belredex.allysian.presentation.auth.newsignup.whoareyouselect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belredex.allysian.R;
import com.belredex.allysian.presentation.auth.newsignup.OnBackListener;
import com.belredex.allysian.presentation.auth.newsignup.ToolbarActivity;
import com.belredex.allysian.utils.Navigator;

import java.util.ArrayList;

/**
 * Sign-up step where the user picks the tags that describe them (WhoAreYouFragment). The tag ids
 * chosen on the planet step arrive as the "tag_ids" extra and start selected. The fragment wires
 * the skip link itself; both skip and next go on to the phone number step.
 */
public class WhoAreYouActivity extends ToolbarActivity implements OnBackListener,
        WhoAreYouFragment.onNextEventListener {

    private static final int FIFTH_FRAGMENT_KEY = 5;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, WhoAreYouActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_toolbar);
        initialize();
    }

    private void initialize() {
        initToolbar();
        showSkip();
        resetSteps();
        setStep(FIFTH_FRAGMENT_KEY);
        ArrayList<Integer> tagIds = getIntent().getIntegerArrayListExtra("tag_ids");
        addFragment(R.id.fl_main, WhoAreYouFragment.newInstance(tagIds != null ? tagIds : new ArrayList<>()));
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
        nextEvent();
    }

    @Override
    public void nextEvent() {
        Navigator.navigateToPhoneNumberActivity(this);
    }
}
