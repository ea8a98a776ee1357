package com.belredex.allysian.presentation.auth.newsignup.choseyourplanet;

import com.belredex.allysian.data.api.models.UserEnviromentResponse;
import com.belredex.allysian.ui.base.MvpView;

import java.util.List;

/**
 * The planet step, as ChoseYourPlanetPresenter sees it.
 */
public interface ChoseYourPlanetView extends MvpView {

    void showLoadingUI();

    void hideLoadingUI();

    void showErrorLoadingUI(Throwable e);

    /** The planets (experiences) to choose from, each with the tags that select it. */
    void showListTagForPlanetTagging(List<UserEnviromentResponse.TagForPlanet> tagsPlanet);
}
