package com.belredex.allysian.presentation.auth;

import android.os.Bundle;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.presentation.auth.newsignup.OnBackListener;
import com.belredex.allysian.presentation.auth.newsignup.ToolbarActivity;
import com.belredex.allysian.presentation.auth.newsignup.whoareyouselect.WhoAreYouFragment;

import java.util.ArrayList;

/**
 * Opened after login when the user still has required tag groups to fill (required_fill_tag).
 * It shows only the required groups that have no tag yet (WhoAreYouFragment in required-tags
 * mode); once they are saved the flag is cleared and the screen closes.
 */
public class UpdateTagAfterLoginActivity extends ToolbarActivity implements OnBackListener,
        WhoAreYouFragment.onNextEventListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_toolbar);
        initToolbar();
        hideSkip();
        hideSteps();
        if (savedInstanceState == null) {
            addFragment(R.id.fl_main, WhoAreYouFragment.newInstance(new ArrayList<>(), false, false, false, true));
        }
    }

    @Override
    public void onBackClickEvent() {
        finish();
    }

    @Override
    public void onSkipClickEvent() {
        finish();
    }

    @Override
    public void nextEvent() {
        UserDBEntity user = UserDBEntity.get();
        if (user != null) {
            user.required_fill_tag = false;
            user.save();
        }
        finish();
    }
}
