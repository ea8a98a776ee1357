/*
 * Builds request objects for the retailer-location endpoints. Each public method returns a new
 * AltazoApiCall that carries the caller's data map and extra params, plus an anonymous executor
 * whose execute method does the work. When run, the executor declares the endpoint's parameters on
 * the task through a ParamBuilder, but only if builtApiParams reports they are not yet built. It
 * then asks validateMethod to check the data map against those declarations, POSTs to a fixed path
 * through processRequest, and returns the parsed response, or null when validation fails. The only
 * state shared across the methods is the inherited altazo instance and TAG.
 */
package com.altazo.sdk.api.offers;

import android.location.Location;

import com.altazo.playfield.networkcore.PFMessageInputStream;
import com.altazo.playfield.networkcore.PFMessageOutputStream;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.DistanceUnit;
import com.altazo.sdk.enums.ResponseFormat;
import com.altazo.sdk.enums.ResponseIncludes;
import com.altazo.sdk.enums.RetailerLocationApiMap;
import com.altazo.sdk.enums.RetailerSortFilter;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.RetailerLocationSearchResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedRetailerLocationResponse;

import java.util.Arrays;
import java.util.Map;

/**
 * Specific API methods related to RetailerLocations within Altazo
 */
public class RetailerLocationApi extends AltazoApi {
    /**
     * Passes the shared instance to the base class, then overwrites the inherited TAG with this
     * class's simple name. The assignment must follow super because the base constructor runs
     * first. Every call built below receives this TAG as its second constructor argument.
     */
    public RetailerLocationApi (Altazo altazo) {
        super(altazo);
        TAG = RetailerLocationApi.class.getSimpleName();
    }

    /**
     * Searches for RetailerLocations on Altazo
     * @param data the parameters for your search
     * @return The call that does the actual searching process
     */
    public AltazoApiCall<RetailerLocationSearchResponse> searchRetailerLocationsIndexed(
            Map<String, Object> data, Object ...params) {
        // A fresh call is built per invocation. The data map and the varargs params go to the
        // AltazoApiCall constructor as given, and the executor reads the altazo field when it runs
        // rather than holding its own copy.
        return new AltazoApiCall<>(altazo, TAG, data,
                PFMessageOutputStream.decryptString(""),
                new IAltazoExecutor<RetailerLocationSearchResponse>() {
            @Override
            public RetailerLocationSearchResponse execute(AltazoTaskObjects task, Map<String, Object> data)
                    throws AltazoException {
                // The declaration block is guarded, so a task whose parameters were already built
                // skips it and keeps the earlier set. Without the guard, a repeated execute on the
                // same task would declare every parameter a second time.
                if (!builtApiParams(task)) {
                    ParamBuilder builder = builder(task);

                    // Declares paging defaults of start 0 and limit 10 for callers that leave
                    // those keys out of data.
                    builder.buildParam("start", Integer.class)
                            .defaultValue(0);
                    builder.buildParam("limit", Integer.class)
                            .defaultValue(10);
                    // hasOffers defaults to true, so a caller who wants false must put it in data
                    // explicitly.
                    builder.buildParam("hasOffers", Boolean.class)
                            .defaultValue(true);
                    // categories and filters take Long as the element type and carry the isList
                    // flag, so each holds a collection of ids rather than a single Long.
                    builder.buildParam("categories", Long.class)
                            .isList();
                    builder.buildParam("filters", Long.class)
                            .isList();
                    // sortField takes a RetailerSortFilter constant and defaults to
                    // RETAILER_LOCATION_NAME. The plain searchRetailerLocations further down uses
                    // a different enum, RetailerLocationApiMap, for the same key, so the two
                    // cannot share values.
                    builder.buildParam("sortField", RetailerSortFilter.class)
                            .defaultValue(RetailerSortFilter.RETAILER_LOCATION_NAME);
                    builder.buildParam("keyword", String.class);
                    builder.buildParam("", String.class);

                    // Runs after every buildParam in the block, so the full declared set, defaults
                    // included, is registered on the task before validateMethod reads it.
                    builder.addAllBuiltParams();
                }

                // validateMethod checks data against the declarations for this task. On a false
                // result no request is sent and the executor returns null, so callers of the call
                // must handle a null response on that path.
                if (validateMethod(altazo, task, data)) {
                    return processRequest(altazo, task,"/retailer/locations/search", data,
                            RequestType.REQUEST_TYPE_POST,
                            RetailerLocationSearchResponse.class);
                }
                return null;
            }
        }, params);
    }

