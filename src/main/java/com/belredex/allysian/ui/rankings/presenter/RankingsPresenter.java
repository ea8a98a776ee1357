/*
 * Loads leaderboard rankings for a bound view and keeps the view's filter state. It first reads a
 * ranking style, then builds ranking sections from the active ranking settings, fills each section
 * with users from a ranking search one request at a time, and pushes the result to the view. Tag
 * filters and an experience-versus-global toggle are held as state, and the global and experience
 * results are cached separately until the tags change. An experience filter option is built from
 * the user's current experience, or else their first one. bindView must come before loadData, and
 * unbindView cancels the tracked subscriptions and drops the view, which the callbacks check for
 * null before use.
 */
package com.belredex.allysian.ui.rankings.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.rankings.RankingModel;
import com.belredex.allysian.data.api.models.rankings.RankingsSettings;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.ExperiencesRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.interactor.leaderboard.TopUsersInteractor;
import com.belredex.allysian.domain.model.Experience;
import com.belredex.allysian.domain.repository.IExperienceRepository;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.groups.profile.metadata.GroupMetaData;
import com.belredex.allysian.ui.leaderboard.mapper.FilterMapper;
import com.belredex.allysian.ui.leaderboard.model.FilterModel;
import com.belredex.allysian.ui.rankings.mapper.RankingMapper;
import com.belredex.allysian.ui.rankings.model.RankingItemModel;
import com.belredex.allysian.ui.rankings.model.RankingUser;
import com.belredex.allysian.ui.rankings.view.IRankingsView;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.RankApiMap;
import com.altazo.sdk.enums.RankMode;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.ProfileResponse;
import com.altazo.sdk.responses.RankFullResponse;
import com.altazo.sdk.responses.RankResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class RankingsPresenter implements IRankingsPresenter<IRankingsView> {
    private IRankingsView view;
    /**
     * Both repositories and the interactor work through this shared API instance.
     */
    private ServerAPI serverAPI = Dependencies.getServerAPI();
    private TopUsersInteractor interactor = new TopUsersInteractor(serverAPI);

    /**
     * Holds only the latest ranking load; loadRankingsData cancels it before starting another, so
     * a late response cannot overwrite newer data.
     */
    private Subscription rankingSubscription;
    private Subscription experienceSubscription;

    /**
     * Set by loadExperiencesFilters; its tag id is added to the query and to getAppliedFilters
     * when the experience toggle is on.
     */
    private Experience experience;

    /**
     * Null until bindView, which sets it to an empty list; applyTagsFilter never stores null.
     */
    private List<Integer> selectedTags;
    private String tagOperator;
    private String mainColor;
    /**
     * Per-toggle caches of the last loaded sections; null means not loaded yet, and
     * applyTagsFilter clears both so the next switch reloads with the new tags.
     */
    private List<RankingItemModel> globalRankingData;
    private List<RankingItemModel> experienceRankingData;
    private String experienceName;
    private IExperienceRepository experienceRepository;
    private WhiteLabelDataRepository wlRepository;
    /**
     * True while the experience toggle is shown, set by showExperienceData and cleared by
     * showGlobalData and applyTagsFilter.
     */
    private boolean experienceTagApplied;
    /**
     * When non-null, the sections are trimmed and reshaped for a group in
     * loadRankingsForExperience.
     */
    private AlbumFullResponse groupAlbum;

    /**
     * The context only feeds the experience repository; the white-label repository is built later
     * from the view's context.
     */
    public RankingsPresenter(Context context, AlbumFullResponse groupAlbum) {
        experienceRepository = new ExperiencesRepository(serverAPI, context);
        this.groupAlbum = groupAlbum;
    }

    @Override
    public void bindView(IRankingsView view) {
        // Rebinding resets the tag filter, so filters from an earlier binding are not carried
        // over.
        this.view = view;
        selectedTags = new ArrayList<>();
        tagOperator = null;
    }

    @Override
    public void unbindView() {
        // The style request started in loadData is not tracked here, so its callback relies on the
        // null view set below.
        if (rankingSubscription != null && !rankingSubscription.isUnsubscribed()) {
            rankingSubscription.unsubscribe();
        }
        if (experienceSubscription != null && !experienceSubscription.isUnsubscribed()) {
            experienceSubscription.unsubscribe();
        }
        view = null;
    }

    @Override
    public void loadData() {
        // Created lazily from the bound view's context, so a view must be bound before the first
        // call.
        if (wlRepository == null) {
            wlRepository = new WhiteLabelDataRepository(view.getContext());
        }
        if (view != null) view.showLoadingProgress();

        // Both success and failure go on to load rankings and experience filters; a failed style
        // only loses the main color and experience name.
        wlRepository.getRankingStyle()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(rankingStyle -> {
                    if (view == null) return;
                    mainColor = rankingStyle.getMainColor();
                    // mainColor is stored even when empty, but the view is only told about a
                    // non-empty color.
                    if (!TextUtils.isEmpty(rankingStyle.getMainColor())) {
                        view.updateMainColor(rankingStyle.getMainColor());
                    }
                    // Must be set before loadExperiencesFilters, which passes it to FilterMapper
                    // when building the experience option.
                    experienceName = rankingStyle.getExperienceName();
                    getRankingData(selectedTags);
                    loadExperiencesFilters();
                }, e -> {
                    e.printStackTrace();
                    if (view != null) {
                        getRankingData(selectedTags);
                        loadExperiencesFilters();
                    }
                });
    }

    /**
     * Always loads the global sections with the current tags and operator.
     */
    private void syncRanking() {
        loadRankingsData(selectedTags, tagOperator, false);
    }

    @Override
    public void applyTagsFilter(List<Integer> tagsIds, String tagOperator) {
        // A null list becomes empty, so later copies and tagsFiltersApplied work without null
        // checks; this is how resetTagsFilter clears the filter.
        if (tagsIds == null) {
            tagsIds = new ArrayList<>();
        }
        selectedTags = tagsIds;
        this.tagOperator = tagOperator;
        // Clearing both caches and the toggle means new tags always start on the global view, and
        // the experience sections reload on the next switch.
        experienceRankingData = null;
        globalRankingData = null;
        experienceTagApplied = false;
        loadRankingsData(tagsIds, tagOperator, false);
    }

    @Override
    public boolean tagsFiltersApplied() {
        return selectedTags != null && !selectedTags.isEmpty();
    }

    @Override
    public void showExperienceData() {
        // Reuses the cached list when there is one; otherwise starts a load. The toggle flag is
        // set at once, before any load finishes.
        if (experienceRankingData != null && view != null) {
            view.updateRankingsData(experienceRankingData, tagsFiltersApplied());
        } else {
            loadRankingsData(selectedTags, tagOperator, true);
        }
        experienceTagApplied = true;
    }

    @Override
    public void showGlobalData() {
        if (globalRankingData != null && view != null) {
            view.updateRankingsData(globalRankingData, tagsFiltersApplied());
        } else {
            loadRankingsData(selectedTags, tagOperator, false);
        }
        experienceTagApplied = false;
    }

    @Override
    public void resetTagsFilter() {
        applyTagsFilter(null, null);
    }

    @Override
    public ArrayList<Integer> getAppliedFilters() {
        // Returns a fresh copy so callers cannot change selectedTags. The experience tag is
        // appended only on the experience toggle with a non-zero tag id: tags [3, 7] with
        // experience tag 12 give [3, 7, 12] there and [3, 7] on the global toggle.
        ArrayList<Integer> result = new ArrayList<>();
        if (selectedTags != null) result.addAll(selectedTags);
        if (experience != null && experience.getTagId() != 0 && experienceTagApplied) {
            result.add((int) experience.getTagId());
        }
        return result;
    }

    @Override
    public String getTagOperator() {
        return tagOperator;
    }

    @Override
    public String getMainColor() {
        return mainColor;
    }

    private void loadRankingsData(List<Integer> tagsFilters, String tagsOperator, boolean experienceFilter) {
        // Cancelling the earlier load keeps a stale result from landing in the wrong cache.
        if (rankingSubscription != null && !rankingSubscription.isUnsubscribed()) {
            rankingSubscription.unsubscribe();
        }
        rankingSubscription = mergePeriodsObservable(tagsFilters, tagsOperator, experienceFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rankingItemModels -> {
                    Timber.e("-------- loadRankingsData ----- mergePeriodsObservable");
                    // The tag flag is computed from selectedTags when the result arrives, not from
                    // the arguments of this call.
                    saveAndUpdateRankingsList(rankingItemModels, experienceFilter, selectedTags != null && !selectedTags.isEmpty());
                }, e -> {
                    e.printStackTrace();
                    // On error an empty list is cached and shown, which also dismisses the
                    // progress indicator; that toggle then shows the empty list until the tags
                    // change.
                    saveAndUpdateRankingsList(new ArrayList<>(), experienceFilter, selectedTags != null && !selectedTags.isEmpty());
                });
    }

    private void saveAndUpdateRankingsList(List<RankingItemModel> result, boolean experienceFilter, boolean tagFilter) {
        // The boolean picks which cache receives the result, matching the toggle the load was
        // started for.
        if (experienceFilter) {
            experienceRankingData = result;
        } else {
            globalRankingData = result;
        }
        Timber.e("-------- saveAndUpdateRankingsList ----- updateRankingsData");
        if (view != null) {
            view.updateRankingsData(result, tagFilter);
            view.dismissLoadingProgress();
        }
    }

    private Observable<List<RankingItemModel>> mergePeriodsObservable(List<Integer> tagsFilters, String tagsOperator, boolean experienceFilter) {
        // Copies the list so adding the experience tag never changes selectedTags, and skips the
        // tag if already present: [5] with experience tag 5 stays [5].
        if (tagsFilters == null) tagsFilters = new ArrayList<>();
        List<Integer> tagIds = new ArrayList<>(tagsFilters);
        if (experienceFilter && experience != null) {
            if (!tagIds.contains((int) experience.getTagId())) {
                tagIds.add((int) experience.getTagId());
            }
        }
        return loadRankingsForExperience(tagIds, tagsOperator);
    }

    private void loadExperiencesFilters() {
        experienceSubscription = experienceRepository.getCurrentUserExperience()
                .flatMap(userExperience -> {
                    experience = userExperience;
                    // experience is first overwritten with the current value, possibly null, and
                    // then replaced by the first listed experience when one exists.
                    if (userExperience == null) {
                        // No current experience: fall back to the user's first experience
                        return experienceRepository.getUserExperiences()
                                .map(userExperiences -> {
                                    if (userExperiences != null && !userExperiences.isEmpty()) {
                                        experience = userExperiences.get(0);
                                        // A default experience yields no filter option; null is
                                        // emitted and dropped before the list reaches the view.
                                        if (!experience.isDefault()) {
                                            return FilterMapper.mapFrom(experience, experienceName);
                                        }
                                    }
                                    return null;
                                });
                    } else {
                        if (!userExperience.isDefault()) {
                            return Observable.just(FilterMapper.mapFrom(userExperience, experienceName));
                        }
                        return Observable.just(null);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(experienceFilter -> {
                    Timber.e("-------- loadExperiencesFilters ----- getCurrentUserExperience");
                    // The experience option, when present, goes first, and the global option
                    // follows as the selected one.
                    List<FilterModel> models = new ArrayList<>();
                    if (experienceFilter != null) models.add(experienceFilter);
                    FilterModel global = getGlobalFilter();
                    global.selected = true;
                    models.add(global);
                    if (view != null) view.setExperienceFilters(models);
                }, e -> {
                    e.printStackTrace();
                    // On failure only the global option is offered, and it is left unselected.
                    List<FilterModel> models = new ArrayList<>();
                    models.add(getGlobalFilter());
                    if (view != null) view.setExperienceFilters(models);
                });
    }

    private Observable<List<RankingItemModel>> loadRankingsForExperience(List<Integer> tagFilters, String tagsOperator) {
        // Runs on subscribe and captures the view at that moment; with no view it completes
        // without emitting, so loadRankingsData's result handler does not run.
        return Observable.create(subscriber -> {
            IRankingsView currentView = view;
            if (currentView == null) {
                subscriber.onCompleted();
                return;
            }
            WhiteLabelDataRepository repository = new WhiteLabelDataRepository(currentView.getContext());

            repository.rankingsSettings()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(rankingsSettingsContainer -> {
                        List<RankingItemModel> rankingItems = new ArrayList<>();
                        // Only active settings become sections, in settings order until the sort
                        // below.
                        for (RankingsSettings setting : rankingsSettingsContainer.items) {
                            if (setting.active) {
                                rankingItems.add(setting.toRankingItemModel());
                            }
                        }
                        if (groupAlbum != null) {
                            // For a group, at most five sections are kept, dropping from the end.
                            while (rankingItems.size() > 5) {
                                rankingItems.remove(rankingItems.size() - 1);
                            }
                            GroupMetaData metaData = AltazoProxy.toGroupMetaData(groupAlbum.getMetaData(), groupAlbum.getAlbumId());
                            // Without group metadata the trimmed sections keep the rank type,
                            // category, period and sort field from their settings.
                            if (metaData != null) {
                                for (RankingItemModel rankingItem : rankingItems) {
                                    rankingItem.setRankType(metaData.getGroupRankType());
                                    rankingItem.setCategory("Engagement");
                                }
                                // Sort fields are assigned by position: with three active sections
                                // they become weekly, monthly and total, and the streak fields are
                                // not used.
                                if (rankingItems.size() >= 1) {
                                    rankingItems.get(0).setSortField(RankApiMap.WEEKLY);
                                    rankingItems.get(0).setPeriod("This Week");
                                }
                                if (rankingItems.size() >= 2) {
                                    rankingItems.get(1).setSortField(RankApiMap.MONTHLY);
                                    rankingItems.get(1).setPeriod("This Month");
                                }
                                if (rankingItems.size() >= 3) {
                                    rankingItems.get(2).setSortField(RankApiMap.TOTAL);
                                    rankingItems.get(2).setPeriod("All Time");
                                }
                                if (rankingItems.size() >= 4) {
                                    rankingItems.get(3).setSortField(RankApiMap.STREAK_COUNT);
                                    rankingItems.get(3).setPeriod("Streaks");
                                }
                                if (rankingItems.size() >= 5) {
                                    rankingItems.get(4).setSortField(RankApiMap.STREAK_BEST_COUNT);
                                    rankingItems.get(4).setPeriod("Best Streaks");
                                }
                            }
                        }
                        // Orders sections by ascending period order after the group fields are
                        // set.
                        Collections.sort(rankingItems, (item1, item2) -> {
                            return item1.getPeriodOrder() - item2.getPeriodOrder(); // Ascending
                        });
                        // Runs after the last section has been searched; if this subscription was
                        // cancelled by a newer load, nothing is shown or emitted.
                        performChainLoadUserInformation(rankingItems, 0, (status, response, exception, extraTags) -> {
                            if (subscriber.isUnsubscribed()) return;
                            if (view != null) {
                                // The view is updated here as soon as the chain finishes, and the
                                // emitted list is then stored and shown again by
                                // saveAndUpdateRankingsList.
                                view.updateRankingsData(rankingItems, selectedTags != null && !selectedTags.isEmpty());
                                view.dismissLoadingProgress();
                            }
                            subscriber.onNext(rankingItems);
                            subscriber.onCompleted();
                        });
                    }, subscriber::onError);
        });
    }

    private void performChainLoadUserInformation(List<RankingItemModel> rankingItems, int index, IOnFinished<ProfileResponse> extraListener) {
        // Ends the chain when the index passes the last section; an empty or null list finishes at
        // once with no requests.
        if (rankingItems == null || index >= rankingItems.size()) {
            extraListener.onFinished(AltazoApiCall.Status.Valid, null, null, rankingItems);
            return;
        }
        RankingItemModel rankingItem = rankingItems.get(index);
        // Searches one section at a time; the next search starts only from this callback, so the
        // requests run in order and never overlap.
        AltazoApiHelper.set(view != null ? view.getContext() : null)
                .accountId(UserDBEntity.loggedInId()).rankingApi().performSearchRankings(
                null,
                rankingItem.getRankType() != null ? Collections.singletonList(rankingItem.getRankType()) : null,
                RankMode.GLOBAL,
                null,
                false,
                rankingItem.getSortField(),
                true, 0, 20,
                new IOnFinished<RankFullResponse>() {
                    @Override
                    public void onFinished(AltazoApiCall.Status status, RankFullResponse response, AltazoException exception, Object... extraTags) {
                        switch (status) {
                            case Valid:
                                List<RankingUser> rankingUserList = new ArrayList<>();
                                // Only the first ranking group in the response is read; users are
                                // numbered from 1 in response order.
                                if (response.getRankings().size() > 0
                                        && response.getRankings().get(0).getItems().size() > 0) {
                                    for (int j = 0; j < response.getRankings().get(0).getItems().size(); j++) {
                                        RankResponse rankResponse = response.getRankings().get(0).getItems().get(j);
                                        // The displayed score follows the sort field: best streak
                                        // count, current streak count, or otherwise the score
                                        // value.
                                        String score = RankApiMap.STREAK_BEST_COUNT.equals(rankingItem.getSortField()) ?
                                                rankResponse.getStreakBestCount().toString() :
                                                (RankApiMap.STREAK_COUNT.equals(rankingItem.getSortField()) ?
                                                        rankResponse.getStreakCount().toString() : rankResponse.getScoreValue().toString());
                                        rankingUserList.add(AltazoProxy.toRankingUser(rankResponse, j + 1, score));
                                    }
                                }
                                rankingItems.get(index).setRankingUsers(rankingUserList);
                                performChainLoadUserInformation(rankingItems, index + 1, extraListener);
                                break;
                            // Any status other than Valid leaves that section's users as they were
                            // and moves on, so one failed search does not stop the rest.
                            default:
                                performChainLoadUserInformation(rankingItems, index + 1, extraListener);
                                break;
                        }
                    }
                });

    }

    /**
     * Loads the global sections with the current tags through syncRanking.
     */
    private void getRankingData(List<Integer> previousFilters) {
        syncRanking();
    }

    private FilterModel getGlobalFilter() {
        // Marks the option as global and leaves its selection to the caller.
        FilterModel global = new FilterModel();
        global.global = true;
        return global;
    }

    private Observable<RankingItemModel> buildRankingObservable(RankingModel rankingModel, List<Integer> tagFilters, String tagsOperator, int limit) {
        // Builds one section from the interactor's top users, always from page 1 with the given
        // limit.
        TopUsersInteractor.TopUsersParams params = interactor.new TopUsersParams();
        params.limit = limit;
        params.page = 1;
        params.period = rankingModel.period;
        params.tags = tagFilters;
        params.tagOperator = tagsOperator;
        // The statistic type is only set for a positive action id, leaving the interactor's
        // default otherwise.
        if (rankingModel.statActionId > 0) {
            params.statisticType = rankingModel.statActionId;
        }
        return interactor.buildObservable(params)
                .defaultIfEmpty(new ArrayList<>())
                .map(userEntities -> {
                    RankingItemModel ranking = RankingMapper.mapRankingModel(rankingModel);
                    List<RankingUser> users = new ArrayList<>();
                    for (int i = 0; i < userEntities.size(); i++) {
                        users.add(RankingMapper.mapUser(userEntities.get(i), i + 1));
                    }
                    ranking.setRankingUsers(users);
                    return ranking;
                });
    }
}
