package com.belredex.allysian.ui.rankings.presenter;

import com.belredex.allysian.ui.rankings.model.RankingItemModel;

import java.util.List;

/**
 * Presenter of one ranking board's detail: its podium and the full list of users.
 *
 * @param <V> the screen
 */
public interface IRankingsDetailPresenter<V> {

    void bindView(V view);

    void unbindView();

    void loadData(String period, List<Integer> tags, String operator, RankingItemModel model, int statisticId);

    /**
     * True when the board ranks day streaks, so scores read as days.
     */
    boolean isDayStreaksEnabled();
}