    /**
     * Searches for RetailerLocations on Altazo filtered by geographic location indexed
     * @param data the parameters for your search
     * @return The call that does the actual searching process
     */
    public AltazoApiCall<RetailerLocationSearchResponse> searchRetailerLocationsByRangeIndexed(
            Map<String, Object> data, Object ...params) {
        // Constructed the same way as the indexed search; only the executor's parameter set and
        // endpoint path differ.
        return new AltazoApiCall<>(altazo, TAG, data,
                PFMessageOutputStream.decryptString(""),
                new IAltazoExecutor<RetailerLocationSearchResponse>() {
            @Override
            public RetailerLocationSearchResponse execute(AltazoTaskObjects task, Map<String, Object> data)
                    throws AltazoException {
                // Same once-per-task guard as the indexed search, so the location parameters below
                // are declared at most once for a given task.
                if (!builtApiParams(task)) {
                    ParamBuilder builder = builder(task);

                     // location is an android.location.Location marked isRequired, with orRequired
                     // naming latitude and longitude, while latitude and longitude each name
                     // location back. The three declarations therefore link a Location object with
                     // the coordinate pair as alternatives. validateMethod decides which
                     // combinations pass.
                     builder.buildParam("location", Location.class)
                            .isRequired()
                            .orRequired("latitude", "longitude");
                    builder.buildParam("latitude", Double.class)
                            .isRequired()
                            .orRequired("location");
                    builder.buildParam("longitude", Double.class)
                            .isRequired()
                            .orRequired("location");
                    builder.buildParam("address", String.class);
                    // searchRange defaults to 5.0, and distanceUnit, declared at the end of the
                    // block, defaults to MILES. A caller who omits both sends 5.0 together with
                    // MILES.
                    builder.buildParam("searchRange", Double.class)
                            .defaultValue(5.0);

                    // The paging, hasOffers, category, filter, sort and keyword declarations below
                    // repeat the indexed search exactly. Keep the two blocks in step if one of
                    // those defaults changes.
                    builder.buildParam("start", Integer.class)
                            .defaultValue(0);
                    builder.buildParam("limit", Integer.class)
                            .defaultValue(10);
                    builder.buildParam("hasOffers", Boolean.class)
                            .defaultValue(true);
                    builder.buildParam("categories", Long.class)
                            .isList();
                    builder.buildParam("filters", Long.class)
                            .isList();
                    builder.buildParam("sortField", RetailerSortFilter.class)
                            .defaultValue(RetailerSortFilter.RETAILER_LOCATION_NAME);
                    builder.buildParam("keyword", String.class);
                    builder.buildParam("distanceUnit", DistanceUnit.class)
                            .defaultValue(DistanceUnit.MILES);
                    builder.addAllBuiltParams();
                }

                if (validateMethod(altazo, task, data)) {
                    // Posts to /retailer/locations/distancesearch. Its plural locations segment
                    // matches the indexed search, unlike the singular /retailer/location/... paths
                    // used by most other methods here.
                    return processRequest(altazo, task,"/retailer/locations/distancesearch", data,
                            RequestType.REQUEST_TYPE_POST,
                            RetailerLocationSearchResponse.class);
                }
                return null;
            }
        }, params);
    }


