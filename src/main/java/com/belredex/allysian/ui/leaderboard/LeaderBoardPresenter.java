/*
 * Drives a leaderboard widget that runs either in home mode or in group mode: it loads a style,
 * two ranked user lists ("most engaged" and "podium") and a spotlight card, and pushes each result
 * to the bound ILeaderboardView. loadStyles must deliver a style before the lists load, because in
 * home mode the rank types and sort fields come from that style; in group mode they come from
 * groupRankType with RankApiMap.TOTAL. The spotlight is a chain of calls: spotlight settings, then
 * the asset (home mode only), then the profile, then the ranking, then view.showSpotlight. Every
 * remote step retries on failure, and the filter-selection methods reset appliedTags and rerun the
 * same loads.
 */
package com.belredex.allysian.ui.leaderboard;

import android.content.Context;
import android.text.TextUtils;

import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.api.models.spotlight.SpotlightAssetMetaData;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.model.Experience;
import com.belredex.allysian.domain.model.LeaderboardStyle;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.leaderboard.model.FilterModel;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ProfileFilters;
import com.altazo.sdk.enums.RankApiMap;
import com.altazo.sdk.enums.RankMode;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.ProfileResponse;
import com.altazo.sdk.responses.RankFullResponse;
import com.altazo.sdk.responses.RankListResponse;
import com.altazo.sdk.responses.RankResponse;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LeaderBoardPresenter extends Presenter<ILeaderboardView> {

    /**
     * Set only in the loadStyles subscription, so it is null until the first emission, and the
     * getters below fall back to "".
     */
    private LeaderboardStyle style;
    /**
     * Read by both filter-selection methods, each of which rewrites the selected flag of every
     * model so that exactly one kind of filter (global or the current experience tag) ends up
     * selected.
     */
    private List<FilterModel> filterModels;
    /**
     * Rank type that group mode uses for both lists, always paired with RankApiMap.TOTAL.
     */
    private String groupRankType;
    /**
     * Counts failed attempts of loadTodayMostEngagedUsers; once it reaches 3, a further failure
     * shows an empty list.
     */
    private int mostEngagedRetries = 0;
    /**
     * Counts failed attempts of loadRankingPodiumUsers, with the same limit of 3.
     */
    private int podiumUsersRetries = 0;
    /**
     * Shared by the asset, profile and ranking steps of the spotlight chain and reset to 0 on each
     * Valid response, so each step gets up to 3 retries, counted from the last success.
     */
    private int spotlightRetries = 0;
    /**
     * Tags of the active filter: empty for the global filter, or a single experience tag;
     * getSelectedFilterTags hands out a copy of it.
     */
    private List<Integer> appliedTags = new ArrayList<>();
    /**
     * In group mode it comes from the setter and is used both as the profile id and as the ranking
     * owner; in home mode it is overwritten with the spotlight user id from the asset metadata.
     */
    private Long spotlightUserAccountId;
    private boolean isGroupViewWidget = false;
    /**
     * Home mode is tested before group mode in every branch, so if both flags are true the home
     * behavior applies.
     */
    private boolean isHomeViewWidget = true;
    private Experience experience;

    public LeaderBoardPresenter(Context context) {
    }

    public void setIsGroupViewWidget(boolean isGroupViewWidget) {
        this.isGroupViewWidget = isGroupViewWidget;
    }

    public void setIsHomeViewWidget(boolean isHomeViewWidget) {
        this.isHomeViewWidget = isHomeViewWidget;
    }

    public void setSpotlightUserAccountId(Long spotlightUserAccountId) {this.spotlightUserAccountId = spotlightUserAccountId;}
    public void setGroupRankType(String groupRankType) {this.groupRankType = groupRankType;}

    @Override
    public void unbindView() {
        super.unbindView();
    }

    public String getBrandingColor() {
        return style != null ? style.getBrandingColor() : "";
    }

    private String getExpTitle() {
        return style != null ? style.getExperienceTitle() : "";
    }

    /**
     * Starts the style load and the spotlight load side by side; the two user lists are loaded
     * only after the style arrives, inside loadStyles.
     */
    public void loadData() {
        loadStyles();
        loadSpotlightData();
    }

    public void refreshExperience() {
        loadData();
    }

    /**
     * Makes the global filter the only selected one; isSelected keeps that filter's previous
     * state, so choosing an already-selected global filter changes nothing further. In home mode
     * this reads style, so it relies on loadStyles having delivered one first.
     */
    public void processGlobalFilterSelection() {
        boolean isSelected = false;
        if (filterModels != null) {
            for (FilterModel filterModel : filterModels) {
                if (filterModel.global) {
                    isSelected = filterModel.selected;
                }
                filterModel.selected = filterModel.global;
            }
        }

        // Reached when the filter was not already selected, or when filterModels is null; in both
        // cases the view gets the filters and all data reloads.
        if (!isSelected) {
            ILeaderboardView view = view();
            if (view != null) {
                view.updateFilters(filterModels);
            }

            // An empty tag list stands for the unfiltered, global view.
            appliedTags = new ArrayList<>();
            if (isHomeViewWidget) {
                loadTodayMostEngagedUsers(style.getRankType(), style.getSortField());
            } else if (isGroupViewWidget) {
                loadTodayMostEngagedUsers(groupRankType, RankApiMap.TOTAL);
            }
            loadSpotlightData();
            if (isHomeViewWidget) {
                loadRankingPodiumUsers(style.getRankingRankType(), style.getRankingSortField());
            } else if (isGroupViewWidget) {
                loadRankingPodiumUsers(groupRankType, RankApiMap.TOTAL);
            }
        }
    }

    /**
     * Does the same as processGlobalFilterSelection, but selects only the non-global filter whose
     * tagId matches the current experience; it returns at once while experience is null.
     */
    public void processExperienceFilterSelection() {
        if (experience == null) return;

        boolean isSelected = false;
        if (filterModels != null) {
            for (FilterModel filterModel : filterModels) {
                if (!filterModel.global && filterModel.tagId == experience.getTagId()) {
                    isSelected = filterModel.selected;
                }
                filterModel.selected = !filterModel.global && filterModel.tagId == experience.getTagId();
            }
        }

        if (!isSelected) {
            ILeaderboardView view = view();
            if (view != null) {
                view.updateFilters(filterModels);
            }

            List<Integer> list = new ArrayList<>();
            // The experience tag is narrowed to int, because appliedTags holds Integer values.
            list.add((int) experience.getTagId());
            appliedTags = list;

            if (isHomeViewWidget) {
                loadTodayMostEngagedUsers(style.getRankType(), style.getSortField());
                loadRankingPodiumUsers(style.getRankingRankType(), style.getRankingSortField());
            } else if (isGroupViewWidget) {
                loadTodayMostEngagedUsers(groupRankType, RankApiMap.TOTAL);
                loadRankingPodiumUsers(groupRankType, RankApiMap.TOTAL);
            }
            loadSpotlightData();
        }
    }

    /**
     * Builds a new repository from the view's context and reads the leaderboard style on the io
     * scheduler, handling it on the main thread. The order inside the handler matters: style is
     * assigned first, because the list loads and updateWidgetStyle all read it. Errors are only
     * printed, so the lists stay unloaded.
     */
    private void loadStyles() {
        ILeaderboardView view = view();
        if (view == null) return;
        WhiteLabelDataRepository repository = new WhiteLabelDataRepository(view.getContext());
        subscriptions.add(repository.getLeaderboardStyle().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(leaderboardStyle -> {
            style = leaderboardStyle;
            appliedTags = new ArrayList<>();
            if (isHomeViewWidget) {
                loadTodayMostEngagedUsers(style.getRankType(), style.getSortField());
                loadRankingPodiumUsers(style.getRankingRankType(), style.getRankingSortField());
            } else if (isGroupViewWidget) {
                loadTodayMostEngagedUsers(groupRankType, RankApiMap.TOTAL);
                loadRankingPodiumUsers(groupRankType, RankApiMap.TOTAL);
            }

            view.updateWidgetStyle(style);
            loadFilters();
        }, Throwable::printStackTrace));
    }

    /**
     * Shows the spotlight progress, then fetches the spotlight settings. The home and group
     * branches each continue the chain, and a settings error hides the progress.
     */
    private void loadSpotlightData() {
        ILeaderboardView view = view();
        if (view == null) return;

        view.showSpotlightLoadingProgress();
        WhiteLabelDataRepository repository = new WhiteLabelDataRepository(view.getContext());
        subscriptions.add(repository.getSpotlightResponse().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(spotlightResponse -> {
            if (isHomeViewWidget) {
                getSpotlightAsset(spotlightResponse);
            } else if (isGroupViewWidget){
                getSpotlightUser(spotlightUserAccountId, spotlightResponse);
            }
        }, throwable -> {
            throwable.printStackTrace();
            view.hideSpotlightLoadingProgress();
        }));
    }

    /**
     * Home-mode first step: a null response or an empty spotlight_asset_id ends the chain with the
     * progress hidden. The id is parsed with Long.parseLong, so it must be a decimal long.
     */
    private void getSpotlightAsset(WhiteLabelSettingResponse.SpotlightResponseV2 spotlightResponse) {
        ILeaderboardView view = view();
        if (view == null) return;

        if (spotlightResponse == null || TextUtils.isEmpty(spotlightResponse.spotlight_asset_id)) {
            view.hideSpotlightLoadingProgress();
            return;
        }

        AltazoApiHelper.set(view.getContext()).accountId(UserDBEntity.loggedInId()).assetApi().performGetAsset(Long.parseLong(spotlightResponse.spotlight_asset_id), null, (status, response, error, result) -> {
            switch (status) {
                case Valid:
                    spotlightRetries = 0; //Set retries back to 0;
                    SpotlightAssetMetaData assetMetaData = AltazoProxy.toSpotlightAssetMetaData(response.getMetaData(), response.getAssetId());
                    if (assetMetaData != null) {
                        // The id is stored as well, because getSpotlightRanking reads this field
                        // in group mode.
                        spotlightUserAccountId = assetMetaData.spotlight_user_id;
                        getSpotlightUser(assetMetaData.spotlight_user_id, spotlightResponse);
                    } else {
                        view.hideSpotlightLoadingProgress();
                    }
                    break;

                default:
                    // Counting from 0, this allows one first call plus 3 retries, so up to 4
                    // requests in total before the progress is hidden.
                    if (spotlightRetries < 3) { //max 3 retries
                        spotlightRetries++;
                        getSpotlightAsset(spotlightResponse);
                    } else {
                        view.hideSpotlightLoadingProgress();
                    }
                    break;
            }
        });
    }

    /**
     * Requests only the PROFILE section for profileAccountId, acting as the logged-in user. The
     * same spotlightResponse is passed along so the final model can be built from the settings and
     * the profile together.
     */
    private void getSpotlightUser(long profileAccountId, WhiteLabelSettingResponse.SpotlightResponseV2 spotlightResponse) {
        ILeaderboardView view = view();
        if (view == null) return;

        List<ProfileFilters> filters = new ArrayList<>();
        filters.add(ProfileFilters.PROFILE);

        AltazoApiHelper.set(view.getContext()).addParam("connectionAccountId", profileAccountId)
                .addParam("responseFilters", filters)
                .accountId(UserDBEntity.loggedInId())
                .accountApi()
                .performGetProfile((status, response, error, result) -> {
                    switch (status) {
                        case Valid:
                            spotlightRetries = 0; //Set retries back to 0;
                            getSpotlightRanking(response, spotlightResponse);
                            break;

                        default:
                            if (spotlightRetries < 3) { //max 3 retries
                                spotlightRetries++;
                                getSpotlightUser(profileAccountId, spotlightResponse);
                            } else {
                                view.hideSpotlightLoadingProgress();
                            }
                            break;
                    }
                });
    }

    /**
     * Searches rankings for the spotlight's rank type with page 0 and size 1, so at most one
     * ranking entry comes back, and it acts as the spotlight user's account rather than the
     * logged-in one. Group mode owns the search by spotlightUserAccountId and forces the TOTAL
     * sort.
     */
    private void getSpotlightRanking(ProfileResponse userResponse, WhiteLabelSettingResponse.SpotlightResponseV2 spotlightResponse) {
        ILeaderboardView view = view();
        if (view == null) return;

        List<String> rankTypes = new ArrayList<>();
        rankTypes.add(spotlightResponse.rankType);
        RankApiMap sortField = spotlightResponse.sortField;
        List<Long> ownerAccountIds = new ArrayList<>();
        if (isHomeViewWidget) {
            ownerAccountIds.add(userResponse.getProfileInfo().getAccountId());
        } else if (isGroupViewWidget) {
            ownerAccountIds.add(spotlightUserAccountId);
            sortField = RankApiMap.TOTAL;
        }
        AltazoApiHelper.set(view.getContext()).accountId(userResponse.getProfileInfo().getAccountId()).rankingApi().performSearchRankings(null, rankTypes,
                RankMode.GLOBAL, null, true,
                sortField, true, 0, 1, (status, response, error, result) -> {
                    switch (status) {
                        case Valid:
                            spotlightRetries = 0;
                            // With no rankings the spotlight is still shown, with a null rank.
                            if (response.getRankings().size() == 0) {
                                view.showSpotlight(AltazoProxy.toSpotlightModel(spotlightResponse, userResponse, null));
                                view.hideSpotlightLoadingProgress();
                                break;
                            }
                            RankListResponse rankListResponse = response.getRankings().get(0);
                            for (RankResponse item : rankListResponse.getItems()) {
                                if (item.getOwner().getAccountId().equals(userResponse.getProfileInfo().getAccountId())) {
                                    break;
                                }
                            }
                            // The rank shown is always getUserRank of the first ranking list.
                            view.showSpotlight(AltazoProxy.toSpotlightModel(spotlightResponse, userResponse, response.getRankings().get(0).getUserRank()));
                            view.hideSpotlightLoadingProgress();
                            break;

                        default:
                            // Unlike the earlier steps, giving up here still shows the spotlight,
                            // with a null rank, because the profile is already known.
                            if (spotlightRetries < 3) { //max 3 retries
                                spotlightRetries++;
                                getSpotlightRanking(userResponse, spotlightResponse);
                            } else {
                                view.showSpotlight(AltazoProxy.toSpotlightModel(spotlightResponse, userResponse, null));
                                view.hideSpotlightLoadingProgress();
                            }
                            break;
                    }
                });
    }

    private void loadFilters() {
        ILeaderboardView view = view();
        if (view == null) return;
    }

    private FilterModel getGlobalFilter() {
        FilterModel defaultFilter = new FilterModel();
        defaultFilter.global = true;
        return defaultFilter;
    }

    /**
     * Fetches the first 20 entries (offset 0, size 20) of the given rank type as the logged-in
     * user. It maps the owners of the first ranking list only to UserEntity, and any further lists
     * are ignored.
     */
    private void loadTodayMostEngagedUsers(String rankType, RankApiMap sortField) {
        ILeaderboardView view = view();
        if (view == null) return;

        view.showProgress();
        List<String> rankTypes = new ArrayList<>();
        rankTypes.add(rankType);
        AltazoApiHelper.set(view.getContext()).accountId(UserDBEntity.loggedInId()).rankingApi().performSearchRankings(null, rankTypes,
                RankMode.GLOBAL, null, false,
                sortField, true, 0, 20, new IOnFinished<RankFullResponse>() {
                    @Override
                    public void onFinished(AltazoApiCall.Status status, RankFullResponse response, AltazoException error, Object... result) {
                        switch (status) {
                            case Valid:
                                List<UserEntity> userEntities = new ArrayList<>();
                                if (response.getRankings().size() > 0) {
                                    for (RankResponse item : response.getRankings().get(0).getItems()) {
                                        userEntities.add(AltazoProxy.toUserEntity(item.getOwner()));
                                    }
                                }
                                view.hideProgress();
                                view.showMostEngaged(userEntities);
                                break;

                            default:
                                // Retries reuse the same rank type and sort field; after 3 retries
                                // the view gets an empty list, so the list is always filled and
                                // progress ends.
                                if (mostEngagedRetries < 3) {
                                    mostEngagedRetries++;
                                    loadTodayMostEngagedUsers(rankType, sortField);
                                } else {
                                    view.hideProgress();
                                    view.showMostEngaged(new ArrayList<>());
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * Same paging and mapping as loadTodayMostEngagedUsers, but the request sets no account id. It
     * also accepts missing inputs: a null sort field becomes DAILY_COUNT, and an empty rank type
     * sends a null rank-type list instead of a list holding one empty string.
     */
    private void loadRankingPodiumUsers(String rankType,  RankApiMap sortField) {
        ILeaderboardView view = view();
        if (view == null) return;

        view.showProgress();
        LogCat.d(LeaderBoardPresenter.class.getSimpleName(), "TODO: Replace top users with Altazo.");

        RankApiMap finalSortField = sortField == null ? RankApiMap.DAILY_COUNT : sortField;
        List<String> rankTypes = null;
        if (!TextUtils.isEmpty(rankType)) {
            rankTypes = new ArrayList<>();
            rankTypes.add(rankType);
        }
        AltazoApiHelper.set(view.getContext()).rankingApi().performSearchRankings(null, rankTypes,
                RankMode.GLOBAL, null, false,
                finalSortField, true, 0, 20, new IOnFinished<RankFullResponse>() {
                    @Override
                    public void onFinished(AltazoApiCall.Status status, RankFullResponse response, AltazoException error, Object... result) {
                        switch (status) {
                            case Valid:
                                List<UserEntity> userEntities = new ArrayList<>();
                                if (response.getRankings().size() > 0) {
                                    for (RankResponse item : response.getRankings().get(0).getItems()) {
                                        userEntities.add(AltazoProxy.toUserEntity(item.getOwner()));
                                    }
                                }
                                view.hideProgress();
                                view.showPodiumUsers(userEntities);
                                break;

                            default:
                                if (podiumUsersRetries < 3) {
                                    podiumUsersRetries++;
                                    // Retries pass finalSortField, so the DAILY_COUNT default
                                    // carries over to every attempt.
                                    loadRankingPodiumUsers(rankType, finalSortField);
                                } else{
                                    view.hideProgress();
                                    view.showPodiumUsers(new ArrayList<>());
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * Returns a new ArrayList, so callers such as SpotlightActivity.buildIntent cannot change
     * appliedTags.
     */
    public ArrayList<Integer> getSelectedFilterTags() {
        return new ArrayList<>(appliedTags);
    }
}
