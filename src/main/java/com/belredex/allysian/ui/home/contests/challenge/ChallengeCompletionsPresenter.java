/*
 * Loads the data for the challenge list screen through two independent calls. getBrandingColor
 * runs the use case and passes any non-null color to the view. getChallengeCompletions needs
 * ChallengeManager's challengeContest to be set first. It requests that contest's challenges on
 * the io scheduler and handles the result on the main thread. The list is stored in the manager's
 * challengeCompletionList before the view is told to show it, or the view is told of the error.
 * Each callback re-reads view(), so a result arriving after the view has gone is dropped.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.domain.repository.ChallengeRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.home.contests.challenge.manager.ChallengeManager;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Presenter of the list of the contest's challenges: loads them, with the user's completion, into
 * the challenge manager, and gives the branding color.
 */
class ChallengeCompletionsPresenter extends Presenter<ChallengeCompletionsPresenter.ChallengeCompletionsView> {

    private final ChallengeRepository challengeRepository;
    private final GetBrandingColor getBrandingColor;

    ChallengeCompletionsPresenter(ChallengeRepository challengeRepository, GetBrandingColor getBrandingColor) {
        this.challengeRepository = challengeRepository;
        this.getBrandingColor = getBrandingColor;
    }

    @SuppressWarnings("unchecked")
    void getBrandingColor() {
        getBrandingColor.execute(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String color) {
                // A null color is ignored, so the view keeps whatever color it already has.
                ChallengeCompletionsView view = view();
                if (view != null && color != null) {
                    view.setupBrandingColor(color);
                }
            }
        });
    }

    /**
     * Loads the challenges of the contest held by the challenge manager.
     */
    void getChallengeCompletions() {
        ChallengeManager manager = ChallengeManager.getInstance();
        // With no contest there is no id to request, so the view gets the error state at once.
        if (manager.challengeContest == null) {
            ChallengeCompletionsView view = view();
            if (view != null) {
                view.showError();
            }
            return;
        }
        // The subscription is kept in the presenter's subscriptions; the contest's numeric id is
        // sent as a string.
        subscriptions.add(challengeRepository.getChallengeCompletions(String.valueOf(manager.challengeContest.id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(completions -> {
                    // A null result is stored as an empty list, so this path never leaves the
                    // manager's list null. The previous list is replaced, not merged.
                    manager.challengeCompletionList = completions != null ? completions : new ArrayList<>();
                    ChallengeCompletionsView view = view();
                    if (view != null) {
                        view.showChallengeConpletions();
                    }
                }, error -> {
                    // On failure the manager's list is left as it was and only the view's error
                    // state changes.
                    Timber.e(error, "Could not load the challenges.");
                    ChallengeCompletionsView view = view();
                    if (view != null) {
                        view.showError();
                    }
                }));
    }

    /**
     * The list of challenges of the challenge screen.
     */
    interface ChallengeCompletionsView extends MvpView, ChallengeViewHome, SwipeRefreshLayout.OnRefreshListener {

        /**
         * Called on the main thread after the manager's list has been replaced.
         */
        void showChallengeConpletions();

        /**
         * Called when no contest is held or when the load fails.
         */
        void showError();
    }
}