    /**
     * Builds a call that fetches one location through /location/get. Unlike getRetailerLocation,
     * deviceId and accountId are both optional and no retailerLocationToken is declared. That
     * leaves retailerLocationId as the only key flagged required.
     */
    public AltazoApiCall<WrappedRetailerLocationResponse> getRetailerLocationConsumer(
            Map<String, Object> data, Object ...params) {
        return new AltazoApiCall<>(altazo, TAG, data,
                PFMessageInputStream.decryptString(""),
                new IAltazoExecutor<WrappedRetailerLocationResponse>() {
            @Override
            public WrappedRetailerLocationResponse execute(AltazoTaskObjects task, Map<String, Object> data)
                    throws AltazoException {
                if (!builtApiParams(task)) {
                    ParamBuilder builder = builder(task);

                    builder.buildParam("deviceId", String.class);
                    builder.buildParam("accountId", Long.class);
                    builder.buildParam("retailerLocationId", Long.class)
                            .isRequired();

                    builder.addAllBuiltParams();
                }

                if (validateMethod(altazo, task, data)) {
                    // processRequest's parsed WrappedRetailerLocationResponse is held in a local
                    // and returned unchanged; nothing inspects it here.
                    WrappedRetailerLocationResponse response = processRequest(altazo, task,"/location/get",
                            data, RequestType.REQUEST_TYPE_POST, WrappedRetailerLocationResponse.class);
                    return response;
                }
                return null;
            }
        }, params);
    }

    /**
     * Builds a call that creates a location through /location/create. Compared with
     * createRetailerLocation, it requires appKey and name but no retailerId, leaves all
     * street-address fields optional, and has no file-upload, internalId, building or
     * responseFormat parameters. It declares no default values at all.
     */
    public AltazoApiCall<WrappedRetailerLocationResponse> createRetailerLocationConsumer(
            Map<String, Object> data, Object ...params) {
        return new AltazoApiCall<>(altazo, TAG, data,
                PFMessageOutputStream.decryptString(""),
                new IAltazoExecutor<WrappedRetailerLocationResponse>() {
            @Override
            public WrappedRetailerLocationResponse execute(AltazoTaskObjects task, Map<String, Object> data)
                    throws AltazoException {
                if (!builtApiParams(task)) {
                    ParamBuilder builder = builder(task);

                    // deviceId and accountId each name the other through orRequired, so the
                    // identity requirement is declared as a linked pair rather than as two
                    // independent required keys. The same pairing recurs in every method below
                    // that asks for an identity.
                    builder.buildParam("deviceId", String.class)
                            .isRequired()
                            .orRequired("accountId");
                    builder.buildParam("accountId", Long.class)
                            .isRequired()
                            .orRequired("deviceId");
                    builder.buildParam("appKey", String.class)
                            .isRequired();
                    builder.buildParam("name", String.class)
                            .isRequired();
                    builder.buildParam("streetAddress", String.class);
                    builder.buildParam("streetAddress2", String.class);
                    builder.buildParam("city", String.class);
                    builder.buildParam("state", String.class);
                    builder.buildParam("postalCode", String.class);
                    builder.buildParam("country", String.class);
                    builder.buildParam("businessPhone", String.class);
                    builder.buildParam("businessPhoneExt", String.class);
                    builder.buildParam("website", String.class);
                    builder.buildParam("email", String.class);

                    builder.buildParam("detailsHeader", String.class);
                    builder.buildParam("detailsBody", String.class);
                    builder.buildParam("hours", String.class);
                    // logoAssetId refers to an asset by Long id; this variant has no logo file
                    // parameter alongside it.
                    builder.buildParam("logoAssetId", Long.class);

                    builder.buildParam("", Long.class);
                    builder.buildParam("", Long.class);
                    // categoryIds and filterIds are Long lists, like the categories and filters
                    // lists of the searches but under different keys.
                    builder.buildParam("categoryIds", Long.class)
                            .isList();
                    builder.buildParam("filterIds", Long.class)
                            .isList();
                    builder.buildParam("active", Boolean.class);
                    // location, latitude and longitude are all optional here with no orRequired
                    // link, unlike the range search, where they are tied together as required
                    // alternatives.
                    builder.buildParam("location", Location.class);
                    builder.buildParam("latitude", Double.class);
                    builder.buildParam("longitude", Double.class);

                    builder.addAllBuiltParams();
                }

                // Validation failure returns null without contacting /location/create.
                if (validateMethod(altazo, task, data)) {
                    return processRequest(altazo, task,"/location/create", data,
                            RequestType.REQUEST_TYPE_POST, WrappedRetailerLocationResponse.class);
                }
                return null;
            }
        }, params);
    }

