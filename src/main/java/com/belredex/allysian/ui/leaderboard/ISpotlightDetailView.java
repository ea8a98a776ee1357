/*
 * Lets the spotlight presenter push the loaded spotlight, its style and the loading state to the
 * screen.
 */
package com.belredex.allysian.ui.leaderboard;

import com.belredex.allysian.domain.model.SpotlightStyle;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.leaderboard.model.SpotlightModel;

/**
 * The spotlight screen as its presenter sees it.
 */
public interface ISpotlightDetailView extends MvpView {

    /**
     * Receives the whole spotlight model in one call.
     */
    void showData(SpotlightModel spotlightModel);

    void applyStyles(SpotlightStyle style);

    void showLoadingProgress();

    void hideLoadingProgress();
}
