/*
 * Requests a single step's promo code for a contest, challenge and step. Loading is shown first
 * and hidden on success or failure. Unlike the challenge variant, the whole PromoCode object is
 * handed to the view.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import com.belredex.allysian.data.api.models.challenges.PromoCode;
import com.belredex.allysian.domain.repository.ChallengeRepository;
import com.belredex.allysian.ui.base.Presenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Redeems the reward of a completed challenge step and hands its promo code to the view.
 */
class RedeemStepPresenter extends Presenter<RedeemStepPresenter.RedeemView> {

    private final ChallengeRepository challengeRepository;

    RedeemStepPresenter(ChallengeRepository challengeRepository) {
        this.challengeRepository = challengeRepository;
    }

    /**
     * The request runs on the io scheduler, callbacks arrive on the main thread, and the
     * subscription goes into subscriptions.
     */
    void getRedeemCode(String contestId, String challengeId, String stepId) {
        RedeemView view = view();
        if (view != null) {
            view.showLoadUI();
        }
        subscriptions.add(challengeRepository.getRedeemStepCode(contestId, challengeId, stepId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(promoCode -> {
                    // The view is fetched again because it may be gone by the time the response
                    // arrives.
                    RedeemView current = view();
                    if (current != null) {
                        current.hideLoadUI();
                        // The PromoCode object is passed as received, so the view must handle a
                        // null value itself.
                        current.getPromocodeSuccess(promoCode);
                    }
                }, error -> {
                    RedeemView current = view();
                    if (current != null) {
                        current.hideLoadUI();
                        // hideLoadUI runs before errorUI, so the loading state never stays visible
                        // after a failure.
                        current.errorUI(error);
                    }
                }));
    }

    interface RedeemView {

        void showLoadUI();

        void hideLoadUI();

        void errorUI(Throwable throwable);

        void getPromocodeSuccess(PromoCode promoCode);
    }
}