    /**
     * Searches for RetailerLocations on Altazo
     * @param data the parameters for your search
     * @return The call that does the actual searching process
     */
    public AltazoApiCall<RetailerLocationSearchResponse> searchRetailerLocations (
            Map<String, Object> data, Object ...params) {
        return new AltazoApiCall<>(altazo, TAG, data,
                PFMessageInputStream.decryptString(""),
                new IAltazoExecutor<RetailerLocationSearchResponse>() {
            @Override
            public RetailerLocationSearchResponse execute(AltazoTaskObjects task, Map<String, Object> data)
                    throws AltazoException {
                if (!builtApiParams(task)) {
                    ParamBuilder builder = builder(task);

                    builder.buildParam("deviceId", String.class)
                            .isRequired()
                            .orRequired("accountId");
                    builder.buildParam("accountId", Long.class)
                            .isRequired()
                            .orRequired("deviceId");
                    builder.buildParam("keyword", String.class)
                            .alternativeKey("");
                    builder.buildParam("retailerIds", Long.class)
                            .isList();
                    // sortField here takes a RetailerLocationApiMap constant, defaulting to NAME,
                    // and pairs with descending, which defaults to false. If a caller omits both,
                    // the request carries NAME with descending false.
                    builder.buildParam("sortField", RetailerLocationApiMap.class)
                            .defaultValue(RetailerLocationApiMap.NAME);
                    builder.buildParam("descending", Boolean.class)
                            .defaultValue(false);
                    // start and limit default to 0 and 20. A caller who passes only start=40
                    // therefore sends start 40 with limit 20.
                    builder.buildParam("start", Integer.class)
                            .defaultValue(0)
                            .alternativeKey("");
                    builder.buildParam("limit", Integer.class)
                            .defaultValue(20)
                            .alternativeKey("");
                    // activeOnly defaults to false, so the flag is sent as false unless data sets
                    // it.
                    builder.buildParam("activeOnly", Boolean.class)
                            .defaultValue(false);

                    builder.addAllBuiltParams();
                }

                if (validateMethod(altazo, task, data)) {
                    // Note the singular location segment in this path, as opposed to the plural
                    // one used by the indexed searches above.
                    return processRequest(altazo, task,"/retailer/location/search", data,
                            RequestType.REQUEST_TYPE_POST, RetailerLocationSearchResponse.class);
                }
                return null;
            }
        }, params);
    }

    /**
     * Gets a RetailerLocation from Altazo
     * @param data the parameters for the request
     * @return The call that does the actual request
     */
    public AltazoApiCall<WrappedRetailerLocationResponse> getRetailerLocation(
            Map<String, Object> data, Object ...params) {
        return new AltazoApiCall<>(altazo, TAG, data,
                PFMessageInputStream.decryptString(""),
                new IAltazoExecutor<WrappedRetailerLocationResponse>() {
            @Override
            public WrappedRetailerLocationResponse execute(AltazoTaskObjects task, Map<String, Object> data)
                    throws AltazoException {
                if (!builtApiParams(task)) {
                    ParamBuilder builder = builder(task);

                    builder.buildParam("deviceId", String.class)
                            .isRequired()
                            .orRequired("accountId");
                    builder.buildParam("accountId", Long.class)
                            .isRequired()
                            .orRequired("deviceId");
                    builder.buildParam("retailerLocationId", Long.class)
                            .isRequired();

                    builder.buildParam("retailerLocationToken", String.class);

                    builder.addAllBuiltParams();
                }

                if (validateMethod(altazo, task, data)) {
                    return processRequest(altazo, task,"/retailer/location/get", data,
                            RequestType.REQUEST_TYPE_POST, WrappedRetailerLocationResponse.class);
                }
                return null;
            }
        }, params);
    }

