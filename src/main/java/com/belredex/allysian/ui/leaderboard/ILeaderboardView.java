package com.belredex.allysian.ui.leaderboard;

import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.domain.model.LeaderboardStyle;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.leaderboard.model.FilterModel;
import com.belredex.allysian.ui.leaderboard.model.SpotlightModel;

import java.util.List;

/**
 * The leaderboard widget as its presenter sees it: the most engaged users, the podium, the
 * spotlight and the filters.
 */
interface ILeaderboardView extends MvpView {

    void showProgress();

    void hideProgress();

    void showMostEngaged(List<UserEntity> users);

    void showPodiumUsers(List<UserEntity> users);

    void showSpotlightLoadingProgress();

    void hideSpotlightLoadingProgress();

    void showSpotlight(SpotlightModel spotlightModel);

    void updateFilters(List<FilterModel> filterModels);

    void updateWidgetStyle(LeaderboardStyle style);

    void communityImpactVisibility(boolean visible);
}
