package com.belredex.allysian.ui.rankings.presenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the rankings screen: the ranking boards for everyone (global) or for the user's
 * experience, optionally filtered by tags.
 *
 * @param <V> the screen
 */
public interface IRankingsPresenter<V> {

    void bindView(V view);

    void unbindView();

    void loadData();

    void applyTagsFilter(List<Integer> tagsIds, String tagOperator);

    boolean tagsFiltersApplied();

    void showExperienceData();

    void showGlobalData();

    void resetTagsFilter();

    ArrayList<Integer> getAppliedFilters();

    String getTagOperator();

    String getMainColor();
}
