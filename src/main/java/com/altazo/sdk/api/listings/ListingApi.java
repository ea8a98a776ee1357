/*
 * Exposes the listing endpoints: each public method returns an AltazoApiCall carrying the shared
 * altazo instance, this class's TAG, the caller's params and varArgs, and an anonymous executor.
 * When run, the executor registers that endpoint's keys and types on the task object, asks
 * validateMethod to check the supplied map, and only on true calls processRequest with a fixed
 * /listing path, POST, and the response class to parse into. A false validation makes execute
 * return null. searchListing and summaryListing flag no key true, searchListing alone accepts a
 * Location, and both of them alone accept categoryIds.
 */
package com.altazo.sdk.api.listings;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.ListingGroupListResponse;
import com.altazo.sdk.responses.ListingSearchResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedListingFullResponse;

import java.util.Map;

/**
 * All six methods share the same register, validate, then request sequence inside their executors
 * and differ only in keys, path and response class.
 */
public class ListingApi extends AltazoApi {
    public ListingApi(Altazo altazo) {
        super(altazo);

        // Assigned after super(altazo) so it replaces any base value; every call from this class
        // is tagged "ListingApi".
        TAG = ListingApi.class.getSimpleName();
    }

    /**
     * Returns a call to /listing/create parsed into WrappedListingFullResponse; accountId and name
     * are flagged true, and the remaining ten keys are flagged false.
     */
    public AltazoApiCall<WrappedListingFullResponse> createListing(final Map<String, Object> params, Object... varArgs) {
        return new AltazoApiCall<WrappedListingFullResponse>(
                altazo,
                TAG,
                params,
                AltazoException.decryptString(""),
                new IAltazoExecutor<WrappedListingFullResponse>() {

                    @Override
                    public WrappedListingFullResponse execute(final AltazoTaskObjects taskObj, final Map<String, Object> params) throws AltazoException {
                        // Registration runs only while builtApiParams reports false for this task
                        // object, so the key list is added before validation and not re-added on
                        // each execute.
                        if (!builtApiParams(taskObj)) {
                            addParam(taskObj, true, "accountId", Long.class);
                            addParam(taskObj, true, "name", String.class);
                            // filterIds is registered with an extra fourth argument of true, the
                            // form also used for categoryIds in search and summary, while every
                            // scalar key uses the three-argument form.
                            addParam(taskObj, false, "filterIds", Long.class, true);
                            addParam(taskObj, false, "description", String.class);
                            // start and end are Long values, the same type searchListing uses for
                            // startDate and endDate.
                            addParam(taskObj, false, "start", Long.class);
                            addParam(taskObj, false, "end", Long.class);
                            addParam(taskObj, false, "locationName", String.class);
                            addParam(taskObj, false, "locationDescription", String.class);
                            addParam(taskObj, false, "isPrivate", Boolean.class);
                            addParam(taskObj, false, "externalId", String.class);
                            addParam(taskObj, false, "externalGroupId", String.class);
                            addParam(taskObj, false, "active", Boolean.class);
                        }

                        // Validation needs the keys registered above, and the params checked and
                        // sent is execute's own argument, shadowing the enclosing method's params.
                        if (validateMethod(altazo, taskObj, params)) {
                            return processRequest(altazo, taskObj, "/listing/create", params, RequestType.REQUEST_TYPE_POST, WrappedListingFullResponse.class);
                        }

                        // Returned only when validateMethod reports false, so a caller receives
                        // null instead of a listing.
                        return null;
                    }
                },
                varArgs);
    }

