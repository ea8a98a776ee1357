package com.belredex.allysian.presentation.auth.newsignup.whoareyouselect;

import com.belredex.allysian.data.database.homedata.TagForSignUp;
import com.belredex.allysian.ui.base.MvpView;

import java.util.List;

/**
 * The "who are you" tag screen, as WhoAreYouPresenter sees it.
 */
public interface WhoAreYouView extends MvpView {

    void showLoadingUI();

    void hideLoadingUI();

    void showErrorLoadingUI(Throwable e);

    void showListTagForSelfTagging(List<TagForSignUp> listTag);

    /** Answer of a tag code check when several tags may be verified at once. */
    void showResultVerifyCodeForMultiple(boolean result);

    void showResultVerifyCodeForNotMultiple(boolean result);

    /** The selected tags were saved. */
    void assignedSelftTags();

    void showErrorAssigned();
}
