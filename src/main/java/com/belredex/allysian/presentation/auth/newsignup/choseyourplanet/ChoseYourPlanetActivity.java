/*
 * Hosts the fourth sign-up step, where the user picks a planet, inside the shared toolbar with
 * skip shown. The embedded ChoseYourPlanetFragment reports the chosen tag ids through nextEvent,
 * which stores them and opens the who-are-you screen. Skip asks for confirmation first and, on
 * yes, opens the same screen with whatever ids were stored.
 */
package com.belredex.allysian.presentation.auth.newsignup.choseyourplanet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belredex.allysian.R;
import com.belredex.allysian.presentation.auth.newsignup.OnBackListener;
import com.belredex.allysian.presentation.auth.newsignup.ToolbarActivity;
import com.belredex.allysian.utils.DialogHelper;
import com.belredex.allysian.utils.Navigator;

import java.util.ArrayList;
import java.util.List;

public class ChoseYourPlanetActivity extends ToolbarActivity implements OnBackListener, ChoseYourPlanetFragment.onNextEventListener {

    /**
     * Index of the progress dot filled for this screen, passed to setStep.
     */
    private static final int FOURTH_FRAGMENT_KEY = 4;

    private Dialog skipDialog;
    private List<Integer> tag_ids;


    public static Intent getCallingIntent(Context context) {
        return new Intent(context, ChoseYourPlanetActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slides in from the right; ToolbarActivity.finish plays the reverse when this screen
        // closes.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_toolbar);
        initialize();
    }

    private void initialize() {
        // initToolbar must come first because showSkip, resetSteps and setStep all use the views
        // it looks up.
        initToolbar();
        showSkip();
        // Greys every dot before the fourth is filled, since setStep only fills a single dot.
        resetSteps();
        setStep(FOURTH_FRAGMENT_KEY);

        addFragment(R.id.fl_main, ChoseYourPlanetFragment.newInstance());
    }

    @Override
    public void onBackClickEvent() {
        navigateTo();
    }

    private void navigateTo() {
        finish();
    }

    @Override
    public void onSkipClickEvent() {
        // The dialog is kept in a field so that onNoClick can dismiss it.
        skipDialog = DialogHelper.constructAlertDialogWithTwoButtons(
                this,
                getString(R.string.fragment_login_new_fourth_on_skip_dialog_title),
                getString(R.string.fragment_login_new_fourth_on_skip_dialog_message),
                getString(R.string.fragment_login_new_fourth_on_skip_dialog_yes),
                getString(R.string.fragment_login_new_fourth_on_skip_dialog_no),
                new DialogHelper.OnDialogYesNoButtonClickedListener() {
                    @Override
                    public void onYesClick() {
                        navigateToWhoAreYou(tag_ids);
                    }

                    @Override
                    public void onNoClick() {
                        skipDialog.dismiss();
                    }
                });
        skipDialog.show();
    }

    private void navigateToWhoAreYou(List<Integer> tags) {
        // Skipping before any planet was chosen leaves no tags
        Navigator.navigateToWhoAreYouActivity(this, tags != null ? new ArrayList<>(tags) : new ArrayList<>());
    }

    @Override
    public void nextEvent(List<Integer> tag_ids) {
        // Stored so that a later skip from this screen passes the same ids.
        this.tag_ids = tag_ids;
        navigateToWhoAreYou(tag_ids);
    }
}
