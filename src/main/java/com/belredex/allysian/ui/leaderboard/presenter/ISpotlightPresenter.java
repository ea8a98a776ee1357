package com.belredex.allysian.ui.leaderboard.presenter;

import java.util.ArrayList;

/**
 * Presenter of the spotlight screen.
 *
 * @param <V> the screen
 */
public interface ISpotlightPresenter<V> {

    void bindView(V view);

    void unbindView();

    /**
     * Loads the spotlight of the day; filterTags are the leaderboard filters in use, or null.
     */
    void loadData(ArrayList<Integer> filterTags);

    /**
     * Id of the spotlight's person once loaded, else null.
     */
    String getSpotlightUserId();
}