    /**
     * Creates a new RetailerLocation on Altazo
     * @param data the parameters for the request
     * @return The call that does the actual request
     */
    public AltazoApiCall<WrappedRetailerLocationResponse> createRetailerLocation(
            Map<String, Object> data, Object ...params) {
        return new AltazoApiCall<>(altazo, TAG, data,
                PFMessageInputStream.decryptString(""),
                new IAltazoExecutor<WrappedRetailerLocationResponse>() {
            @Override
            public WrappedRetailerLocationResponse execute(AltazoTaskObjects task, Map<String, Object> data)
                    throws AltazoException {
                if (!builtApiParams(task)) {
                    ParamBuilder builder = builder(task);

                    builder.buildParam("deviceId", String.class)
                            .isRequired()
                            .orRequired("accountId");
                    builder.buildParam("accountId", Long.class)
                            .isRequired()
                            .orRequired("deviceId");
                    builder.buildParam("retailerId", Long.class)
                            .isRequired();

                    builder.buildParam("name", String.class)
                            .isRequired();
                    builder.buildParam("streetAddress", String.class)
                            .isRequired();
                    builder.buildParam("streetAddress2", String.class);
                    builder.buildParam("city", String.class)
                            .isRequired();
                    builder.buildParam("state", String.class)
                            .isRequired();
                    builder.buildParam("postalCode", String.class)
                            .isRequired();
                    builder.buildParam("country", String.class);
                    builder.buildParam("businessPhone", String.class);
                    builder.buildParam("businessPhoneExt", String.class);
                    builder.buildParam("website", String.class);
                    builder.buildParam("email", String.class);
                    builder.buildParam("internalId", String.class);

                    builder.buildParam("detailsHeader", String.class);
                    builder.buildParam("detailsBody", String.class);

                    builder.buildParam("hours", String.class);
                    // logo, picture1 and picture2 are String values flagged isFileUpload. Apart
                    // from the matching three in updateRetailerLocation, they are the only
                    // parameters in this class with that flag. logoAssetId sits beside logo as a
                    // Long id.
                    builder.buildParam("logo", String.class)
                            .isFileUpload();
                    builder.buildParam("logoAssetId", Long.class);
                    builder.buildParam("picture1", String.class)
                            .isFileUpload();

                    builder.buildParam("", Long.class);

                    builder.buildParam("picture2", String.class)
                                .isFileUpload();

                    builder.buildParam("", Long.class);

                    // categoryIds and filterIds are Long lists, as in the consumer create variant.
                    builder.buildParam("categoryIds", Long.class)
                            .isList();
                    builder.buildParam("filterIds", Long.class)
                            .isList();
                    // The position fields are optional here, with no orRequired link between the
                    // Location and the coordinate pair.
                    builder.buildParam("location", Location.class);
                    builder.buildParam("latitude", Double.class);
                    builder.buildParam("longitude", Double.class);

                    builder.buildParam("building", String.class);

                    builder.buildParam("googlePlaceId", String.class);
                    builder.buildParam("", String.class);
                    builder.buildParam("active", Boolean.class);
                    // responseFormat defaults to JSON when a caller gives none.
                    builder.buildParam("responseFormat", ResponseFormat.class)
                            .defaultValue(ResponseFormat.JSON);
                    // responseIncludes is a list of ResponseIncludes constants whose default names
                    // six sections: RETAILER, ASSETS, OFFERS, CATEGORIES, FILTERS and QRCODE.
                    // Arrays.asList yields a fixed-size list, so wherever this default ends up it
                    // can be read and replaced but not grown or shrunk.
                    builder.buildParam("responseIncludes", ResponseIncludes.class)
                            .isList()
                            .defaultValue(Arrays.asList(
                                    ResponseIncludes.RETAILER,
                                    ResponseIncludes.ASSETS,
                                    ResponseIncludes.OFFERS,
                                    ResponseIncludes.CATEGORIES,
                                    ResponseIncludes.FILTERS,
                                    ResponseIncludes.QRCODE));

                    builder.addAllBuiltParams();
                }

                if (validateMethod(altazo, task, data)) {
                    // A false validation result returns null before anything is posted to
                    // /retailer/location/create.
                    return processRequest(altazo, task,"/retailer/location/create", data,
                            RequestType.REQUEST_TYPE_POST, WrappedRetailerLocationResponse.class);
                }
                return null;
            }
        }, params);
    }

