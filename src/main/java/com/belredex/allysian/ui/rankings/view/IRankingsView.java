/*
 * Callbacks the rankings presenter drives: loading progress, the main branding colour, the full
 * ranking list or one updated item, and the experience filters to offer. getContext gives the
 * presenter a Context.
 */
package com.belredex.allysian.ui.rankings.view;

import android.content.Context;

import com.belredex.allysian.ui.leaderboard.model.FilterModel;
import com.belredex.allysian.ui.rankings.model.RankingItemModel;

import java.util.List;

/**
 * The rankings screen as its presenter sees it.
 */
public interface IRankingsView {

    Context getContext();

    void showLoadingProgress();

    void dismissLoadingProgress();

    void updateMainColor(String color);

    void updateRankingsData(List<RankingItemModel> rankingItemModelList, boolean filterApplied);

    void updateRankingsDataItem(RankingItemModel rankingItemModel, boolean isGlobal);

    void setExperienceFilters(List<FilterModel> filterModelList);
}
