/*
 * Hosts up to three BadgeSeeAllFragment pages (achievements, training, prizes) in a pager that
 * cannot be swiped, with a segmented radio group to switch pages. onCreate builds the repositories
 * and the presenter, reads which tabs the home screen feature settings enable, and asks for the
 * branding colour. Both the feature settings and the colour feed setupViewPager, which rebuilds
 * the pages whenever either one arrives after the other. Dashboard data is requested on each
 * onResume, after a redeem, and on a pull-to-refresh in any page. renderBadgeDashboard hands each
 * enabled page its list and drops the prize page when it has no entries.
 */
package com.belredex.allysian.ui.home.contests.badges.seeall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.BadgesDataRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.data.repository.datastorage.BadgeDataStoreFactory;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.domain.model.BadgeCategory;
import com.belredex.allysian.domain.model.BadgeDashboard;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.view.DisableSwipeViewPager;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BadgesActivity extends BaseActivity implements BadgeActivityView{

    private static final String INTENT_EXTRA_PARAM_BADGE_TYPE_POSITION = "badge_type_position";
    private static final String INTENT_EXTRA_PARAM_USER_ID = "user_id";

    @BindView(R.id.ivBackArrow) ImageButton ivBackArrow;
    @BindView(R.id.rbBadges) RadioButton rbBadges;
    @BindView(R.id.rbCourses) RadioButton rbCourses;
    @BindView(R.id.rbRewards) RadioButton rbRewards;
    @BindView(R.id.segmentedUiView) SegmentedGroup segmentedUiView;
    @BindView(R.id.viewPager) DisableSwipeViewPager viewPager;
    @BindView(R.id.main_badges_progressbar) ProgressBar progressBar;
    @BindView(R.id.txtChangeTitle) TextView title;

    /**
     * Page index of each tab, or -1 when the tab is not in the pager. For example, with actions
     * off and trainings and rewards on, setupViewPager sets training to 0 and prizes to 1, and
     * achievements stays -1.
     */
    public int TAB_POSITION_ACHIEVEMENTS = -1;
    public int TAB_POSITION_TRAINING = -1;
    public int TAB_POSITION_PRIZES = -1;

    private BadgeActivityFragmentAdapter adapter;
    private BadgeActivityPresenter presenter;

    /**
     * These three are created again on every setupViewPager call; renderBadgeDashboard uses them,
     * so it needs setupViewPager to have run first.
     */
    private BadgeSeeAllFragment prizesFragment;
    private BadgeSeeAllFragment achievementsFragment;
    private BadgeSeeAllFragment trainingFragment;

    private List<BadgeSeeAllFragment> fragments;
    private String userId;
    /**
     * Uses the tab codes 0 = achievements, 1 = prizes, 2 = training, as getId and the segmented
     * listener do; this order differs from the page order.
     */
    private int badgeTypePosition = 0;

    /**
     * Stay false until the feature settings arrive in setupSegmentedTabs, so a pager built before
     * then has no pages.
     */
    private boolean showMyRewards = false;
    private boolean showMyTrainings = false;
    private boolean showMyActions = false;
    /**
     * Kept so that setupSegmentedTabs can rebuild the pager with the colour that has already been
     * applied.
     */
    private int pagerColor;

    public static Intent getCallingIntent(Context callingContext, int badgeTypePosition, String userId) {
        Intent intent = new Intent(callingContext, BadgesActivity.class);
        intent.putExtra(INTENT_EXTRA_PARAM_BADGE_TYPE_POSITION, badgeTypePosition);
        intent.putExtra(INTENT_EXTRA_PARAM_USER_ID, userId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_badges);
        AltazoManager.getInstance().sendAnalytics("Usage", "Badges", "Loaded");
        WhiteLabelDataRepository whiteLabelRepository = new WhiteLabelDataRepository(getContext());
        BadgeDataStoreFactory badgeDataStoreFactory = new BadgeDataStoreFactory(getContext());
        BadgesDataRepository badgesRepository = new BadgesDataRepository(badgeDataStoreFactory);
        // Null if the caller left out the extra; the same value goes to the dashboard use case and
        // to every reload.
        userId = getIntent().getStringExtra(INTENT_EXTRA_PARAM_USER_ID);
        setupTitle(whiteLabelRepository);
        setupSegmentedTabs(whiteLabelRepository);
        GetBrandingColor getBrandingColor = new GetBrandingColor(whiteLabelRepository, new JobExecutor(), new UIThread());
        GetBadgesDashboard getBadgesDashboard = new GetBadgesDashboard(userId, badgesRepository,
                new JobExecutor(), new UIThread());
        presenter = new BadgeActivityPresenter(getBadgesDashboard, getBrandingColor);
        presenter.setView(this);
        badgeTypePosition = getIntent().getIntExtra(INTENT_EXTRA_PARAM_BADGE_TYPE_POSITION, 0);
        // The check-change listener is not installed yet (setupSegmentedControl runs later), so
        // this only marks the starting tab and does not move the pager.
        segmentedUiView.check(getId(badgeTypePosition));
        // setBrandingColor is where the pager first gets built, using the colour as the page tint.
        presenter.getBrandingColor();

        // Paging is turned off, so pages change only through the segmented buttons.
        viewPager.setNoResizing(true);
        viewPager.setPagingEnabled(false);
    }

    /**
     * Sets the title from the feature item with key "home_screen_feature_badges"; if there is no
     * such item the title is left as it is, and errors are only printed.
     */
    private void setupTitle(WhiteLabelRepository whiteLabelRepository) {
        whiteLabelRepository.getHomeScreenFeature()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(homeScreenFeatures -> {
                    for (WhiteLabelSettingResponse.HomeScreenFeature.Item t : homeScreenFeatures) {
                        if ("home_screen_feature_badges".equals(t.key)) {
                            title.setText(t.title);
                            break;
                        }
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Shows or hides each tab button from the badge feature flags. If the pager already exists
     * because the colour came first, it is rebuilt so the new flags take effect.
     */
    private void setupSegmentedTabs(WhiteLabelRepository whiteLabelRepository) {
        whiteLabelRepository.getHomeScreenFeature()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(homeScreenFeatures -> {
                    for (WhiteLabelSettingResponse.HomeScreenFeature.Item t : homeScreenFeatures) {
                        if ("home_screen_feature_badges".equals(t.key)) {
                            showMyActions = t.showMyActions();
                            showMyTrainings = t.showMyTrainings();
                            showMyRewards = t.showMyRewards();
                            rbBadges.setVisibility(showMyActions ? View.VISIBLE : View.GONE);
                            rbCourses.setVisibility(showMyTrainings ? View.VISIBLE : View.GONE);
                            rbRewards.setVisibility(showMyRewards ? View.VISIBLE : View.GONE);
                            if (adapter != null) setupViewPager(pagerColor);
                            break;
                        }
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    protected void onDestroy() {
        // Releases the pager adapter and the presenter before the base class tears down, so no
        // late callback touches the views.
        if (adapter != null) adapter.release();
        if (viewPager != null) viewPager = null;
        presenter.destroy();
        super.onDestroy();
    }

    /**
     * Adds the enabled pages in a fixed order (achievements, training, prizes), with i as the next
     * free index. With all three on, the indices are 0, 1 and 2.
     */
    private void setupViewPager(int color) {
        final String userId = getIntent().getStringExtra(INTENT_EXTRA_PARAM_USER_ID);
        achievementsFragment = BadgeSeeAllFragment.newInstance(color, "achievement", userId);
        trainingFragment = BadgeSeeAllFragment.newInstance(color, "training", userId);
        prizesFragment = BadgeSeeAllFragment.newInstance(color, "prize", userId);

        fragments = new ArrayList<>();
        int i = 0;

        if (showMyActions) {
            TAB_POSITION_ACHIEVEMENTS = 0;
            fragments.add(i++, achievementsFragment);
        }
        if (showMyTrainings){
            TAB_POSITION_TRAINING = i;
            fragments.add(i++, trainingFragment);
        }
        if (showMyRewards) {
            TAB_POSITION_PRIZES = i;
            fragments.add(i, prizesFragment);
        }

        // When the viewed user is not the signed-in user, the tabs get general labels; a null
        // userId also takes this branch, because equalsIgnoreCase(null) is false.
        if (!UserDBEntity.get().user_id.equalsIgnoreCase(userId)){
            rbRewards.setText(R.string.rewards);
            rbBadges.setText(R.string.actions);
            rbCourses.setText(R.string.trainings);
        }

        adapter = new BadgeActivityFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Keeps every page alive, so each fragment keeps its adapter and setDataSource reaches it
        // without waiting for onCreateView.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Turns the tab code into a page index; for example, code 1 picks TAB_POSITION_PRIZES. A
        // hidden tab gives -1, which ViewPager clamps to the first page.
        viewPager.setCurrentItem(badgeTypePosition == 0 ? TAB_POSITION_ACHIEVEMENTS
                : badgeTypePosition == 1 ? TAB_POSITION_PRIZES : TAB_POSITION_TRAINING);
        // Keeps the radio buttons matching the current page; a -1 tab position never equals a real
        // page, so hidden tabs are never checked.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == TAB_POSITION_ACHIEVEMENTS) {
                    rbBadges.setChecked(true);
                } else if (position == TAB_POSITION_TRAINING){
                    rbCourses.setChecked(true);
                } else if (position == TAB_POSITION_PRIZES){
                    rbRewards.setChecked(true);
                }
            }
        });
        // Each call replaces the previous check-change listener, so rebuilding the pager does not
        // stack listeners.
        setupSegmentedControl();
    }

    @Override
    public void setBrandingColor(String color) {
        // Color.parseColor throws IllegalArgumentException on a colour string it cannot read.
        int brandingColor = Color.parseColor(color);
        pagerColor = brandingColor;
        segmentedUiView.setTintColor(getResources().getColor(android.R.color.white), brandingColor);
        segmentedUiView.setBackgroundColor(brandingColor);
        segmentedUiView.setAlpha(0.8f);
        ivBackArrow.setColorFilter(brandingColor);
        // Builds the pager with the parsed colour, because the pages need it as a constructor
        // argument.
        setupViewPager(brandingColor);
    }


    private void setupSegmentedControl() {
        // Maps the checked button to a tab code and its page; a hidden tab sends the pager to -1,
        // which clamps to the first page.
        segmentedUiView.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbBadges:
                    badgeTypePosition = 0;
                    viewPager.setCurrentItem(TAB_POSITION_ACHIEVEMENTS);
                    break;
                case R.id.rbRewards:
                    badgeTypePosition = 1;
                    viewPager.setCurrentItem(TAB_POSITION_PRIZES);
                    break;
                case R.id.rbCourses:
                    badgeTypePosition = 2;
                    viewPager.setCurrentItem(TAB_POSITION_TRAINING);
                    break;
            }
        });
    }

    @OnClick(R.id.ivBackArrow)
    public void onClick() {
        super.onBackPressed();
    }

    @Override
    public void renderBadgeDashboard(BadgeDashboard badgeDashboard) {
        hideLoading();
        // Only enabled pages get data; pages that were not added to the pager are left empty.
        if (!showMyActions) {
            rbBadges.setVisibility(View.GONE);
        } else {
            rbBadges.setVisibility(View.VISIBLE);
            achievementsFragment.setDataSource(badgeDashboard.getAchievement());
        }

        if (!showMyTrainings){
            rbCourses.setVisibility(View.GONE);
        } else {
            rbCourses.setVisibility(View.VISIBLE);
            trainingFragment.setDataSource(badgeDashboard.getTraining());
        }

        // getPrize must not return null, because isEmpty is called on it.
        List<BadgeCategory> rewards = badgeDashboard.getPrize();
        if(showMyRewards) {
            if (!rewards.isEmpty()) {
                prizesFragment.setDataSource(badgeDashboard.getPrize());
            } else if (rewards.isEmpty()) {
                // With no prizes the tab is hidden. If it was the selected tab, checking the
                // achievements button makes the listener move the pager to the achievements page.
                rbRewards.setVisibility(View.GONE);
                if (badgeTypePosition == 1) {
                    segmentedUiView.check(getId(0));
                }
                // Guards the removal index. With three pages, prizes sits at 2 and the size is 3,
                // so the page is removed and the size drops to 2. A later empty result then sees 2
                // > 2 is false and skips.
                if (fragments.size() > TAB_POSITION_PRIZES){
                    fragments.remove(TAB_POSITION_PRIZES);
                    adapter.notifyDataSetChanged();
                }
            }

        }

    }

    /**
     * Called by a page's pull-to-refresh; the result returns through renderBadgeDashboard.
     */
    public void refreshBadge() {
        presenter.getBadgesByUserId(userId);
    }

    @Override
    public void redeemClicked() {
        super.redeemClicked();
        // Reloads after a redeem so that the counts shown include what was just redeemed.
        presenter.getBadgesByUserId(userId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate, so this is also where the first dashboard load starts.
        presenter.getBadgesByUserId(userId);
    }

    /**
     * Turns a tab code into its radio button id; any value other than 0 or 1 gives the courses
     * button.
     */
    private int getId(int currentPosition) {
        if (currentPosition == 0) {
            return R.id.rbBadges;
        }
        if (currentPosition == 1) {
            return R.id.rbRewards;
        }
        return R.id.rbCourses;
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public Context context() {
        // Gives the presenter the activity's context through the view interface.
        return getContext();
    }
}
