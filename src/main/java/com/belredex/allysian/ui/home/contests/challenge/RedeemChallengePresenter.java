/*
 * Requests a challenge's promo code from the repository. The view shows a loading state before the
 * request and hides it on either outcome. Only the code string is passed on, or the error.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import com.belredex.allysian.domain.repository.ChallengeRepository;
import com.belredex.allysian.ui.base.Presenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Redeems the reward of a completed challenge and hands its promo code to the view.
 */
class RedeemChallengePresenter extends Presenter<RedeemChallengePresenter.RedeemView> {

    private final ChallengeRepository challengeRepository;

    RedeemChallengePresenter(ChallengeRepository challengeRepository) {
        this.challengeRepository = challengeRepository;
    }

    /**
     * Work runs on the io scheduler and results come back on the main thread; the subscription is
     * kept in the presenter's subscriptions.
     */
    void getRedeemCode(String contestId, String challengeId) {
        RedeemView view = view();
        if (view != null) {
            view.showLoadUI();
        }
        subscriptions.add(challengeRepository.getRedeemChallengeCode(contestId, challengeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(promoCode -> {
                    // The view is read again here, since it may have detached while the request
                    // ran.
                    RedeemView current = view();
                    if (current != null) {
                        current.hideLoadUI();
                        // A null response object becomes a null code string for the view.
                        current.getPromocodeSuccess(promoCode != null ? promoCode.promo_code : null);
                    }
                }, error -> {
                    RedeemView current = view();
                    if (current != null) {
                        current.hideLoadUI();
                        // The view gets the raw Throwable and decides how to present it.
                        current.errorUI(error);
                    }
                }));
    }

    interface RedeemView {

        void showLoadUI();

        void hideLoadUI();

        void errorUI(Throwable e);

        void getPromocodeSuccess(String promoCode);
    }
}
