/*
 * Loads a user's badges and the branding color for a BadgeView. Badge loading is two nested
 * asynchronous calls: first the badge flat file from AltazoManager, then the user's achievement
 * progress. Each tier of the flat file becomes one badge filled with the matching progress;
 * unpublished ones are dropped, and the rest are split into training, prize and achievement lists
 * and sorted before renderBadges. A failed status on either call ends in showErrorBadges, while
 * the branding color comes from the GetBrandingColor use case and goes to renderMainColor.
 */
package com.belredex.allysian.ui.home.contests.badges.home;

import com.belredex.allysian.data.api.models.badge.BadgeEntity;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.domain.model.BadgeHome;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.home.contests.badges.BadgeModel;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AchievementProgressListResponse;
import com.altazo.sdk.responses.AchievementProgressResponse;
import com.altazo.sdk.responses.AchievementResponse;
import com.altazo.sdk.responses.AchievementSearchResponse;
import com.altazo.sdk.responses.AchievementTierResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

class BadgeHomeLayoutPresenter {
  private GetBadgeHomeList getBadgeHomeList;
  /**
   * Receives the results; the Altazo callbacks check it for null, while the subscriber classes
   * call it directly.
   */
  private BadgeView badgeView;
  private GetBrandingColor getBrandingColor;

  BadgeHomeLayoutPresenter(BadgeView badgeView, GetBadgeHomeList getBadgeHomeList, GetBrandingColor getBrandingColor) {
    this.getBadgeHomeList = getBadgeHomeList;
    this.getBrandingColor = getBrandingColor;
    this.badgeView = badgeView;
  }

  void getBadgeByUser(String userId) {
    mapAchievementsAndTiers(userId);
  }

  private void mapAchievementsAndTiers(String userId){

    AltazoManager.getInstance().getBadgeFlatFile(((status, response, exception, extras) -> {
      // Only a Valid status goes on to load progress. Any other status ends here, and the view
      // shows the error state.
      if(status == AltazoApiCall.Status.Valid){
        loadAchievements(userId,response);
      } else if(badgeView != null){
        badgeView.showErrorBadges();
      }
    }));
  }

  // Builds one badge per tier of the flat file, filled with the user's progress for that tier
  private void loadAchievements(String userId,AchievementSearchResponse enhanceFlatFile){

    final HashMap<Long, ArrayList<BadgeModel>> map = new HashMap<>();

    // Long.valueOf throws NumberFormatException for a null or non-numeric userId, before any
    // request is made.
    AltazoApiHelper.noContext().accountId(Long.valueOf(userId))
        .displayUi(false)
        .displayErrorUi(false)
        .achievementApi().performGetUserAchievements(null,null,null,"badge",false, new IOnFinished<AchievementProgressListResponse>() {
          @Override
          public void onFinished(AltazoApiCall.Status status, AchievementProgressListResponse response, AltazoException exception, Object... extras) {
            if(status == AltazoApiCall.Status.Valid){

              for (AchievementResponse parentAchievement  : enhanceFlatFile.getItems()) {
                for (AchievementTierResponse tierChild : parentAchievement.getTiers()) {

                  // Starts from the flat-file tier, so a tier with no progress entry for this user
                  // still yields a badge, built only from its definition.
                  AchievementProgressResponse progressResponse = new AchievementProgressResponse(parentAchievement,tierChild);

                  // Matches on tier id only; the first match is copied and any later ones are
                  // ignored, so the scan costs tiers times progress items.
                  for (AchievementProgressResponse userProgressAchievement : response.getItems()) {
                    if(!userProgressAchievement.getAchievementTierId().equals(tierChild.getAchievementTierId())) continue;

                    progressResponse.setAccumulativeCount(userProgressAchievement.getAccumulativeCount());
                    progressResponse.setProgressCount(userProgressAchievement.getProgressCount());
                    progressResponse.setCompleted(userProgressAchievement.isCompleted());
                    progressResponse.setStartDate(userProgressAchievement.getStartDate());
                    progressResponse.setEndDate(userProgressAchievement.getEndDate());
                    progressResponse.setCurrentStreakCount(userProgressAchievement.getCurrentStreakCount());
                    progressResponse.setBestStreakCount(userProgressAchievement.getBestStreakCount());
                    progressResponse.setGoalCount(userProgressAchievement.getGoalCount());
                    break;
                  }

                  BadgeModel badgeModel = new BadgeModel(progressResponse);

                  // Unpublished badges are dropped; the rest are grouped by achievement id, so all
                  // tiers of one achievement share a list.
                  if(badgeModel.isPublished()){
                    if(!map.containsKey(progressResponse.getAchievementId())){
                      map.put(progressResponse.getAchievementId(),new ArrayList<>());
                    }
                    if(map.get(progressResponse.getAchievementId()) != null){
                      map.get(progressResponse.getAchievementId()).add(badgeModel);
                    }
                  }
                }
              }

              if(badgeView != null)
                badgeView.renderBadges(mapToBadgeHome(map));
            } else if(badgeView != null){
              badgeView.showErrorBadges();
            }
          }
        });
  }

