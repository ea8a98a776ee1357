/*
 * Builds deferred favorite requests for the Altazo service. Each public method wraps an anonymous
 * IAltazoExecutor in an AltazoApiCall. When that executor runs, it declares the parameters its
 * endpoint accepts, validates the call and sends a POST to one of the /favorite endpoints. The
 * five typed search methods first write favoritableType into the caller's map, then share the
 * /favorite/search endpoint and differ only in the response class they request. searchFavorites
 * instead picks that class at run time from the type already in the map, and any executor that
 * fails validation returns null instead of throwing.
 */
package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.data.AltazoKeys;
import com.altazo.sdk.enums.FavoritableType;
import com.altazo.sdk.enums.FavoriteApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.AlbumSearchResponse;
import com.altazo.sdk.responses.CategorySearchResponse;
import com.altazo.sdk.responses.FavoriteAccountSearchResponse;
import com.altazo.sdk.responses.ListingRetailerLocationSearchResponse;
import com.altazo.sdk.responses.OfferSearchResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.Map;

/**
 * Exposes the favorite endpoints through the inherited altazo field, TAG and the helper methods
 * builtApiParams, addParam, validateMethod and processRequest, none of which are overridden here.
 */
public class FavoriteApi extends AltazoApi {

    public FavoriteApi(Altazo altazo) {
        // The Altazo instance goes to the superclass, and each AltazoApiCall below reads it back
        // through the altazo field.
        super(altazo);
        // Assigned after super returns, so it replaces any earlier value; every AltazoApiCall
        // built in this class receives it as its second argument.
        TAG = FavoriteApi.class.getSimpleName();
    }

