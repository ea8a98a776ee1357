/*
 * Loads a user's badges from the Altazo service and turns them into a dashboard for the see-all
 * screen; a branding color is fetched separately. getBadgesByUserId requests the badge flat file,
 * whose items are achievements with their tiers, and only a Valid reply leads to the user's
 * progress request. Progress is merged into every tier, and published tiers are grouped by
 * achievement id. The groups are then regrouped by category title in name order, and each category
 * is split into achievement, prize and training lists, which are sorted, saved to
 * BadgeLocalStorage and rendered. setView sets the view and destroy clears it, and the async
 * callbacks check it before use, so late replies are dropped.
 */
package com.belredex.allysian.ui.home.contests.badges.seeall;

import com.belredex.allysian.data.api.models.badge.BadgeEntity;
import com.belredex.allysian.data.repository.BadgeLocalStorage;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.domain.model.BadgeCategory;
import com.belredex.allysian.domain.model.BadgeDashboard;
import com.belredex.allysian.presentation.Presenter;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.home.contests.badges.BadgeModel;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.AppHelp;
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
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

class BadgeActivityPresenter implements Presenter {

    /**
     * Null before setView and after destroy; the async callbacks test it so replies arriving after
     * destroy are ignored.
     */
    private BadgeActivityView badgeActivityView;
    private GetBadgesDashboard getBadgesDashboard;
    private GetBrandingColor getBrandingColor;


    BadgeActivityPresenter(GetBadgesDashboard getBadgesDashboard, GetBrandingColor getBrandingColor) {
        this.getBadgesDashboard = getBadgesDashboard;
        this.getBrandingColor = getBrandingColor;
    }

