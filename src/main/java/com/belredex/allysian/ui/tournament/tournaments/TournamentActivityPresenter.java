/*
 * Fetches the branding color through GetBrandingColor and forwards each emitted value to the
 * attached view. initialize starts the fetch, setView attaches the view, and destroy detaches it
 * and cancels the subscription.
 */
package com.belredex.allysian.ui.tournament.tournaments;

import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.presentation.Presenter;

class TournamentActivityPresenter implements Presenter {

    private TournamentActivityView tournamentActivityView;
    private GetBrandingColor getBrandingColor;

    TournamentActivityPresenter(GetBrandingColor getBrandingColor) {
        this.getBrandingColor = getBrandingColor;
    }

    void setView(TournamentActivityView view) {
        tournamentActivityView = view;
    }

    void initialize() {
        getBrandingColor.execute(new GetBrandingColorSubscriber());
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        tournamentActivityView = null;
        getBrandingColor.unsubscribe();
    }

    /**
     * onNext dereferences the view without a check, so a view must be attached when a value
     * arrives. onError only runs the base handling, so the view keeps its previous colors.
     */
    private class GetBrandingColorSubscriber extends DefaultSubscriber<String> {

        @Override
        public void onNext(String color) {
            super.onNext(color);
            tournamentActivityView.renderBrandingColor(color);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }
    }

}
