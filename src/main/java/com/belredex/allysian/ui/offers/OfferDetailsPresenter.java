/*
 * Loads offer details and opens a map for an offer's location. fetchOfferDetails shows progress on
 * the bound view and requests the offer through the API helper with its own UI turned off. In the
 * callback it hands the view either a data model wrapping the response or null. showLocationsOnMap
 * turns the first location into a geo URI and starts the maps app.
 */
package com.belredex.allysian.ui.offers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.ui.base.Presenter;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.ToastHelp;
import com.altazo.sdk.responses.OfferResponse;

import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

public class OfferDetailsPresenter extends Presenter<OfferDetailsContract.View> implements OfferDetailsContract.Presenter {

    private static final String TAG = OfferDetailsPresenter.class.getName();

    @Override
    public void fetchOfferDetails(long offerId) {
        final OfferDetailsContract.View localView = view();
        // Without a bound view there is no context for the request, so nothing is fetched.
        if (localView == null) {
            Log.e(TAG, "View could not be generated");
            return;
        }
        localView.showProgress();
        AltazoApiHelper.set(localView.getContext(), "getOfferDetails")
                .displayUi(false)
                .displayErrorUi(false)
                .accountId(UserDBEntity.loggedInId())
                .offerApi()
                .performGetOffer(offerId,
                        true,
                        (result, responseList, exception, tagString) -> {
                            // The request completes later; if the view has been unbound by then,
                            // the result is dropped.
                            if (view() == null) {
                                return;
                            }
                            switch (result) {
                                case Valid:
                                    // Only a Valid result produces a model; every other result
                                    // goes through the default branch.
                                    localView.updateOfferDetails(convertResponseToDataModel(responseList));
                                    localView.hideProgress();
                                    break;
                                default:
                                    if (responseList != null) {
                                        Log.e(TAG, responseList.getMessage());
                                    }
                                    if (exception != null) {
                                        Log.e(TAG, "Exception thrown and caught", exception);
                                    }
                                    // Null tells the view the fetch failed; progress is hidden in
                                    // both branches.
                                    localView.updateOfferDetails(null);
                                    localView.hideProgress();
                                    break;
                            }
                        });
    }

    @Override
    public void showLocationsOnMap(List<OfferDetailsDataModel.OfferDetailsLocation> locations) {
        final OfferDetailsContract.View localView = view();
        try {
            // Only the first location is used; an empty list throws here and ends in the catch
            // block's error toast.
            OfferDetailsDataModel.OfferDetailsLocation singleLocation = locations.get(0);

            // URL encoding turns the address into a query value, e.g. "1 Main St" becomes
            // "1+Main+St", giving "geo:0,0?q=1+Main+St".
            String encodedAddress = singleLocation.getLocationAddress() == null
                    ? null : URLEncoder.encode(singleLocation.getLocationAddress(), "utf-8");

            String uriBegin;
            if (!TextUtils.isEmpty(encodedAddress)) {
                uriBegin = String.format(Locale.ENGLISH, "geo:0,0?q=%s", encodedAddress);
            } else if (singleLocation.getLocationLatitude() != null
                    && singleLocation.getLocationLongitude() != null) {
                // Falls back to coordinates when there is no address, e.g. 40.5 and -73.25 give
                // "geo:0,0?q=40.5,-73.25".
                uriBegin = String.format(Locale.ENGLISH, "geo:0,0?q=%s,%s",
                        singleLocation.getLocationLatitude(),
                        singleLocation.getLocationLongitude());
            } else {
                ToastHelp.textError("Could not determine location.");
                return;
            }

            Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriBegin));
            // Restricted to the Google Maps package; if that app is not installed, startActivity
            // throws and the catch shows the geopoint error toast.
            mapIntent.setPackage("com.google.android.apps.maps");
            localView.getContext().startActivity(mapIntent);
        } catch (Exception e) {
            Log.e(TAG, "Exception Generated while starting Intent", e);
            ToastHelp.textError(R.string.geopoint_exception);
        }
    }

    private OfferDetailsDataModel convertResponseToDataModel(OfferResponse offerResponse) {
        return new OfferDetailsDataModel(offerResponse);
    }

}
