/*
 * Fetches the user's experiences from ExperiencesRepository on the io scheduler and turns each
 * into a planet entry. The list goes to the attached view on the main thread, between showing and
 * hiding the loading UI. The subscription is kept in the presenter's subscriptions.
 */
package com.belredex.allysian.presentation.auth.newsignup.choseyourplanet;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.models.UserEnviromentResponse;
import com.belredex.allysian.data.repository.ExperiencesRepository;
import com.belredex.allysian.domain.model.Experience;
import com.belredex.allysian.ui.base.Presenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the planets (user experiences) the new user can join; each becomes a tag to pick, named
 * after the experience and carrying the tag that selects it.
 */
class ChoseYourPlanetPresenter extends Presenter<ChoseYourPlanetView> {

    ChoseYourPlanetPresenter() {
    }

    /**
     * Does nothing if no view is attached, since the view supplies the Context the repository
     * needs.
     */
    void getInfoUserEnv() {
        ChoseYourPlanetView view = view();
        if (view == null) {
            return;
        }
        view.showLoadingUI();
        ExperiencesRepository repository = new ExperiencesRepository(Dependencies.getServerAPI(), view.getContext());
        subscriptions.add(repository.getUserExperiences()
                .map(ChoseYourPlanetPresenter::toPlanets)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(planets -> {
                    // The view is looked up again on delivery because it may have been detached
                    // while the request ran; with no view the result is dropped.
                    ChoseYourPlanetView v = view();
                    if (v != null) {
                        v.hideLoadingUI();
                        v.showListTagForPlanetTagging(planets);
                    }
                }, throwable -> {
                    // The error path also hides the loading UI before showing the error, so the
                    // spinner never stays up after a failed load.
                    ChoseYourPlanetView v = view();
                    if (v != null) {
                        v.hideLoadingUI();
                        v.showErrorLoadingUI(throwable);
                    }
                }));
    }

    /**
     * A null list gives an empty result rather than an error. Each experience yields one entry
     * whose tag_ids holds only its tag id cast to int, e.g. tag id 42 gives [42]. Wrapping the
     * singleton list in an ArrayList makes tag_ids mutable.
     */
    private static List<UserEnviromentResponse.TagForPlanet> toPlanets(List<Experience> experiences) {
        List<UserEnviromentResponse.TagForPlanet> planets = new ArrayList<>();
        if (experiences == null) {
            return planets;
        }
        for (Experience experience : experiences) {
            UserEnviromentResponse.TagForPlanet planet = new UserEnviromentResponse.TagForPlanet();
            planet.title = experience.getTitle();
            planet.tag_ids = new ArrayList<>(Collections.singletonList((int) experience.getTagId()));
            planets.add(planet);
        }
        return planets;
    }
}
