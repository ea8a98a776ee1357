package com.belredex.allysian.ui.rankings.view;

import android.content.Context;

import com.belredex.allysian.ui.rankings.model.RankingItemModel;

/**
 * The ranking detail screen as its presenter sees it.
 */
public interface IRankingDetailView {

    Context getContext();

    void showProgressLoading();

    void hideProgressLoading();

    void displayData(RankingItemModel model);

    void updateBrandingColor(String color);

    /**
     * A setting of the presenter changed (for example "streaks_enabled"); the screen redraws
     * what depends on it.
     */
    void notifyPropertyChanged(String propertyName);
}