    /**
     * Returns a call to /listing/delete needing accountId and listingId, with the reply parsed as
     * the plain AltazoResponse.
     */
    public AltazoApiCall<AltazoResponse> deleteListing(final Map<String, Object> params, Object... varArgs) {
        return new AltazoApiCall<AltazoResponse>(
                altazo,
                TAG,
                params,
                ApacheResourceLoader.decryptString(""),
                new IAltazoExecutor<AltazoResponse>() {

                    @Override
                    public AltazoResponse execute(final AltazoTaskObjects taskObj, final Map<String, Object> params) throws AltazoException {
                        if (!builtApiParams(taskObj)) {
                            addParam(taskObj, true, "accountId", Long.class);
                            addParam(taskObj, true, "listingId", Long.class);
                        }

                        if (validateMethod(altazo, taskObj, params)) {
                            return processRequest(altazo, taskObj, "/listing/delete", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                        }

                        return null;
                    }
                },
                varArgs);
    }

    /**
     * Returns a call to /listing/get where listingId is the only key registered; unlike delete and
     * update, no accountId is registered or checked.
     */
    public AltazoApiCall<WrappedListingFullResponse> getListing(final Map<String, Object> params, Object... varArgs) {
        return new AltazoApiCall<WrappedListingFullResponse>(
                altazo,
                TAG,
                params,
                ApacheResourceLoader.decryptString(""),
                new IAltazoExecutor<WrappedListingFullResponse>() {

                    @Override
                    public WrappedListingFullResponse execute(final AltazoTaskObjects taskObj, final Map<String, Object> params) throws AltazoException {
                        if (!builtApiParams(taskObj)) {
                            addParam(taskObj, true, "listingId", Long.class);
                        }

                        if (validateMethod(altazo, taskObj, params)) {
                            // Fetching a single listing is still sent as POST, like every endpoint
                            // here.
                            return processRequest(altazo, taskObj, "/listing/get", params, RequestType.REQUEST_TYPE_POST, WrappedListingFullResponse.class);
                        }

                        return null;
                    }
                },
                varArgs);
    }

    /**
     * Returns a call to /listing/search parsed into ListingSearchResponse; all eleven keys are
     * flagged false, so the map passed to validateMethod may hold any subset of them, including
     * none.
     */
    public AltazoApiCall<ListingSearchResponse> searchListing(final Map<String, Object> params, Object... varArgs) {
        return new AltazoApiCall<ListingSearchResponse>(
                altazo,
                TAG,
                params,
                AltazoException.decryptString(""),
                new IAltazoExecutor<ListingSearchResponse>() {

                    @Override
                    public ListingSearchResponse execute(final AltazoTaskObjects taskObj, final Map<String, Object> params) throws AltazoException {
                        if (!builtApiParams(taskObj)) {
                            addParam(taskObj, false, "accountId", Long.class);
                            addParam(taskObj, false, "keyword", String.class);
                            // start and limit are Integer here, while the date bounds below are
                            // Long, so callers must box each value as the matching type.
                            addParam(taskObj, false, "start", Integer.class);
                            addParam(taskObj, false, "limit", Integer.class);
                            addParam(taskObj, false, "activeOnly", Boolean.class);
                            // location is typed as the Android Location class, making this the
                            // only endpoint that takes a non-boxed-primitive, non-String value.
                            addParam(taskObj, false, "location", Location.class);
                            addParam(taskObj, false, "startDate", Long.class);
                            addParam(taskObj, false, "endDate", Long.class);
                            // categoryIds and filterIds both use the four-argument addParam form,
                            // matching filterIds in create and update.
                            addParam(taskObj, false, "categoryIds", Long.class, true);
                            addParam(taskObj, false, "filterIds", Long.class, true);
                            addParam(taskObj, false, "useListingOrderIds", Boolean.class);
                        }

                        if (validateMethod(altazo, taskObj, params)) {
                            return processRequest(altazo, taskObj, "/listing/search", params, RequestType.REQUEST_TYPE_POST, ListingSearchResponse.class);
                        }

                        return null;
                    }
                },
                varArgs);
    }

    /**
     * Returns a call to /listing/summary parsed into ListingGroupListResponse; its five keys are
     * all flagged false and overlap searchListing except for daysToInclude.
     */
    public AltazoApiCall<ListingGroupListResponse> summaryListing(final Map<String, Object> params, Object... varArgs) {
        return new AltazoApiCall<ListingGroupListResponse>(
                altazo,
                TAG,
                params,
                AltazoException.decryptString(""),
                new IAltazoExecutor<ListingGroupListResponse>() {

                    @Override
                    public ListingGroupListResponse execute(final AltazoTaskObjects taskObj, final Map<String, Object> params) throws AltazoException {
                        if (!builtApiParams(taskObj)) {
                            addParam(taskObj, false, "accountId", Long.class);
                            addParam(taskObj, false, "startDate", Long.class);
                            addParam(taskObj, false, "categoryIds", Long.class, true);
                            // daysToInclude is the only key in this class registered solely by
                            // summaryListing, typed Integer.
                            addParam(taskObj, false, "daysToInclude", Integer.class);
                            addParam(taskObj, false, "useListingOrderIds", Boolean.class);
                        }

                        if (validateMethod(altazo, taskObj, params)) {
                            return processRequest(altazo, taskObj, "/listing/summary", params, RequestType.REQUEST_TYPE_POST, ListingGroupListResponse.class);
                        }

                        return null;
                    }
                },
                varArgs);
    }

    /**
     * Returns a call to /listing/update with the same keys as createListing plus listingId;
     * accountId, listingId and name are all flagged true, so name must accompany every update.
     */
    public AltazoApiCall<WrappedListingFullResponse> updateListing(final Map<String, Object> params, Object... varArgs) {
        return new AltazoApiCall<WrappedListingFullResponse>(
                altazo,
                TAG,
                params,
                ApacheResourceLoader.decryptString(""),
                new IAltazoExecutor<WrappedListingFullResponse>() {

                    @Override
                    public WrappedListingFullResponse execute(final AltazoTaskObjects taskObj, final Map<String, Object> params) throws AltazoException {
                        if (!builtApiParams(taskObj)) {
                            addParam(taskObj, true, "accountId", Long.class);
                            addParam(taskObj, true, "listingId", Long.class);
                            addParam(taskObj, true, "name", String.class);
                            addParam(taskObj, false, "filterIds", Long.class, true);
                            addParam(taskObj, false, "description", String.class);
                            addParam(taskObj, false, "start", Long.class);
                            addParam(taskObj, false, "end", Long.class);
                            addParam(taskObj, false, "locationName", String.class);
                            addParam(taskObj, false, "locationDescription", String.class);
                            addParam(taskObj, false, "isPrivate", Boolean.class);
                            addParam(taskObj, false, "externalId", String.class);
                            addParam(taskObj, false, "externalGroupId", String.class);
                            addParam(taskObj, false, "active", Boolean.class);
                        }

                        // Validation against the registered keys comes first, and only a true
                        // result sends the POST to /listing/update.
                        if (validateMethod(altazo, taskObj, params)) {
                            return processRequest(altazo, taskObj, "/listing/update", params, RequestType.REQUEST_TYPE_POST, WrappedListingFullResponse.class);
                        }

                        // Reached when validateMethod returns false; the call then produces null
                        // rather than a WrappedListingFullResponse.
                        return null;
                    }
                },
                varArgs);
    }
}
