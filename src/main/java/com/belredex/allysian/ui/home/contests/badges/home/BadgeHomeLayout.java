/*
 * Custom ConstraintLayout that shows a user's badges on three pages (achievements, training and
 * prizes), chosen through a segmented radio group. Setup needs an order: setUserId, then
 * setAdapter to create the three fragments, after which the adapter's listener callback isReady
 * runs setupPresenter. setupPresenter reads the white-label home-screen settings for the title and
 * tab visibility, then starts the presenter's branding-color and badge loads, which answer through
 * renderBadges, renderMainColor and showErrorBadges. Tab settings and badge data can arrive in
 * either order, so the last BadgeHome is cached and rendered again when the settings land.
 */
package com.belredex.allysian.ui.home.contests.badges.home;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.belredex.allysian.domain.model.BadgeHome;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.ui.view.DisableSwipeViewPager;
import com.belredex.allysian.utils.Navigator;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class BadgeHomeLayout extends ConstraintLayout implements BadgeView,BadgeHomeLayoutFragmentAdapter.BadgesFragmentAdapterListener {

  /**
   * Page indexes; setAdapter adds the fragments in this same order, and getId maps them back to
   * radio button ids.
   */
  private static final int TAB_POSITION_ACHIEVEMENTS = 0;
  private static final int TAB_POSITION_TRAINING = 1;
  private static final int TAB_POSITION_PRIZES = 2;
  /**
   * Account whose badges are shown; it must be numeric and set before setupPresenter, because the
   * presenter parses it with Long.valueOf.
   */
  private String userId;
  @BindView(R.id.segmentedUiView)
  SegmentedGroup segmentGroup;
  @BindView(R.id.rbBadges)
  RadioButton actionTab;
  @BindView(R.id.rbRewards)
  RadioButton prizeTab;
  @BindView(R.id.rbCourses)
  RadioButton trainigTab;
  @BindView(R.id.pbLoading)
  ProgressBar pbLoading;
  @BindView(R.id.viewPager)
  DisableSwipeViewPager viewPager;
  @BindView(R.id.txtBunnyBrags)
  TextView title;
  @BindView(R.id.txtSeeAll)
  LinearLayout txtSeeAll;

  private WhiteLabelDataRepository wlRepository;
  private List<BadgeLayoutFragment> badgeLayoutFragments;
  private BadgeHomeLayoutFragmentAdapter adapter;
  private BadgeHomeLayoutPresenter badgeHomeLayoutPresenter;
  private HashMap<String, String> mapInfoItems;
  /**
   * Last selected page, updated by the radio listener and restored by updateUISegmentGroup on
   * every render.
   */
  private int position = 0;
  /**
   * When true, every tab counts as enabled whatever the white-label flags below say.
   */
  private boolean overrideShowTabSettings;
  /**
   * Raw flags from the home-screen settings, read only through the show* methods so that the
   * override applies.
   */
  private boolean showMyActions;
  private boolean showMyTrainings;
  private boolean showMyRewards;
  /**
   * Most recent data from the presenter, rendered again when the tab settings arrive after it.
   */
  private BadgeHome lastBadgeHome;

  public BadgeHomeLayout(Context context) {
    super(context);
    init();
  }

  public BadgeHomeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public void setOverrideShowTabSettings(boolean overrideShowTabSettings) {
    this.overrideShowTabSettings = overrideShowTabSettings;
  }

  public void updateWL() {
    badgeHomeLayoutPresenter.getBrandingColor();
  }

  /**
   * Example: with the override false and showMyActions false, this returns false and renderBadges
   * hides the actions tab.
   */
  public boolean showMyActions() {
    return overrideShowTabSettings || showMyActions;
  }

  public boolean showMyTrainings() {
    return overrideShowTabSettings || showMyTrainings;
  }

  public boolean showMyRewards() {
    return overrideShowTabSettings || showMyRewards;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  /**
   * Reuses an existing repository if there is one. Both settings subscriptions start before the
   * presenter exists; their results only touch views and flags, and cached badges are rendered
   * again, so their arrival order does not matter.
   */
  public void setupPresenter(){
    if(wlRepository == null) {
      wlRepository = new WhiteLabelDataRepository(getContext());
    }
    setupTitle(wlRepository);
    getSegmentedTabsWLSettings(wlRepository);
    // Each use case gets its own JobExecutor and UIThread pair; the badge-list use case also
    // captures the current userId.
    GetBrandingColor getBrandingColor = new GetBrandingColor(wlRepository,new JobExecutor(),new UIThread());
    BadgeDataStoreFactory badgeDataStoreFactory = new BadgeDataStoreFactory(getContext());
    BadgesDataRepository badgesDataRepository = new BadgesDataRepository(badgeDataStoreFactory);
    GetBadgeHomeList getBadgeHomeList = new GetBadgeHomeList(userId,badgesDataRepository, new JobExecutor(), new UIThread());
    badgeHomeLayoutPresenter = new BadgeHomeLayoutPresenter(this,getBadgeHomeList,getBrandingColor);
    badgeHomeLayoutPresenter.getBrandingColor();
    badgeHomeLayoutPresenter.getBadgeByUser(userId);
  }

  private void setupTitle(WhiteLabelRepository wlSettingsRepository) {
    // Unlike the tab-settings call, there is no subscribeOn here. Only the first item keyed
    // home_screen_feature_badges sets the title; if none matches, the title keeps its inflated
    // text.
    wlSettingsRepository.getHomeScreenFeature()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            items -> {
              for (WhiteLabelSettingResponse.HomeScreenFeature.Item item : items) {
                if("home_screen_feature_badges".equals(item.key)){
                  title.setText(item.title);
                  break;
                }
              }
            },
            Throwable::printStackTrace
        );
  }

  private void getSegmentedTabsWLSettings(WhiteLabelRepository wlSettingsRepository) {
    wlSettingsRepository.getHomeScreenFeature()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            items -> {
              for (WhiteLabelSettingResponse.HomeScreenFeature.Item item : items) {
                if("home_screen_feature_badges".equals(item.key)){
                  showMyActions = item.showMyActions();
                  showMyTrainings = item.showMyTrainings();
                  showMyRewards = item.showMyRewards();

                  // Visibility goes through the show* methods, so the override can keep a tab
                  // visible even when its flag is false.
                  actionTab.setVisibility(showMyActions() ? VISIBLE : GONE);
                  trainigTab.setVisibility(showMyTrainings() ? VISIBLE : GONE);
                  prizeTab.setVisibility(showMyRewards() ? VISIBLE : GONE);
                  // Badges that arrived before these settings were rendered with the default flags
                  // (all false unless overridden), so they are rendered again now.
                  if (lastBadgeHome != null) {
                    renderBadges(lastBadgeHome);
                  }
                  break;
                }
              }

            },
            Throwable::printStackTrace
        );
  }

  private void init() {
    LayoutInflater inflater = (LayoutInflater) getContext()
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    inflater.inflate(R.layout.layout_badges_widget, this, true);

    // Replaces any layout params passed in: full width, with height taken from the content.
    setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    ButterKnife.bind(this);
    setupSegmentedControl();
  }


  /**
   * Detaches the pager's content and drops the pager and the info map; after this,
   * updateUISegmentGroup does nothing because it checks the pager for null.
   */
  public void remove() {
    viewPager.removeAllViewsInLayout();
    this.viewPager = null;
    if(mapInfoItems != null)
      mapInfoItems.clear();
    mapInfoItems = null;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
    setupSegmentedControl();
  }

  private void updateUISegmentGroup(){
    // Restores the page and the checked radio button from position, and is skipped once remove has
    // nulled the pager.
    if(viewPager != null && segmentGroup != null){
      viewPager.setCurrentItem(position);
      segmentGroup.check(getId(position));
    }
  }

  @Override
  public void showErrorBadges() {
    // Posted to this view's message queue, since the presenter can call this from a callback
    // thread.
    post(() -> pbLoading.setVisibility(GONE));
  }

  public void updateBadgesList() {

  }

  /**
   * Must run before the presenter delivers data, because renderBadges indexes badgeLayoutFragments
   * and calls the adapter created here.
   */
  public void setAdapter(FragmentManager fagmentManager){
    BadgeLayoutFragment achievementFragment = BadgeLayoutFragment.newInstance("achievement");
    BadgeLayoutFragment trainingFragment = BadgeLayoutFragment.newInstance("training");
    BadgeLayoutFragment prizeFragment = BadgeLayoutFragment.newInstance("prize");

    achievementFragment.setReadyCallBack(()->{

    });

    trainingFragment.setReadyCallBack(()-> {

    });

    badgeLayoutFragments = new ArrayList<>();
    badgeLayoutFragments.add(achievementFragment);
    badgeLayoutFragments.add(trainingFragment);
    badgeLayoutFragments.add(prizeFragment);

    UserDBEntity userDBEntity = UserDBEntity.get();

    // When the stored user's id differs from userId (ignoring case), the tabs get the rewards,
    // actions and trainings labels instead of the layout's defaults.
    if(userDBEntity != null && !userDBEntity.user_id.equalsIgnoreCase(userId)) {
      prizeTab.setText(R.string.rewards);
      actionTab.setText(R.string.actions);
      trainigTab.setText(R.string.trainings);
    }

    adapter = new BadgeHomeLayoutFragmentAdapter(badgeLayoutFragments, fagmentManager, this);
    viewPager.setAdapter(adapter);
    viewPager.setPagingEnabled(false);
    // A limit equal to the page count keeps all three fragments alive, so renderBadges can fill
    // pages that are not on screen.
    viewPager.setOffscreenPageLimit(badgeLayoutFragments.size());
    Timber.e("---------------------------------> BADGE HOME LAYOUT setAdapter");

  }

  @Override
  public void renderBadges(BadgeHome badgeHome) {
    Timber.e("---------------------------------> BADGE HOME LAYOUT renderBadges");
    lastBadgeHome = badgeHome;
    updateUISegmentGroup();
    pbLoading.setVisibility(GONE);

    if (!showMyActions()) {
      actionTab.setVisibility(GONE);
    } else {
      badgeLayoutFragments.get(TAB_POSITION_ACHIEVEMENTS).showContentUi(badgeHome.getAchievement());
    }

    if (!showMyTrainings()) {
      trainigTab.setVisibility(GONE);
    } else {
      badgeLayoutFragments.get(TAB_POSITION_TRAINING).showContentUi(badgeHome.getTraining());
    }

    if (badgeHome.getPrize().isEmpty() || !showMyRewards()) {
      prizeTab.setVisibility(GONE);
    } else {
      badgeLayoutFragments.get(TAB_POSITION_PRIZES).showContentUi(badgeHome.getPrize());
    }

    adapter.notifyDataSetChanged();
    this.invalidate();
  }

  private void setupSegmentedControl() {
    // Radio ids not listed here leave both position and the page unchanged.
    segmentGroup.setOnCheckedChangeListener((group, checkedId) -> {
      switch (checkedId){
        case R.id.rbBadges:
          position = TAB_POSITION_ACHIEVEMENTS;
          viewPager.setCurrentItem(TAB_POSITION_ACHIEVEMENTS);
          break;
        case R.id.rbCourses:
          position = TAB_POSITION_TRAINING;
          viewPager.setCurrentItem(TAB_POSITION_TRAINING);
          break;
        case R.id.rbRewards:
          position = TAB_POSITION_PRIZES;
          viewPager.setCurrentItem(TAB_POSITION_PRIZES);
          break;
      }
    });
  }

  @OnClick(R.id.txtSeeAll)
  public void onClick() {
    // The current page is passed as the dashboard's segment code: 0 badges, 1 rewards, 2 courses.
    int page = viewPager.getCurrentItem();
    // userId is passed along so that the dashboard opens for the same account.
    Navigator.navigateToBadgeDashboard(getContext(),
        page == TAB_POSITION_PRIZES ? 1 : page == TAB_POSITION_TRAINING ? 2 : 0, userId);
  }

  @Override public void renderMainColor(String color) {
    // Color.parseColor throws IllegalArgumentException for a string it cannot parse. The header
    // resource color and the brand color are both given to setTintColor, and the brand color also
    // fills the group background.
    int primaryColor = Color.parseColor(color);
    segmentGroup.setTintColor(getResources().getColor(R.color.color_header_step), primaryColor);
    segmentGroup.setBackgroundColor(primaryColor);
    this.invalidate();
  }

  @Override
  public void isReady() {
    setupPresenter();
  }

  /**
   * Any position other than 0 or 2 maps to the courses button.
   */
  private int getId(int position) {
    if(position == TAB_POSITION_ACHIEVEMENTS)
      return R.id.rbBadges;
    if(position == TAB_POSITION_PRIZES)
      return R.id.rbRewards;
    return R.id.rbCourses;
  }
}