  private void sortBadgeByGoal(HashMap<Long, ArrayList<BadgeModel>> map) {
    for(ArrayList<BadgeModel> badges: map.values()){
      Collections.sort(badges, (badgeModel, otherModel) -> {
        if(badgeModel.getGoalCount() <= badgeModel.getProgressCount()){
          return -1;
        }

        if(otherModel.getGoalCount() <= otherModel.getProgressCount()){
          return 1;
        }

        return 0;
      });
    }
  }

  private BadgeHome mapToBadgeHome(HashMap<Long, ArrayList<BadgeModel>> map) {

    // A badge counts as completed when number_of_actions <= total_completed. Completed badges sort
    // ahead of incomplete ones, and within each group data.order ascends. Example: A completed
    // with order 5 and B incomplete with order 1 sort as A, B; two incomplete badges with orders 3
    // and 2 put order 2 first.
    Comparator<BadgeEntity> comparator = new Comparator<BadgeEntity>() {
      @Override
      public int compare(BadgeEntity badge, BadgeEntity nextBadge) {

        if (badge.data.number_of_actions <= badge.total_completed) {

          if (nextBadge.data.number_of_actions <= nextBadge.total_completed) {
            return Integer.compare(badge.data.order, nextBadge.data.order);
          } else {
            return -1;
          }

        } else {

          if (nextBadge.data.number_of_actions <= nextBadge.total_completed) {

            if (badge.data.number_of_actions <= badge.total_completed) {
              return Integer.compare(badge.data.order, nextBadge.data.order);
            } else {
              return 1;
            }

          } else {

            return Integer.compare(badge.data.order, nextBadge.data.order);
          }
        }
      }
    };

    BadgeHome badgeHome = new BadgeHome(new ArrayList<BadgeEntity>(),new ArrayList<BadgeEntity>(),new ArrayList<BadgeEntity>());
    // HashMap iteration order is not defined, but the sorts below fix the order; only badges that
    // compare equal keep their iteration order, since Collections.sort is stable.
    for(ArrayList<BadgeModel> list: map.values()){
      for(BadgeModel badgeModel: list){
        BadgeEntity badgeEntity = AltazoProxy.toBadgeEntity(badgeModel,null);
        // Training wins over prize, so a badge with both flags lands only in the training list; a
        // badge with neither flag goes to achievements.
        if(badgeEntity.training){
          badgeHome.getTraining().add(badgeEntity);
        } else if(badgeEntity.prize){
          badgeHome.getPrize().add(badgeEntity);
        } else{
          badgeHome.getAchievement().add(badgeEntity);
        }
      }
    }

    Collections.sort(badgeHome.getTraining(), comparator);
    Collections.sort(badgeHome.getAchievement(), comparator);
    Collections.sort(badgeHome.getPrize(), comparator);

    return badgeHome;
  }

  /**
   * Asynchronous; on success the color reaches the view's renderMainColor.
   */
  void getBrandingColor(){
    getBrandingColor.execute(new BrandingColorSubscriber());
  }

  private class BadgeByUserSubscriber extends DefaultSubscriber<BadgeHome> {
    @Override
    public void onNext(BadgeHome badgeHome) {
      super.onNext(badgeHome);
      // Passes a delivered BadgeHome straight to the view, with no null check on badgeView.
      badgeView.renderBadges(badgeHome);
    }

    @Override
    public void onError(Throwable e) {
      super.onError(e);
      badgeView.showErrorBadges();
    }
  }

  private class BrandingColorSubscriber extends DefaultSubscriber<String> {
    @Override
    public void onNext(String brandingColor) {
      super.onNext(brandingColor);
      badgeView.renderMainColor(brandingColor);
    }

    @Override
    public void onError(Throwable e) {
      // Only the superclass handles the error, so a failed color lookup leaves the view's current
      // colors in place.
      super.onError(e);
    }
  }
}
