/*
 * Builds request calls for the media-offer endpoints: create, delete, get, search and update, each
 * sent as a POST to a path under /media. Every public method wraps an anonymous IAltazoExecutor in
 * a new AltazoApiCall along with the caller's parameter map, the class TAG and the trailing
 * callback arguments, and returns that call without sending anything itself. When an executor
 * runs, it first declares the accepted parameter names, types, list flags and required flags
 * through a ParamBuilder, but only if builtApiParams returns false for the task objects. It then
 * asks validateMethod whether to proceed and, if so, passes the params map, the path and the
 * response class to processRequest. The executors read only the inherited altazo reference and
 * TAG, and keep no state of their own.
 */
package com.altazo.sdk.api.offers;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.AltazoApiCallV2;
import com.altazo.sdk.enums.BarCodeType;
import com.altazo.sdk.enums.ConditionType;
import com.altazo.sdk.enums.MediaType;
import com.altazo.sdk.enums.OfferApiMap;
import com.altazo.sdk.enums.OfferVisibility;
import com.altazo.sdk.enums.SpecialOfferType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.MediaOfferSearchResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedMediaOfferResponse;

import java.util.Map;

/**
 * <p>MediaApi creates, retrieves, searches, updates and deletes media offers</p>
 */
public class MediaApi extends AltazoApi {
    /**
     * Takes the shared Altazo instance, which the superclass keeps and which every executor below
     * later passes to validateMethod and processRequest.
     */
    public MediaApi(Altazo altazo) {
        super(altazo);
        // TAG is assigned here because every API method passes it to the AltazoApiCall it builds,
        // so it has to hold this class's simple name before any of those methods is called.
        TAG = MediaApi.class.getSimpleName();
    }