    public void setView(BadgeActivityView badgeActivityView) {
        this.badgeActivityView = badgeActivityView;
    }


    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        // Stops any running subscription of the dashboard use case before the view is cleared.
        this.getBadgesDashboard.unsubscribe();
        this.badgeActivityView = null;
    }

    /**
     * Entry point for loading; the chain is asynchronous and ends in renderBadgeDashboard or
     * showError on the view.
     */
    void getBadgesByUserId(String userId) {
        mapAchievementsAndTiers(userId);
    }

    private void mapAchievementsAndTiers(String userId) {
        // The progress request starts only after a Valid flat-file response. Any other status
        // hides the loading and shows the error.
        AltazoManager.getInstance().getBadgeFlatFile((s, response, e, objects) -> {
            // A cleared view means the screen is gone, so neither the progress request nor any
            // error is shown.
            if (badgeActivityView == null) {
                return;
            }
            if (s == AltazoApiCall.Status.Valid) {
                loadAchievements(userId, response);
            } else {
                // The error UI is posted through AppHelp's handler, and the view is tested again
                // because destroy may run before the post does.
                AppHelp.getHandler().post(() -> {
                    if (badgeActivityView != null) {
                        badgeActivityView.hideLoading();
                        badgeActivityView.showError(e != null ? e.getMessage() : null);
                    }
                });
            }
        });
    }

    private void loadAchievements(String userId, final AchievementSearchResponse flatFile) {
        // Maps an achievement id to that achievement's published tiers, in flat-file tier order.
        final HashMap<Long, ArrayList<BadgeModel>> mapBadgesProgress = new HashMap<>();
        // The view's context is read here, after the flat-file callback has just checked the view.
        // userId must parse as a long, since Long.valueOf throws NumberFormatException on null or
        // non-numeric text.
        AltazoApiHelper.set(badgeActivityView.getContext())
                .accountId(Long.valueOf(userId))
                .displayUi(false)
                .displayErrorUi(false)
                .achievementApi()
                .performGetUserAchievements(null, null, null,
                        "badge",
                        false, new IOnFinished<AchievementProgressListResponse>() {
                            @Override
                            public void onFinished(AltazoApiCall.Status status, AchievementProgressListResponse progress, AltazoException e, Object... objects) {
                                if (status == AltazoApiCall.Status.Valid) {
                                    // Each tier of each flat-file achievement gets a progress
                                    // object even when the user has none. For example, an
                                    // achievement with tiers T1 and T2 and progress only for T2
                                    // keeps T1 as built from the flat file, while T2 receives the
                                    // counts, dates, streaks and goal.
                                    for (AchievementResponse item : flatFile.getItems()) {
                                        for (AchievementTierResponse tier : item.getTiers()) {
                                            AchievementProgressResponse tierProgress = new AchievementProgressResponse(item, tier);
                                            for (AchievementProgressResponse progressItem : progress.getItems()) {
                                                // Tiers are matched by id with equals, so progress
                                                // tier ids must be non-null; the first match wins,
                                                // and the scan costs tiers times progress items.
                                                if (progressItem.getAchievementTierId().equals(tier.getAchievementTierId())) {
                                                    tierProgress.setAccumulativeCount(progressItem.getAccumulativeCount());
                                                    tierProgress.setProgressCount(progressItem.getProgressCount());
                                                    tierProgress.setCompleted(progressItem.isCompleted());
                                                    tierProgress.setStartDate(progressItem.getStartDate());
                                                    tierProgress.setEndDate(progressItem.getEndDate());
                                                    tierProgress.setCurrentStreakCount(progressItem.getCurrentStreakCount());
                                                    tierProgress.setBestStreakCount(progressItem.getBestStreakCount());
                                                    tierProgress.setGoalCount(progressItem.getGoalCount());
                                                    break;
                                                }
                                            }

                                            BadgeModel badge = new BadgeModel(tierProgress);
                                            // Unpublished tiers are dropped, and an achievement
                                            // with none published gets no map entry, so every list
                                            // passed on has at least one badge.
                                            if (badge.isPublished()) {
                                                if (!mapBadgesProgress.containsKey(tierProgress.getAchievementId())) {
                                                    mapBadgesProgress.put(tierProgress.getAchievementId(), new ArrayList<BadgeModel>());
                                                }

                                                if (mapBadgesProgress.get(tierProgress.getAchievementId()) != null) {
                                                    mapBadgesProgress.get(tierProgress.getAchievementId()).add(badge);
                                                }
                                            }
                                        }
                                    }
                                    if (badgeActivityView != null) {
                                        // Rendered only while the view is attached. A non-Valid
                                        // progress response shows the error instead.
                                        badgeActivityView.renderBadgeDashboard(mapToBadgeDashboard(separateByCategory(mapBadgesProgress)));
                                    }
                                } else if (badgeActivityView != null) {
                                    badgeActivityView.hideLoading();
                                    badgeActivityView.showError(e != null ? e.getMessage() : null);
                                }
                            }
                        });
    }

    private void sortBadgeByGoal(HashMap<Long, ArrayList<BadgeModel>> mapBadgesProgress) {
        Iterator it = mapBadgesProgress.entrySet().iterator();
        while (it.hasNext()) {
            HashMap.Entry<Long, ArrayList<BadgeModel>> pair = (HashMap.Entry) it.next();
            ArrayList<BadgeModel> badges = pair.getValue();
            Collections.sort(badges, (badge, t1) -> {
                if (badge.getGoalCount() <= badge.getProgressCount()) {
                    return -1;
                }
                if (t1.getGoalCount() <= t1.getProgressCount()) {
                    return 1;
                }
                return 0;
            });
        }
    }

    /**
     * Merges achievement groups into categories, taking each group's category from its first
     * badge's title only; badges.get(0) relies on groups never being empty. The first group for a
     * category is stored as is, so later addAll calls also grow that list inside
     * mapBadgesProgress.
     */
    private HashMap<String, ArrayList<BadgeModel>> separateByCategory(HashMap<Long, ArrayList<BadgeModel>> mapBadgesProgress) {
        HashMap<String, ArrayList<BadgeModel>> mapCat = new HashMap<>();

        Iterator iterator = mapBadgesProgress.entrySet().iterator();
        while (iterator.hasNext()) {
            HashMap.Entry<Long, ArrayList<BadgeModel>> pair = (HashMap.Entry) iterator.next();
            ArrayList<BadgeModel> badges = pair.getValue();
            String catName = AltazoProxy.getCategoryTitle(badges.get(0).getAchievementTitle());
            if (mapCat.containsKey(catName)) {
                mapCat.get(catName).addAll(badges);
            } else {
                mapCat.put(catName, badges);
            }
        }

        List<String> sortedKeys = new ArrayList<>(mapCat.keySet());
        LinkedHashMap<String, ArrayList<BadgeModel>> sortedMap = new LinkedHashMap<>();
        // Keys sort in natural String order, which is case-sensitive: "Zeta" comes before "alpha".
        // The LinkedHashMap keeps that order for the caller.
        Collections.sort(sortedKeys);
        for (String key : sortedKeys) {
            ArrayList<BadgeModel> badges = mapCat.get(key);
            sortedMap.put(key, badges);
        }

        return sortedMap;
    }

    /**
     * The incoming map is the LinkedHashMap from separateByCategory, so values() walks categories
     * in name order and each dashboard list follows it. Within one category, badges split into at
     * most one group per kind, each named from the first badge placed in it.
     */
    private BadgeDashboard mapToBadgeDashboard(HashMap<String, ArrayList<BadgeModel>> mapCat) {
        ArrayList<BadgeCategory> achievements = new ArrayList<>();
        ArrayList<BadgeCategory> prizes = new ArrayList<>();
        ArrayList<BadgeCategory> training = new ArrayList<>();
        BadgeDashboard dashboard = new BadgeDashboard(achievements, prizes, training);
        // Completed badges first, then by their configured order
        final Comparator<BadgeEntity> comparator = new Comparator<BadgeEntity>() {
            @Override
            public int compare(BadgeEntity firstItem, BadgeEntity nextItem) {
                // Completed means number_of_actions is at most total_completed. With 5 actions and
                // 5 completed, a badge sorts before any unfinished one, even one with a lower
                // order; two completed or two unfinished badges compare by order.
                if (firstItem.data.number_of_actions <= firstItem.total_completed) {
                    if (nextItem.data.number_of_actions <= nextItem.total_completed) {
                        return Integer.compare(firstItem.data.order, nextItem.data.order);
                    }
                    return -1;
                } else {
                    if (nextItem.data.number_of_actions <= nextItem.total_completed) {
                        if (firstItem.data.number_of_actions <= firstItem.total_completed) {
                            return Integer.compare(firstItem.data.order, nextItem.data.order);
                        }
                        return 1;
                    } else {
                        return Integer.compare(firstItem.data.order, nextItem.data.order);
                    }
                }
            }
        };
        for (ArrayList<BadgeModel> badge : mapCat.values()) {
            BadgeCategory achievementCategory = null;
            BadgeCategory trainingCategory = null;
            BadgeCategory prizeCategory = null;
            for (BadgeModel da : badge) {
                BadgeEntity entity = AltazoProxy.toBadgeEntity(da, null);
                String catName = AltazoProxy.getCategoryTitle(da.getAchievementTitle());
                // training is checked before prize, so an entity flagged as both lands in the
                // training group.
                if (entity.training) {
                    if (trainingCategory == null) {
                        trainingCategory = new BadgeCategory("training", catName, true, new ArrayList<BadgeEntity>());
                    }
                    trainingCategory.getBadgeEntities().add(entity);
                } else if (entity.prize) {
                    if (prizeCategory == null) {
                        prizeCategory = new BadgeCategory("prize", catName, true, new ArrayList<BadgeEntity>());
                    }
                    prizeCategory.getBadgeEntities().add(entity);
                } else {
                    if (achievementCategory == null) {
                        achievementCategory = new BadgeCategory("achievement", catName, true, new ArrayList<BadgeEntity>());
                    }
                    achievementCategory.getBadgeEntities().add(entity);
                }
            }
            // Only groups that received a badge are sorted and added, so a category without prizes
            // adds nothing to the prize list.
            if (achievementCategory != null) {
                Collections.sort(achievementCategory.getBadgeEntities(), comparator);
                dashboard.getAchievement().add(achievementCategory);
            }
            if (trainingCategory != null) {
                Collections.sort(trainingCategory.getBadgeEntities(), comparator);
                dashboard.getTraining().add(trainingCategory);
            }
            if (prizeCategory != null) {
                Collections.sort(prizeCategory.getBadgeEntities(), comparator);
                dashboard.getPrize().add(prizeCategory);
            }
        }
        // Saved to BadgeLocalStorage each time a dashboard is built, before the caller renders it.
        BadgeLocalStorage.getInstance().saveDashboardBadges(dashboard);
        return dashboard;
    }

    @SuppressWarnings("unchecked")
    void getBrandingColor() {
        // showLoading is called without a null check, so setView must come before this call.
        badgeActivityView.showLoading();
        this.getBrandingColor.execute(new BrandingColorSubscriber());
    }

    /**
     * Renders a delivered dashboard and hides loading only while a view is attached.
     */
    private class BadgesDashboardSubscriber extends DefaultSubscriber<BadgeDashboard> {
        @Override
        public void onNext(BadgeDashboard badgeDashboard) {
            super.onNext(badgeDashboard);
            if (badgeActivityView != null) {
                badgeActivityView.renderBadgeDashboard(badgeDashboard);
                badgeActivityView.hideLoading();
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            BadgeActivityPresenter.this.badgeActivityView.hideLoading();
            BadgeActivityPresenter.this.badgeActivityView.showError(e.getMessage());
        }
    }

    /**
     * Applies the color only while a view is attached; errors go only to DefaultSubscriber's own
     * handling.
     */
    private class BrandingColorSubscriber extends DefaultSubscriber<String> {

        @Override
        public void onNext(String brandingColor) {
            super.onNext(brandingColor);
            if (BadgeActivityPresenter.this.badgeActivityView != null) {
                BadgeActivityPresenter.this.badgeActivityView.setBrandingColor(brandingColor);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }
    }
}
