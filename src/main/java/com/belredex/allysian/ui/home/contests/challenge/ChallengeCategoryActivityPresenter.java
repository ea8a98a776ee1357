package com.belredex.allysian.ui.home.contests.challenge;

import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.ProgressRequestBody;

/**
 * Presenter of the challenge screen. The screen keeps its pages itself (FragmentHelper) and shows
 * the upload progress of a step's photo; the presenter only holds the screen while it is bound.
 */
class ChallengeCategoryActivityPresenter extends Presenter<ChallengeCategoryActivityPresenter.ChallengeCategoryView> {

    /**
     * The challenge screen: it gives the pages of its FragmentHelper and follows uploads.
     */
    interface ChallengeCategoryView extends com.belredex.allysian.ui.base.FragmentHelper.FragmentAction,
            ProgressRequestBody.UploadCallbacks {
    }
}
