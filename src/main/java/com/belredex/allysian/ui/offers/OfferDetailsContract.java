package com.belredex.allysian.ui.offers;

import com.belredex.allysian.ui.base.MvpView;

import java.util.List;

/**
 * The offer details screen: what its fragment shows and what it asks of its presenter.
 */
interface OfferDetailsContract {

    interface View extends MvpView {

        void showProgress();

        void hideProgress();

        /**
         * The loaded offer; null when it could not be loaded.
         */
        void updateOfferDetails(OfferDetailsDataModel offerDetailsDataModel);
    }

    interface Presenter {

        void fetchOfferDetails(long offerId);

        /**
         * Opens the maps app at the first location of the offer.
         */
        void showLocationsOnMap(List<OfferDetailsDataModel.OfferDetailsLocation> locations);
    }
}