    /**
     * <p>Creates a new media offer (POST /media/create)</p>
     * <p><b>Required parameters</b></p>
     * <ul>
     * <li>accountId: Long</li>
     * <li>title: String</li>
     * </ul>
     *
     * @param parameters Map&lt;String, Object&gt; of parameters
     * @param callback   additional arguments passed to the call
     * @return the call for this request
     */
    public AltazoApiCall<WrappedMediaOfferResponse> createMedia(Map<String, Object> parameters,
                                                           Object... callback) {
        // Only builds and returns the call object; the anonymous executor holds the request logic
        // and runs later, when the AltazoApiCall invokes it with its task objects and params.
        return new AltazoApiCall<WrappedMediaOfferResponse>(altazo, TAG, parameters, AltazoApiCallV2.xorDecode(""), new IAltazoExecutor<WrappedMediaOfferResponse>() {
            // The executor's steps are declare, validate, then send, and the same order repeats in
            // every method of this class.
            @Override
            public WrappedMediaOfferResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params)
                    throws AltazoException {
                // The block of declarations runs only when builtApiParams returns false for these
                // task objects; when it returns true, execution goes straight to validation.
                if (!builtApiParams(altazoTaskObjects)) {
                    // The builder is tied to the current task objects, so the declarations below
                    // apply to this request's execution and to no other method's parameter set.
                    ParamBuilder param = builder(altazoTaskObjects);

                    // Create has exactly two declarations marked isRequired, accountId here and
                    // title below; all the others are declared without that mark.
                    param.buildParam("accountId", Long.class).isRequired();
                    // Marked isList, so this name is declared to take a list of Long values rather
                    // than a single Long.
                    param.buildParam("retailerLocationIds", Long.class).isList();
                    param.buildParam("title", String.class).isRequired();
                    param.buildParam("subTitle", String.class);
                    param.buildParam("details", String.class);
                    param.buildParam("subDetails", String.class);
                    param.buildParam("finePrint", String.class);
                    // An enum class is given as the type, so this value is declared as a
                    // BarCodeType constant rather than as free text.
                    param.buildParam("barcodeType", BarCodeType.class);
                    param.buildParam("barcodeEntry", String.class);
                    param.buildParam("externalRedeemOptions", String.class);
                    param.buildParam("externalUrl", String.class);
                    param.buildParam("ticketsRewardType", String.class);
                    param.buildParam("ticketsReward", Long.class);
                    param.buildParam("activated", Long.class);
                    param.buildParam("expires", Long.class);
                    param.buildParam("noExpiration", Boolean.class);
                    param.buildParam("availableLimit", Integer.class);
                    param.buildParam("availableLimitPerUser", Integer.class);
                    param.buildParam("addedLimit", Integer.class);
                    param.buildParam("viewLimit", Integer.class);
                    param.buildParam("maxPrints", Integer.class);
                    param.buildParam("ticketPriceType", String.class);
                    param.buildParam("ticketPrice", Long.class);
                    param.buildParam("fullPrice", Double.class);
                    param.buildParam("discountPrice", Double.class);
                    param.buildParam("showRemaining", Boolean.class);
                    param.buildParam("showRedeemed", Boolean.class);
                    param.buildParam("replaced", Boolean.class);
                    param.buildParam("featured", Boolean.class);
                    // SpecialOfferType and OfferVisibility on the next line are also declared as
                    // enum types, in the same way as barcodeType.
                    param.buildParam("specialOfferType", SpecialOfferType.class);
                    param.buildParam("offerVisibility", OfferVisibility.class);
                    // Create declares five list parameters: retailerLocationIds, categoryIds,
                    // filterIds, catalogNumbers and collectionIds.
                    param.buildParam("categoryIds", Long.class).isList();
                    param.buildParam("filterIds", Long.class).isList();
                    param.buildParam("active", Boolean.class);
                    param.buildParam("barcodeAssetId", Long.class);
                    param.buildParam("imageAssetId", Long.class);
                    param.buildParam("imageAssetId1", Long.class);
                    param.buildParam("imageAssetId2", Long.class);
                    param.buildParam("imageAssetId3", Long.class);
                    param.buildParam("imageAssetId4", Long.class);
                    param.buildParam("imageAssetId5", Long.class);
                    param.buildParam("publisher", String.class);
                    param.buildParam("redeemableStart", Long.class);
                    param.buildParam("redeemableEnd", Long.class);
                    param.buildParam("conditionType", ConditionType.class);
                    param.buildParam("", String.class);
                    param.buildParam("asin", String.class);
                    // This is the only list declared with String elements; every other list in
                    // this class holds Long ids.
                    param.buildParam("catalogNumbers", String.class).isList();
                    param.buildParam("parentalRating", String.class);
                    param.buildParam("availabilityDate", Long.class);
                    param.buildParam("mediaType", MediaType.class);
                    param.buildParam("duration", Integer.class);
                    param.buildParam("author", String.class);
                    param.buildParam("releaseDate", Long.class);
                    param.buildParam("collectionIds", Long.class).isList();
                    param.buildParam("availability", String.class);
                    param.buildParam("availabilitySummary", String.class);

                    // Called once, after every declaration in the block, so that the whole set is
                    // added together rather than one name at a time.
                    param.addAllBuiltParams();
                }

                // The request is sent only when validateMethod returns true for this instance,
                // these task objects and this params map.
                if (validateMethod(altazo, altazoTaskObjects, params)) {
                    // processRequest gets the endpoint path, the POST request type and
                    // WrappedMediaOfferResponse.class, which is the type that execute returns.
                    return processRequest(altazo, altazoTaskObjects, "/media/create", params, AltazoApi.RequestType.REQUEST_TYPE_POST, WrappedMediaOfferResponse.class);
                }

                // When validation fails, execute returns null instead of throwing, so anything
                // that reads its result has to handle a null response.
                return null;
            }
        }, callback);
    }

    /**
     * <p>Removes a previously created media offer (POST /media/delete)</p>
     * <p><b>Required parameters</b></p>
     * <ul>
     * <li>accountId: Long</li>
     * <li>mediaId: Long</li>
     * </ul>
     *
     * @param parameters Map&lt;String, Object&gt; of parameters
     * @param callback   additional arguments passed to the call
     * @return the call for this request
     */
    public AltazoApiCall<AltazoResponse> deleteMedia(Map<String, Object> parameters,
                                                  Object... callback) {
        // Delete returns the generic AltazoResponse type rather than a media-specific response,
        // because it declares no media fields to read back.
        return new AltazoApiCall<AltazoResponse>(altazo, TAG, parameters, AltazoTaskObjects.xorDecodeLogString(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(altazoTaskObjects)) {
                    ParamBuilder param = builder(altazoTaskObjects);

                    // Delete, get and update each mark both accountId and mediaId as required;
                    // create has no mediaId because the record it makes does not exist yet.
                    param.buildParam("accountId", Long.class).isRequired();
                    param.buildParam("mediaId", Long.class).isRequired();

                    // Adds the two declarations made above as one set, just as createMedia does
                    // with its much longer list.
                    param.addAllBuiltParams();
                }

                if (validateMethod(altazo, altazoTaskObjects, params)) {
                    // This sends to /media/delete with the same POST request type that every other
                    // method in this class uses.
                    return processRequest(altazo, altazoTaskObjects, "/media/delete", params, AltazoApi.RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }

                // Validation failure again gives null instead of an exception.
                return null;
            }
        }, callback);
    }

    /**
     * <p>Retrieves a media offer (POST /media/get)</p>
     * <p><b>Required parameters</b></p>
     * <ul>
     * <li>accountId: Long</li>
     * <li>mediaId: Long</li>
     * </ul>
     *
     * @param parameters Map&lt;String, Object&gt; of parameters
     * @param callback   additional arguments passed to the call
     * @return the call for this request
     */
    public AltazoApiCall<WrappedMediaOfferResponse> getMedia(Map<String, Object> parameters,
                                                       Object... callback) {
        // Get declares the same two required ids as delete, but it maps the response to
        // WrappedMediaOfferResponse, the same type that create and update return.
        return new AltazoApiCall<WrappedMediaOfferResponse>(altazo, TAG, parameters, AltazoTaskObjects.xorDecodeLogString(""), new IAltazoExecutor<WrappedMediaOfferResponse>() {
            @Override
            public WrappedMediaOfferResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(altazoTaskObjects)) {
                    ParamBuilder param = builder(altazoTaskObjects);

                    param.buildParam("accountId", Long.class).isRequired();
                    // No optional parameters are declared for get, so the request is described by
                    // these two ids alone.
                    param.buildParam("mediaId", Long.class).isRequired();

                    param.addAllBuiltParams();
                }

                if (validateMethod(altazo, altazoTaskObjects, params)) {
                    // RequestType is written unqualified here, while other methods write
                    // AltazoApi.RequestType; a member type is inherited by subclasses, so both
                    // names refer to the same enum.
                    return processRequest(altazo, altazoTaskObjects, "/media/get", params, RequestType.REQUEST_TYPE_POST, WrappedMediaOfferResponse.class);
                }

                // Validation failure again gives null instead of an exception.
                return null;
            }
        }, callback);
    }

    /**
     * <p>Searches media offers (POST /media/search)</p>
     * <p><b>Required parameters</b></p>
     * <ul>
     * <li>accountId: Long</li>
     * </ul>
     * <p><b>Optional parameters</b></p>
     * <ul>
     * <li>keyword: String - Term to search on</li>
     * <li>activeOnly: Boolean</li>
     * <li>categoryIds: list of Long</li>
     * <li>filterIds: list of Long</li>
     * <li>sortField: {@link com.altazo.sdk.enums.OfferApiMap}</li>
     * <li>descending: Boolean</li>
     * <li>start: Integer</li>
     * <li>limit: Integer</li>
     * </ul>
     *
     * @param parameters Map&lt;String, Object&gt; of parameters
     * @param callback   additional arguments passed to the call
     * @return the call for this request
     */
    public AltazoApiCall<MediaOfferSearchResponse> searchMedia(Map<String, Object> parameters,
                                                          Object... callback) {
        // The search call is built in the same way as create, but its executor returns a
        // MediaOfferSearchResponse.
        return new AltazoApiCall<MediaOfferSearchResponse>(altazo, TAG, parameters, AltazoApiCallV2.xorDecode(""), new IAltazoExecutor<MediaOfferSearchResponse>() {
            @Override
            public MediaOfferSearchResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(altazoTaskObjects)) {
                    ParamBuilder param = builder(altazoTaskObjects);

                    // accountId is the only required search parameter; keyword, filters, sorting
                    // and paging are all optional.
                    param.buildParam("accountId", Long.class).isRequired();
                    param.buildParam("keyword", String.class);
                    param.buildParam("activeOnly", Boolean.class);
                    // categoryIds and filterIds are lists of Long here, with the same types they
                    // have in create and update.
                    param.buildParam("categoryIds", Long.class).isList();
                    param.buildParam("filterIds", Long.class).isList();
                    // No defaultValue is set for sortField or descending, unlike
                    // searchEventTransactions, which defaults to CREATED and true; here the two
                    // are left unset when the caller leaves them out.
                    param.buildParam("sortField", OfferApiMap.class);
                    param.buildParam("descending", Boolean.class);
                    // start and limit are declared as plain Integers; no range or default is set
                    // for either of them here.
                    param.buildParam("start", Integer.class);
                    param.buildParam("limit", Integer.class);

                    param.addAllBuiltParams();
                }

                if (validateMethod(altazo, altazoTaskObjects, params)) {
                    // Search uses POST to /media/search, just like the other media endpoints,
                    // rather than a different request type.
                    return processRequest(altazo, altazoTaskObjects, "/media/search", params, RequestType.REQUEST_TYPE_POST, MediaOfferSearchResponse.class);
                }

                // Validation failure again gives null instead of an exception.
                return null;
            }
        }, callback);
    }

    /**
     * <p>Updates a media offer with the provided information (POST /media/update)</p>
     * <p><b>Required parameters</b></p>
     * <ul>
     * <li>accountId: Long</li>
     * <li>mediaId: Long</li>
     * <li>title: String</li>
     * </ul>
     *
     * @param parameters Map&lt;String, Object&gt; of parameters
     * @param callback   additional arguments passed to the call
     * @return the call for this request
     */
    public AltazoApiCall<WrappedMediaOfferResponse> updateMedia(Map<String, Object> parameters,
                                                           Object... callback) {
        // Update declares mostly the same parameters as create, but it marks three of them as
        // required and adds mediaId and offerLocations.
        return new AltazoApiCall<WrappedMediaOfferResponse>(altazo, TAG, parameters, AltazoTaskObjects.xorDecodeLogString(""), new IAltazoExecutor<WrappedMediaOfferResponse>() {
            @Override
            public WrappedMediaOfferResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(altazoTaskObjects)) {
                    ParamBuilder param = builder(altazoTaskObjects);

                    // accountId, mediaId and title are the three declarations marked isRequired,
                    // so in update the title is required again and not optional.
                    param.buildParam("accountId", Long.class).isRequired();
                    param.buildParam("mediaId", Long.class).isRequired();
                    param.buildParam("retailerLocationIds", Long.class).isList();
                    // offerLocations is declared only in update, and as a single String rather
                    // than as a list.
                    param.buildParam("offerLocations", String.class);
                    param.buildParam("title", String.class).isRequired();
                    param.buildParam("subTitle", String.class);
                    param.buildParam("details", String.class);
                    param.buildParam("subDetails", String.class);
                    param.buildParam("finePrint", String.class);
                    param.buildParam("barcodeType", BarCodeType.class);
                    param.buildParam("barcodeEntry", String.class);
                    param.buildParam("externalRedeemOptions", String.class);
                    param.buildParam("externalUrl", String.class);
                    param.buildParam("ticketsRewardType", String.class);
                    param.buildParam("ticketsReward", Long.class);
                    param.buildParam("activated", Long.class);
                    param.buildParam("expires", Long.class);
                    param.buildParam("noExpiration", Boolean.class);
                    param.buildParam("availableLimit", Integer.class);
                    param.buildParam("availableLimitPerUser", Integer.class);
                    param.buildParam("addedLimit", Integer.class);
                    param.buildParam("viewLimit", Integer.class);
                    param.buildParam("maxPrints", Integer.class);
                    param.buildParam("ticketPriceType", String.class);
                    param.buildParam("ticketPrice", Long.class);
                    param.buildParam("fullPrice", Double.class);
                    param.buildParam("discountPrice", Double.class);
                    param.buildParam("showRemaining", Boolean.class);
                    param.buildParam("showRedeemed", Boolean.class);
                    param.buildParam("replaced", Boolean.class);
                    param.buildParam("featured", Boolean.class);
                    param.buildParam("specialOfferType", SpecialOfferType.class);
                    param.buildParam("offerVisibility", OfferVisibility.class);
                    param.buildParam("categoryIds", Long.class).isList();
                    param.buildParam("filterIds", Long.class).isList();
                    param.buildParam("active", Boolean.class);
                    param.buildParam("barcodeAssetId", Long.class);
                    param.buildParam("imageAssetId", Long.class);
                    param.buildParam("imageAssetId1", Long.class);
                    param.buildParam("imageAssetId2", Long.class);
                    param.buildParam("imageAssetId3", Long.class);
                    param.buildParam("imageAssetId4", Long.class);
                    param.buildParam("imageAssetId5", Long.class);
                    param.buildParam("publisher", String.class);
                    param.buildParam("redeemableStart", Long.class);
                    param.buildParam("redeemableEnd", Long.class);
                    param.buildParam("conditionType", ConditionType.class);
                    param.buildParam("", String.class);
                    param.buildParam("asin", String.class);
                    param.buildParam("catalogNumbers", String.class).isList();
                    param.buildParam("parentalRating", String.class);
                    param.buildParam("availabilityDate", Long.class);
                    param.buildParam("mediaType", MediaType.class);
                    param.buildParam("duration", Integer.class);
                    param.buildParam("author", String.class);
                    param.buildParam("releaseDate", Long.class);
                    // collectionIds is the last list declaration, which makes five lists in total,
                    // just as in create.
                    param.buildParam("collectionIds", Long.class).isList();
                    param.buildParam("availability", String.class);
                    param.buildParam("availabilitySummary", String.class);

                    // Adds all of update's declarations as one set, after the last declaration has
                    // been made.
                    param.addAllBuiltParams();
                }

                if (validateMethod(altazo, altazoTaskObjects, params)) {
                    // A successful validation sends to /media/update, and the result is mapped to
                    // WrappedMediaOfferResponse.
                    return processRequest(altazo, altazoTaskObjects, "/media/update", params, AltazoApi.RequestType.REQUEST_TYPE_POST, WrappedMediaOfferResponse.class);
                }

                // Validation failure again gives null instead of an exception, which ends the same
                // declare, validate and send order used by all five methods.
                return null;
            }
        }, callback);
    }
}