    /**
     * Save a favorite
     * @param params [required favoritableId and favoritableType; optional deviceId, accountId and location]
     * @return AltazoResponse
     */
    public AltazoApiCall<AltazoResponse> addFavorite(Map<String, Object> params, Object... inputObjects){

        // The request work lives in the executor's execute method; this method only constructs the
        // AltazoApiCall and forwards inputObjects unchanged as its last argument.
        return new AltazoApiCall<AltazoResponse>(altazo, TAG, params, StopWatch.xorDecode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {


                // Declarations are added only when builtApiParams returns false for these task
                // objects; when it returns true the method goes straight to validation with
                // whatever was declared before.
                if(!builtApiParams(objects)) {

                    // deviceId and accountId are declared with false in every method of this
                    // class, so no declaration here marks a caller identity as required.
                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "accountId", Long.class);
                    // favoritableId and favoritableType are the only names declared with true
                    // here, matching the pair the Javadoc calls required.
                    addParam(objects, true, "favoritableId", Long.class);
                    addParam(objects, true, "favoritableType", FavoritableType.class);
                    addParam(objects, false, "location", Location.class);
                }

                // When validateMethod returns false, execute returns null and skips
                // processRequest, so callers must handle a null result as well as an
                // AltazoException.
                if (validateMethod(altazo, objects, params)) {
                    // Creation is sent to /favorite/create as a POST, with AltazoResponse.class as
                    // the response type.
                    return processRequest(altazo, objects, "/favorite/create", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                else {
                    // This null reaches whatever runs the AltazoApiCall; every executor in this
                    // class follows the same null convention.
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Get a favorite
     * @param params [required favoriteId; optional deviceId, accountId and location]
     * @return AltazoResponse
     */
    public AltazoApiCall<AltazoResponse> getFavorite(Map<String, Object> params, Object... inputObjects){

        // Same shape as addFavorite, but the fourth argument comes from AltazoKeys.decode rather
        // than StopWatch.xorDecode.
        return new AltazoApiCall<AltazoResponse>(altazo, TAG, params, AltazoKeys.decode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if(!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "accountId", Long.class);
                    // favoriteId is the only name declared with true, so this call looks up a
                    // favorite by its own id rather than by favoritableId and favoritableType.
                    addParam(objects, true, "favoriteId", Long.class);
                    addParam(objects, false, "location", Location.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    // Although this only reads a favorite, it is still sent as a POST, to
                    // /favorite/get.
                    return processRequest(altazo, objects, "/favorite/get", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Remove a favorite
     * @param params [deviceId, accountId, favoriteId, favoritableId, and favoritableType]
     * @return AltazoResponse
     */
    public AltazoApiCall<AltazoResponse> removeFavorite(Map<String, Object> params, Object... inputObjects){

        return new AltazoApiCall<AltazoResponse>(altazo, TAG, params, AltazoKeys.decode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if(!builtApiParams(objects)) {

                    // Every parameter here is declared with false, unlike addFavorite and
                    // getFavorite, so no identifier is marked required and the caller chooses
                    // between favoriteId and the favoritableId plus favoritableType pair.
                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "accountId", Long.class);
                    addParam(objects, false, "favoriteId", Long.class);
                    addParam(objects, false, "favoritableId", Long.class);
                    addParam(objects, false, "favoritableType", FavoritableType.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    // Deletion uses /favorite/delete as a POST, and the result is typed as
                    // AltazoResponse like create and get.
                    return processRequest(altazo, objects, "/favorite/delete", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }


    /**
     * Search only favorite albums
     * @param params [favoritableType is set to ALBUM]
     * @return AlbumSearchResponse
     */
    public AltazoApiCall<AlbumSearchResponse> searchFavoriteAlbums(Map<String, Object> params, Object... inputObjects){

        // The type is written into the caller's own map before the call is built, overwriting any
        // favoritableType already there, and the caller still sees ALBUM in it afterwards; a null
        // map throws NullPointerException here, and an unmodifiable map throws
        // UnsupportedOperationException.
        params.put("favoritableType", FavoritableType.ALBUM);

        return new AltazoApiCall<AlbumSearchResponse>(altazo, TAG, params, AltazoKeys.decode(""), new IAltazoExecutor<AlbumSearchResponse>() {
            @Override
            public AlbumSearchResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if(!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "accountId", Long.class);
                    addParam(objects, false, "connectionAccountId", Long.class);
                    // The put above supplies this required value, so callers of the typed searches
                    // need not pass it themselves.
                    addParam(objects, true, "favoritableType", FavoritableType.class);
                    addParam(objects, false, "secondaryType", String.class);
                    addParam(objects, false, "keyword", String.class);
                    // sortField is declared with FavoriteApiMap as its type, unlike the plain
                    // String, Boolean and Integer types of the other search options.
                    addParam(objects, false, "sortField", FavoriteApiMap.class);
                    addParam(objects, false, "descending", Boolean.class);
                    // start and limit are Integer paging options; this class sets no default for
                    // either.
                    addParam(objects, false, "start", Integer.class);
                    addParam(objects, false, "limit", Integer.class);
                    addParam(objects, false, "activeOnly", Boolean.class);
                    addParam(objects, false, "returnFullResponse", Boolean.class);
                    addParam(objects, false, "location", Location.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    // Album results use the shared /favorite/search endpoint; only
                    // AlbumSearchResponse.class sets them apart from the other typed searches.
                    return processRequest(altazo, objects, "/favorite/search", params, RequestType.REQUEST_TYPE_POST, AlbumSearchResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }



    /**
     * Search only favorite categories
     * @param params [favoritableType is set to CATEGORY]
     * @return CategorySearchResponse
     */
    public AltazoApiCall<CategorySearchResponse> searchFavoriteCategories(Map<String, Object> params, Object... inputObjects){

        // Same in-place write as in searchFavoriteAlbums, here fixing the type to CATEGORY before
        // the call is built.
        params.put("favoritableType", FavoritableType.CATEGORY);

        return new AltazoApiCall<CategorySearchResponse>(altazo, TAG, params, AltazoKeys.decode(""), new IAltazoExecutor<CategorySearchResponse>() {
            @Override
            public CategorySearchResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if(!builtApiParams(objects)) {

                    // accountId and deviceId are declared in the reverse order from the album
                    // search; the names, types and flags are otherwise the same.
                    addParam(objects, false, "accountId", Long.class);
                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "connectionAccountId", Long.class);
                    addParam(objects, true, "favoritableType", FavoritableType.class);
                    addParam(objects, false, "secondaryType", String.class);
                    addParam(objects, false, "keyword", String.class);
                    addParam(objects, false, "sortField", FavoriteApiMap.class);
                    addParam(objects, false, "descending", Boolean.class);
                    addParam(objects, false, "start", Integer.class);
                    addParam(objects, false, "limit", Integer.class);
                    addParam(objects, false, "activeOnly", Boolean.class);
                    addParam(objects, false, "returnFullResponse", Boolean.class);
                    addParam(objects, false, "location", Location.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    // Category results are requested as CategorySearchResponse from the same
                    // /favorite/search endpoint.
                    return processRequest(altazo, objects, "/favorite/search", params, RequestType.REQUEST_TYPE_POST, CategorySearchResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);

    }

    /**
     * Search only favorite offer locations
     * @param params [favoritableType is set to OFFER_LOCATION]
     * @return OfferSearchResponse
     */
    public AltazoApiCall<OfferSearchResponse> searchFavoriteOfferLocations(Map<String, Object> params, Object... inputObjects){

        // OFFER_LOCATION and OFFER searches differ only in this type value; both delegate to
        // searchFavoriteOffersInternal and so both get OfferSearchResponse.
        params.put("favoritableType", FavoritableType.OFFER_LOCATION);

        // The fourth AltazoApiCall argument is computed here and passed in as accessor, so each
        // public offer method decides that value itself.
        return searchFavoriteOffersInternal(params, StopWatch.xorDecode(""), inputObjects);
    }

    /**
     * Search only favorite offers
     * @param params [favoritableType is set to OFFER]
     * @return OfferSearchResponse
     */
    public AltazoApiCall<OfferSearchResponse> searchFavoriteOffers(Map<String, Object> params, Object... inputObjects){

        // Same in-place write, fixing the type to OFFER before the shared builder runs.
        params.put("favoritableType", FavoritableType.OFFER);

        return searchFavoriteOffersInternal(params, StopWatch.xorDecode(""), inputObjects);
    }

    /**
     * Shared builder for the two offer searches; it forwards the caller's accessor value and
     * repeats the declaration list of the other typed searches, so a change to offer search
     * options made here reaches both public methods.
     */
    private AltazoApiCall<OfferSearchResponse>  searchFavoriteOffersInternal(Map<String, Object> params, String accessor, Object... inputObjects){
        return new AltazoApiCall<OfferSearchResponse>(altazo, TAG, params, accessor, new IAltazoExecutor<OfferSearchResponse>() {
            @Override
            public OfferSearchResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if(!builtApiParams(objects)) {

                    addParam(objects, false, "accountId", Long.class);
                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "connectionAccountId", Long.class);
                    // This method never writes favoritableType itself, so any new caller must put
                    // the type into the map first, as the two public offer methods do.
                    addParam(objects, true, "favoritableType", FavoritableType.class);
                    addParam(objects, false, "secondaryType", String.class);
                    addParam(objects, false, "keyword", String.class);
                    addParam(objects, false, "sortField", FavoriteApiMap.class);
                    addParam(objects, false, "descending", Boolean.class);
                    addParam(objects, false, "start", Integer.class);
                    addParam(objects, false, "limit", Integer.class);
                    addParam(objects, false, "activeOnly", Boolean.class);
                    addParam(objects, false, "returnFullResponse", Boolean.class);
                    addParam(objects, false, "location", Location.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    // OFFER and OFFER_LOCATION favorites share OfferSearchResponse as their
                    // response class.
                    return processRequest(altazo, objects, "/favorite/search", params, RequestType.REQUEST_TYPE_POST, OfferSearchResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

        /**
         * Search only favorite retailer locations
         * @param params [favoritableType is set to RETAILER_LOCATION]
         * @return ListingRetailerLocationSearchResponse
         */
    public AltazoApiCall<ListingRetailerLocationSearchResponse> searchFavoriteRetailerLocations(Map<String, Object> params, Object... inputObjects){

        // The in-place write fixes RETAILER_LOCATION, the last of the five typed searches.
        params.put("favoritableType", FavoritableType.RETAILER_LOCATION);

        return new AltazoApiCall<ListingRetailerLocationSearchResponse>(altazo, TAG, params, AltazoKeys.decode(""), new IAltazoExecutor<ListingRetailerLocationSearchResponse>() {
            @Override
            public ListingRetailerLocationSearchResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if(!builtApiParams(objects)) {

                    addParam(objects, false, "accountId", Long.class);
                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "connectionAccountId", Long.class);
                    addParam(objects, true, "favoritableType", FavoritableType.class);
                    addParam(objects, false, "secondaryType", String.class);
                    addParam(objects, false, "keyword", String.class);
                    addParam(objects, false, "sortField", FavoriteApiMap.class);
                    addParam(objects, false, "descending", Boolean.class);
                    addParam(objects, false, "start", Integer.class);
                    addParam(objects, false, "limit", Integer.class);
                    addParam(objects, false, "activeOnly", Boolean.class);
                    addParam(objects, false, "returnFullResponse", Boolean.class);
                    addParam(objects, false, "location", Location.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    // Retailer location results are requested as
                    // ListingRetailerLocationSearchResponse from the same /favorite/search
                    // endpoint.
                    return processRequest(altazo, objects, "/favorite/search", params, RequestType.REQUEST_TYPE_POST, ListingRetailerLocationSearchResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Search all favorites of any type based on favoritableType (i.e. retailerLocation, offer, offerLocation, category, album) passed in
     * @param params [required favoritableType]
     * @return AltazoResponse
     */
    public AltazoApiCall<AltazoResponse> searchFavorites(Map<String, Object> params, Object... inputObjects){

        // Unlike the typed searches, this method leaves the caller's map untouched, so
        // favoritableType must come from the caller.
        return new AltazoApiCall<AltazoResponse>(altazo, TAG, params, StopWatch.xorDecode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if(!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "accountId", Long.class);
                    addParam(objects, false, "connectionAccountId", Long.class);
                    // This is the only name declared with true; the other search options match
                    // those of the typed searches.
                    addParam(objects, true, "favoritableType", FavoritableType.class);
                    addParam(objects, false, "secondaryType", String.class);
                    addParam(objects, false, "keyword", String.class);
                    addParam(objects, false, "sortField", FavoriteApiMap.class);
                    addParam(objects, false, "descending", Boolean.class);
                    addParam(objects, false, "start", Integer.class);
                    addParam(objects, false, "limit", Integer.class);
                    addParam(objects, false, "activeOnly", Boolean.class);
                    addParam(objects, false, "returnFullResponse", Boolean.class);
                    addParam(objects, false, "location", Location.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    // The response class is chosen from the type read back out of the map; a
                    // missing entry gives null and the equals call below throws
                    // NullPointerException, and a value that is not a FavoritableType makes the
                    // cast throw ClassCastException.
                    FavoritableType favoritableType = (FavoritableType) params.get("favoritableType");
                    // OFFER and OFFER_LOCATION both take this first branch and get
                    // OfferSearchResponse, matching what searchFavoriteOffersInternal requests.
                    if (favoritableType.equals(FavoritableType.OFFER) || favoritableType.equals(FavoritableType.OFFER_LOCATION)) {
                        return processRequest(altazo, objects, "/favorite/search", params, RequestType.REQUEST_TYPE_POST, OfferSearchResponse.class);
                    } else if (favoritableType.equals(FavoritableType.RETAILER_LOCATION)) {
                        return processRequest(altazo, objects, "/favorite/search", params, RequestType.REQUEST_TYPE_POST, ListingRetailerLocationSearchResponse.class);
                    } else if (favoritableType.equals(FavoritableType.CATEGORY)) {
                        // For example, a map holding CATEGORY fails the first two tests and lands
                        // here, giving the same response class as searchFavoriteCategories.
                        return processRequest(altazo, objects, "/favorite/search", params, RequestType.REQUEST_TYPE_POST, CategorySearchResponse.class);
                    } else if (favoritableType.equals(FavoritableType.ALBUM)) {
                        return processRequest(altazo, objects, "/favorite/search", params, RequestType.REQUEST_TYPE_POST, AlbumSearchResponse.class);
                    } else {
                        // Any FavoritableType not named above falls back to the base
                        // AltazoResponse class; whichever class is chosen, the result is returned
                        // through the AltazoResponse return type.
                        return processRequest(altazo, objects, "/favorite/search", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                    }
                }
                else {
                    return null;
                }
            }
        }, inputObjects);

    }

    /**
     * Get list of account who have favorited the offerId, offerLocationId, retailerLocationId, category or album
     * depending on the optional fields submitted
     * @param params [deviceId, accountId, location, favoritableId, favoritableType, keyword, start, limit]
     * @return FavoriteAccountSearchResponse
     */
    public AltazoApiCall<FavoriteAccountSearchResponse> whoHasFavorited(Map<String, Object> params, Object... inputObjects){

        // Lists the accounts that favorited an item rather than the favorites of one account,
        // through /favorite/whois.
        return new AltazoApiCall<FavoriteAccountSearchResponse>(altazo, TAG, params, StopWatch.xorDecode(""), new IAltazoExecutor<FavoriteAccountSearchResponse>() {
            @Override
            public FavoriteAccountSearchResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if(!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "accountId", Long.class);
                    addParam(objects, false, "location", Location.class);
                    // favoritableId and favoritableType are both declared with false, and nothing
                    // in this method checks that they are sent together.
                    addParam(objects, false, "favoritableId", Long.class);
                    addParam(objects, false, "favoritableType", FavoritableType.class);
                    addParam(objects, false, "keyword", String.class);
                    addParam(objects, false, "start", Integer.class);
                    addParam(objects, false, "limit", Integer.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    // The result is requested as FavoriteAccountSearchResponse, the only place
                    // this class uses that response type.
                    return processRequest(altazo, objects, "/favorite/whois", params, RequestType.REQUEST_TYPE_POST, FavoriteAccountSearchResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

}
