/*
 * Fetches the branding colour through the GetBrandingColor use case and passes each result to the
 * attached view's renderBrandingColor. destroy drops the view and unsubscribes the use case.
 * Errors get only the default subscriber handling.
 */
package com.belredex.allysian.ui.challenges;

import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.presentation.Presenter;

public class ChallengeActivityPresenter implements Presenter {

    private GetBrandingColor getBrandingColor;

    ChallengeActivityPresenter(GetBrandingColor getBrandingColor) {
        this.getBrandingColor = getBrandingColor;
    }

    private ChallengeActivityView challengeActivityView;

    /**
     * The view must be set before a colour arrives, since onNext calls it without a null check.
     */
    void setView(ChallengeActivityView view) {
        this.challengeActivityView = view;
    }

    void initialize() {
        getBrandingColor.execute(new GetBrandingColorSubscriber());
    }

    @Override
    public void destroy() {
        challengeActivityView = null;
        getBrandingColor.unsubscribe();
    }

    @Override
    public void pause() {}

    @Override
    public void resume() {}

    private class GetBrandingColorSubscriber extends DefaultSubscriber<String> {
        @Override
        public void onNext(String s) {
            super.onNext(s);
            challengeActivityView.renderBrandingColor(s);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }
    }
}