    /**
     * Updates a RetailerLocation on Altazo
     * @param data the parameters for the request
     * @return The call that does the actual request
     */
    public AltazoApiCall<WrappedRetailerLocationResponse> updateRetailerLocation(
            Map<String, Object> data, Object ...params) {
        return new AltazoApiCall<>(altazo, TAG, data,
                PFMessageOutputStream.decryptString(""),
                new IAltazoExecutor<WrappedRetailerLocationResponse>() {
            @Override
            public WrappedRetailerLocationResponse execute(AltazoTaskObjects task, Map<String, Object> data)
                    throws AltazoException {
                if (!builtApiParams(task)) {
                    ParamBuilder builder = builder(task);

                    builder.buildParam("deviceId", String.class)
                            .isRequired()
                            .orRequired("accountId");
                    builder.buildParam("accountId", Long.class)
                            .isRequired()
                            .orRequired("deviceId");
                    // retailerLocationId selects the record to change. name, streetAddress, city,
                    // state and postalCode keep the same isRequired flags as in create, so a
                    // caller updating one field still has to supply all of them to pass
                    // validation.
                    builder.buildParam("retailerLocationId", Long.class)
                            .isRequired();

                    builder.buildParam("name", String.class)
                            .isRequired();
                    builder.buildParam("streetAddress", String.class)
                            .isRequired();
                    builder.buildParam("streetAddress2", String.class);
                    builder.buildParam("city", String.class)
                            .isRequired();
                    builder.buildParam("state", String.class)
                            .isRequired();
                    builder.buildParam("postalCode", String.class)
                            .isRequired();
                    builder.buildParam("country", String.class);
                    builder.buildParam("businessPhone", String.class);
                    builder.buildParam("businessPhoneExt", String.class);
                    builder.buildParam("website", String.class);
                    builder.buildParam("email", String.class);
                    builder.buildParam("internalId", String.class);

                    builder.buildParam("detailsHeader", String.class);
                    builder.buildParam("detailsBody", String.class);

                    builder.buildParam("hours", String.class);
                    // The isFileUpload flags on logo, picture1 and picture2 match the create
                    // method, so the same kinds of values are accepted for both.
                    builder.buildParam("logo", String.class)
                            .isFileUpload();
                    builder.buildParam("logoAssetId", Long.class);
                    builder.buildParam("picture1", String.class)
                            .isFileUpload();

                    builder.buildParam("", Long.class);

                    builder.buildParam("picture2", String.class)
                            .isFileUpload();

                    builder.buildParam("", Long.class);

                    builder.buildParam("categoryIds", Long.class)
                            .isList();
                    builder.buildParam("filterIds", Long.class)
                            .isList();
                    builder.buildParam("location", Location.class);
                    builder.buildParam("latitude", Double.class);
                    builder.buildParam("longitude", Double.class);

                    builder.buildParam("building", String.class);

                    builder.buildParam("googlePlaceId", String.class);
                    builder.buildParam("", String.class);
                    builder.buildParam("active", Boolean.class);
                    // Unlike create, this block ends at responseFormat with no responseIncludes
                    // declaration.
                    builder.buildParam("responseFormat", ResponseFormat.class)
                            .defaultValue(ResponseFormat.JSON);
                    builder.addAllBuiltParams();
                }

                if (validateMethod(altazo, task, data)) {
                    // Validation must pass first; otherwise null is returned and
                    // /retailer/location/update is not called.
                    return processRequest(altazo, task,"/retailer/location/update", data,
                            RequestType.REQUEST_TYPE_POST, WrappedRetailerLocationResponse.class);
                }
                return null;
            }
        }, params);
    }

     /**
     * Removes a RetailerLocation on Altazo
     * @param data the parameters for the request
     * @return The call that does the actual request
     */
    public AltazoApiCall<AltazoResponse> removeRetailerLocation(
            Map<String, Object> data, Object ...params) {
        return new AltazoApiCall<>(altazo, TAG, data,
                PFMessageInputStream.decryptString(""),
                new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects task, Map<String, Object> data)
                    throws AltazoException {
                if (!builtApiParams(task)) {
                    ParamBuilder builder = builder(task);

                    // The deviceId/accountId pair is declared with the same mutual orRequired
                    // links as the other identity-bearing methods.
                    builder.buildParam("deviceId", String.class)
                            .isRequired()
                            .orRequired("accountId");
                    builder.buildParam("accountId", Long.class)
                            .isRequired()
                            .orRequired("deviceId");
                    builder.buildParam("retailerLocationId", Long.class);

                    builder.addAllBuiltParams();
                }

                if (validateMethod(altazo, task, data)) {
                    // As in every method here, a false validation result makes execute return
                    // null.
                    return processRequest(altazo, task,"/retailer/location/delete", data,
                            RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                return null;
            }
        }, params);
    }

}
