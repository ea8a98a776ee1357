/*
 * Adds and removes favorites for the device. Each method returns at once when isRunning() is true,
 * so finished is not called. Otherwise it sets up the common parameters, adds the device id and
 * the favorite fields to the shared params(), and passes the favorite API call to processApiCall
 * with finished.
 */
package com.altazo.common.api;

import android.location.Location;

import com.altazo.sdk.enums.FavoritableType;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AltazoResponse;

/**
 * Builds favorite requests on the shared AltazoApiHelper.
 */
public class FavoriteApiHelper extends BaseApiHelper {

    public FavoriteApiHelper(AltazoApiHelper altazoApiHelper) {
        super(altazoApiHelper);
    }

    public void performAddFavorite(Long favoritableId, FavoritableType favoritableType, Location location, IOnFinished<AltazoResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        add("deviceId", altazo().getDeviceId());
        add("favoritableId", favoritableId);
        add("favoritableType", favoritableType);
        // A null location falls back to the helper's getLocation(), so passing null still sends
        // that value rather than leaving location empty.
        add("location", location != null ? location : getLocation());

        processApiCall(altazo().api().favoriteApi().addFavorite(params()), finished);
    }

    /** Removes a favorite by its id, or by the favorited object when the id is null. */
    public void performRemoveFavorite(Long favoriteId, Long favoritableId, FavoritableType favoritableType, IOnFinished<AltazoResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        add("deviceId", altazo().getDeviceId());
        // favoriteId and the favoritable pair are all added as given; the method does not choose
        // between them, so the caller picks the way by leaving favoriteId null.
        add("favoriteId", favoriteId);
        add("favoritableId", favoritableId);
        add("favoritableType", favoritableType);

        processApiCall(altazo().api().favoriteApi().removeFavorite(params()), finished);
    }
}
