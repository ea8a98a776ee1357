/*
 * Hosts the challenge screens in one of two modes, chosen by the "challengeid" intent extra. With
 * no id, the screen starts on the list of challenge completions. With an id, it starts on that
 * challenge's steps, titled from ChallengeManager's selected completion. Fragments are stacked
 * through FragmentHelper, and back first pops that stack before the activity finishes. The header
 * is switched between the category look and the step look with setUpHeader, and the top progress
 * bar is driven through the onProgressUpdate, onError and onFinish callbacks.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.base.NewBaseFragment;
import com.belredex.allysian.ui.home.contests.challenge.manager.ChallengeManager;
import com.belredex.allysian.ui.home.contests.challenge.popup.StepMainPupop;
import com.belredex.allysian.ui.home.contests.voting.FragmentHelper;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;

public class ChallengeCategoryActivity extends BaseActivity implements ChallengeCategoryActivityPresenter.ChallengeCategoryView {
    private ChallengeCategoryActivityPresenter presenter;
    @BindView(R.id.txt_scavenger_hunt_name)
    TextView txtTitle;
    @BindView(R.id.txtSeeLess)
    TextView txtSeeLess;
    @BindView(R.id.iv_Back)
    ImageView iv_Back;
    @BindView(R.id.iv_Imformation)
    ImageView iv_Imformation;
    @BindView(R.id.ivCup)
    ImageView ivCup;
    @BindView(R.id.conversation_line_loading)
    ProgressBar lineLoadingUi;
    @BindView(R.id.flBack)
    LinearLayout flBack;
    /**
     * Set by settingWhiteLabel and read again by setUpHeader. It is null when no white-label
     * presenter exists or when the presenter returns null.
     */
    private String color_branding_link_color;
    /**
     * Taken from the "challengeid" extra. Null or empty selects the completions-list mode; any
     * other value selects the steps of that one challenge.
     */
    private String challenge_id;
    private ChallengeStepsFragment challengeStepsFragment;
    private ChallengesCompletionsFragment challengesCompletionsFragment;
    private ChallengeManager challengeManager;
    private FragmentHelper fragmentHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_completion);
        ButterKnife.bind(this);
        // The manager is a shared singleton. initFragment later reads its challengeCompletion,
        // which ChallengeCategoryLayout.onChallengeCompletionSelected sets before navigating.
        challengeManager = ChallengeManager.getInstance();
        // Runs after ButterKnife.bind because it tints bound views. It also stores the colour that
        // every later setUpHeader call depends on.
        settingWhiteLabel();
        Intent intent = getIntent();
        if (intent != null) {
            challenge_id = intent.getStringExtra("challengeid");
        }
        fragmentHelper = new FragmentHelper(this, 0);
    }

    private void settingWhiteLabel() {
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            color_branding_link_color = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            // Only null and blank strings are filtered out. Color.parseColor throws
            // IllegalArgumentException on any other malformed value, such as "#12".
            if (color_branding_link_color != null && !color_branding_link_color.trim().isEmpty()) {
                int color_branding_link = Color.parseColor(color_branding_link_color);
                iv_Back.setColorFilter(color_branding_link);
                flBack.setBackgroundColor(color_branding_link);
                iv_Imformation.setColorFilter(color_branding_link);
                // setProgressTintList exists only from API 21. Older devices instead tint the
                // progress drawable with SRC_IN, which keeps the drawable's shape and swaps its
                // colour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    lineLoadingUi.setProgressTintList(ColorStateList.valueOf(color_branding_link));
                } else {
                    lineLoadingUi.getProgressDrawable().setColorFilter(color_branding_link, PorterDuff.Mode.SRC_IN);
                }
            }
        }
    }

    public void setTitle(String title) {
        txtTitle.setText(title);
    }

    /**
     * true gives the category-list header (cup, "see less", all-caps title in the branding
     * colour); false gives the step header with back and info buttons on
     * R.color.color_header_step. Without a branding colour from settingWhiteLabel, the text and
     * background use the step-header colours.
     */
    public void setUpHeader(boolean typeHeader) {
        iv_Back.setVisibility(typeHeader ? View.GONE : View.VISIBLE);
        iv_Imformation.setVisibility(typeHeader ? View.GONE : View.VISIBLE);
        ivCup.setVisibility(typeHeader ? View.VISIBLE : View.GONE);
        txtSeeLess.setVisibility(typeHeader ? View.VISIBLE : View.GONE);
        txtTitle.setAllCaps(typeHeader);
        iv_Imformation.setVisibility(typeHeader ? View.GONE : View.VISIBLE);
        // Example: with typeHeader true and the colour "#FF0000", the title and header turn red.
        // With typeHeader false and the same colour, the title is black on color_header_step.
        boolean branded = typeHeader && color_branding_link_color != null && !color_branding_link_color.trim().isEmpty();
        txtTitle.setTextColor(branded ? Color.parseColor(color_branding_link_color) : Color.BLACK);
        flBack.setBackgroundColor(branded ? Color.parseColor(color_branding_link_color) : getContext().getResources().getColor(R.color.color_header_step));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. It drops the fragment stack and detaches from the presenter
        // if one is set.
        release();
    }

    @Override
    public NewBaseFragment[] initFragment() {
        // TextUtils.isEmpty treats null and "" alike, so a missing extra also lands in the
        // completions branch.
        if (TextUtils.isEmpty(challenge_id)) {
            challengesCompletionsFragment = ChallengesCompletionsFragment.newInstance(getApplicationContext(), this);
            return new NewBaseFragment[]{challengesCompletionsFragment};
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("challengeid", challenge_id);
            challengeStepsFragment = ChallengeStepsFragment.newInstance(getApplicationContext(), bundle, this);
            // challengeManager.challengeCompletion must already be set here, or this line throws
            // NullPointerException.
            setTitle(challengeManager.challengeCompletion.title);
            setUpHeader(false);
            return new NewBaseFragment[]{challengeStepsFragment};
        }
    }

    @Override
    public void onBackPressed() {
        // Back always goes through the fragment stack first.
        back();
    }

    @OnClick({R.id.iv_Back, R.id.iv_Imformation, R.id.txtSeeLess})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_Back:
                if (!TextUtils.isEmpty(challenge_id)) {
                    // super.onBackPressed is called rather than onBackPressed, which would loop
                    // back into back().
                    super.onBackPressed();
                } else {
                    // Restores the category title and header before popping, so the list
                    // underneath is shown with its own header.
                    setTitle(ChallengeCategoryActivity.this.challengeManager.title);
                    setUpHeader(true);
                    back();
                }
                break;
            case R.id.iv_Imformation:
                showPopupStep();
                break;
            case R.id.txtSeeLess:
                back();
                break;
        }
    }

    private void back() {
        // When popFragment returns false, the activity's default back handling runs. It calls
        // super directly so that it does not recurse into onBackPressed.
        if(!fragmentHelper.popFragment()){
            super.onBackPressed();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    private void showPopupStep() {
        Bundle bundle = new Bundle();
        // Passes the current challenge id, which is null in completions-list mode.
        bundle.putString("challengeCategory_id", challenge_id);
        StepMainPupop stepDialog = StepMainPupop.newInstance(bundle);
        stepDialog.show(getSupportFragmentManager(), "fragment_dialog");
    }

    @Override
    public FragmentManager setFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public int getLayoutId() {
        // Returns the ID of the root frame view, not a layout resource.
        return R.id.fl_layout_root;
    }

    public void pushFragment(NewBaseFragment fragment) {
        fragmentHelper.pushFragment(fragment);
    }

    private void release() {
        // The null check and reset stop a second call from removing the fragment stack again.
        if (fragmentHelper != null) {
            fragmentHelper.remove();
            fragmentHelper = null;
        }
        if (presenter != null) {
            presenter.unbindView(this);
        }
    }

    @Override
    public void onProgressUpdate(int percentage) {
        // The bar appears on the first progress update; the check skips a redundant visibility
        // change on every later one.
        if (lineLoadingUi.getVisibility() != View.VISIBLE) {
            lineLoadingUi.setVisibility(View.VISIBLE);
        }
        lineLoadingUi.setProgress(percentage);
    }

    @Override
    public void onError() {
        lineLoadingUi.setVisibility(View.GONE);
    }

    @Override
    public void onFinish() {
        // Shows the bar even if no update came first, and forces it to 100 whatever percentage was
        // last reported.
        if (lineLoadingUi.getVisibility() != View.VISIBLE) {
            lineLoadingUi.setVisibility(View.VISIBLE);
        }
        lineLoadingUi.setProgress(100);
    }
}
