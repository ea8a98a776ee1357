/*
 * Builds call objects for six retailer operations of the offers service: create, get, delete,
 * login, search and update. Each public method wraps the caller's map and optional call arguments
 * in an AltazoApiCall, along with an executor. When the executor runs, it declares the parameters
 * the endpoint accepts on the shared AltazoTaskObjects, then checks the supplied map with
 * validateMethod, and only after that posts to the matching /retailer path and parses the reply
 * into the method's response type. All six endpoints are sent as POST requests, and every call
 * built here carries the inherited altazo and TAG fields.
 */
package com.altazo.sdk.api.offers;

import android.location.Location;

import ch.boye.httpclientandroidlib.entity.ContentType;

import com.altazo.playfield.networkcore.PFLogListener;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ResponseFormat;
import com.altazo.sdk.enums.RetailerApiMap;
import com.altazo.sdk.enums.Visibility;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.AccountLoginResponse;
import com.altazo.sdk.responses.RetailerSearchResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedRetailerFullResponse;
import com.altazo.support.unsigned.Unsigned;

import java.util.Map;

/**
 * Retailer methods of the offers service.
 */
@SuppressWarnings("ALL")
public class RetailerApi extends AltazoApi {

    /**
     * The constructor hands its argument to the superclass; the methods below pass the inherited
     * altazo field to AltazoApiCall, validateMethod and processRequest.
     */
    public RetailerApi(final Altazo altazo){
        super(altazo);
        // TAG is assigned after super returns, because Java allows no statement before the super
        // call. Each AltazoApiCall created here therefore receives "RetailerApi" as its tag.
        TAG = RetailerApi.class.getSimpleName();
    }

    /**
     * Create a retailer.
     * @param retailerInfo  Retailer info in the form of a Map which is then parsed into the corresponding retailer parameters.
     * @param callback  optional call arguments
     * @return the call creating the retailer
     */
    public AltazoApiCall<WrappedRetailerFullResponse> createRetailer(final Map<String, Object> retailerInfo, Object ... callback) {
        // The map is not read here; it goes to the call together with the executor, and the
        // executor is what declares, validates and sends the request.
        return new AltazoApiCall<WrappedRetailerFullResponse>(
                altazo,
                TAG,
                retailerInfo,
                /*defaults*/Unsigned.deobfuscate(""),
                new IAltazoExecutor<WrappedRetailerFullResponse>() {
                    @Override
                    public WrappedRetailerFullResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> parameters)
                            throws AltazoException {

                        // The declarations attach to taskObjects, and this block is skipped
                        // whenever builtApiParams reports them as already built. A repeat
                        // execution with the same taskObjects therefore does not add the names
                        // again.
                        if(!builtApiParams(taskObjects)) {
                            addParam(taskObjects, false, "deviceId", String.class);
                            addParam(taskObjects, false, "accountId", Long.class);
                            // Apart from retailer identity fields, six entries take true as the
                            // flag after taskObjects: name, streetAddress, city, state, postalCode
                            // and businessPhone. In updateRetailer all of these are flagged false,
                            // and only retailerId is true.
                            addParam(taskObjects, true, "name", String.class);
                            addParam(taskObjects, true, "streetAddress", String.class);
                            addParam(taskObjects, false, "streetAddress2", String.class);
                            addParam(taskObjects, true, "city", String.class);
                            addParam(taskObjects, true, "state", String.class);
                            addParam(taskObjects, true, "postalCode", String.class);
                            addParam(taskObjects, true, "businessPhone", String.class);
                            addParam(taskObjects, false, "businessPhoneExt", String.class);
                            addParam(taskObjects, false, "website", String.class);
                            addParam(taskObjects, false, "facebookUrl", String.class);
                            addParam(taskObjects, false, "twitterUrl", String.class);
                            // The logo is declared as five entries: logo, logoFilePath, logoBytes,
                            // logoContentType and logoAssetId. The first four pass the extra
                            // trailing arguments false and true, while logoAssetId is declared
                            // without them.
                            addParam(taskObjects, false, "logo", String.class, false, true);
                            addParam(taskObjects, false, "logoFilePath", String.class, false, true);
                            addParam(taskObjects, false, "logoBytes", Byte[].class, false, true);
                            addParam(taskObjects, false, "logoContentType", ContentType.class, false, true);
                            addParam(taskObjects, false, "logoAssetId", Long.class);
                            addParam(taskObjects, false, "picture1", String.class, false, true);
                            addParam(taskObjects, false, "", String.class, false, true);
                            addParam(taskObjects, false, "", Byte[].class, false, true);
                            addParam(taskObjects, false, "picture1ContentType", ContentType.class, false, true);
                            addParam(taskObjects, false, "", Long.class);
                            addParam(taskObjects, false, "picture2", String.class, false, true);
                            addParam(taskObjects, false, "", String.class, false, true);
                            addParam(taskObjects, false, "", Byte[].class, false, true);
                            addParam(taskObjects, false, "picture2ContentType", ContentType.class, false, true);
                            addParam(taskObjects, false, "", Long.class);
                            // categoryIds and filterIds pass a fourth argument of true with
                            // element type Long. In searchRetailers the same two names are built
                            // as Long with isList(), so a new id collection should be declared the
                            // same way in both styles.
                            addParam(taskObjects, false, "categoryIds", Long.class, true);
                            addParam(taskObjects, false, "filterIds", Long.class, true);
                            // A position can be supplied as an android Location or as separate
                            // latitude and longitude doubles. All three are flagged false, and
                            // this method does not choose between them.
                            addParam(taskObjects, false, "location", Location.class);
                            addParam(taskObjects, false, "latitude", Double.class);
                            addParam(taskObjects, false, "longitude", Double.class);
                            // createDefaultLocation is declared only on create. Update declares
                            // active in the matching place.
                            addParam(taskObjects, false, "createDefaultLocation", Boolean.class);
                            addParam(taskObjects, false, "responseFormat", ResponseFormat.class);
                        }
                        // When validateMethod returns false, nothing is sent and execute returns
                        // null. Users of the AltazoApiCall must handle a null result as well as an
                        // AltazoException.
                        if (validateMethod(altazo, taskObjects, parameters)) {
                            // The path, the POST type and the response class together pick the
                            // endpoint and how the reply is parsed. The class passed here must
                            // match the AltazoApiCall type argument above.
                            return processRequest(altazo, taskObjects, "/retailer/create", parameters,
                                    RequestType.REQUEST_TYPE_POST, WrappedRetailerFullResponse.class);
                        }
                        return null;
                    }
                }, callback
        );
    }


    /**
     * Gets retailer information.
     * @param getRetailerInfo  Retailer info in the form of a Map which is then parsed into the corresponding retailer parameters.
     * @param callback  optional call arguments
     * @return the call fetching the retailer
     */
    public AltazoApiCall<WrappedRetailerFullResponse> getRetailer(final Map<String, Object> getRetailerInfo, Object ... callback) {
        // getRetailer follows the same pattern as createRetailer but has its own map and a
        // four-entry declaration list.
        return new AltazoApiCall<WrappedRetailerFullResponse>(
                altazo,
                TAG,
                getRetailerInfo,
                /*defaults*/Unsigned.deobfuscate(""),
                new IAltazoExecutor<WrappedRetailerFullResponse>() {
                    @Override
                    public WrappedRetailerFullResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> parameters)
                            throws AltazoException {

                        // As in every method here, the declarations run only on a task whose
                        // parameters are not yet built.
                        if(!builtApiParams(taskObjects)) {
                            addParam(taskObjects, false, "deviceId", String.class);
                            addParam(taskObjects, false, "accountId", Long.class);
                            // retailerId is the only entry flagged true for a lookup. deviceId,
                            // accountId and includeCounts are flagged false.
                            addParam(taskObjects, true, "retailerId", Long.class);
                            addParam(taskObjects, false, "includeCounts", Boolean.class);
                        }
                        // If validation fails, the result is null and no request is sent.
                        if (validateMethod(altazo, taskObjects, parameters)) {
                            return processRequest(altazo, taskObjects, "/retailer/get", parameters,
                                    RequestType.REQUEST_TYPE_POST, WrappedRetailerFullResponse.class);
                        }
                        return null;
                    }
                }, callback
        );
    }


    /**
     * Deletes a retailer.
     * @param deleteRetailerInfo  Retailer info in the form of a Map which is then parsed into the corresponding retailer parameters.
     * @param callback  optional call arguments
     * @return the call deleting the retailer
     */
    @SuppressWarnings("ALL")
    public AltazoApiCall<AltazoResponse> removeRetailer(final Map<String, Object> deleteRetailerInfo, Object ... callback) {
        return new AltazoApiCall<AltazoResponse>(
                altazo,
                TAG,
                deleteRetailerInfo,
                /*defaults*/PFLogListener.deobfuscate(""),
                new IAltazoExecutor<AltazoResponse>() {
                    @Override
                    public AltazoResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> parameters)
                            throws AltazoException {

                        // Only three identity entries are declared for deletion, and all three are
                        // flagged false.
                        if(!builtApiParams(taskObjects)) {
                            addParam(taskObjects, false, "deviceId", String.class);
                            addParam(taskObjects, false, "accountId", Long.class);
                            addParam(taskObjects, false, "retailerId", Long.class);
                        }
                        if (validateMethod(altazo, taskObjects, parameters)) {
                            // The reply to /retailer/delete is read as a plain AltazoResponse, so
                            // no retailer data comes back through this call.
                            return processRequest(altazo, taskObjects, "/retailer/delete", parameters,
                                    RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                        }
                        return null;
                    }
                }, callback
        );
    }


    /**
     * Logs in as a retailer.
     * @param loginInfo  Login info in the form of a Map which is then parsed into the corresponding login parameters.
     * @param callback  optional call arguments
     * @return the login call
     */
    public AltazoApiCall<AccountLoginResponse> retailerLogin(final Map<String, Object> loginInfo, Object ... callback) {
        // The login reply is parsed into AccountLoginResponse rather than any retailer response
        // type.
        return new AltazoApiCall<AccountLoginResponse>(
                altazo,
                TAG,
                loginInfo,
                /*defaults*/Unsigned.deobfuscate(""),
                new IAltazoExecutor<AccountLoginResponse>() {
                    @Override
                    public AccountLoginResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> parameters)
                            throws AltazoException {

                        if(!builtApiParams(taskObjects)) {
                            // username and password are the only two entries flagged true.
                            // deviceId, the three position entries and appKey are flagged false.
                            addParam(taskObjects, true, "username", String.class);
                            addParam(taskObjects, true, "password", String.class);
                            addParam(taskObjects, false, "deviceId", String.class);
                            addParam(taskObjects, false, "location", Location.class);
                            addParam(taskObjects, false, "latitude", Double.class);
                            addParam(taskObjects, false, "longitude", Double.class);
                            addParam(taskObjects, false, "appKey", String.class);
                        }
                        if (validateMethod(altazo, taskObjects, parameters)) {
                            // Login posts to /retailer/login through the same
                            // validate-then-process sequence as the other operations.
                            return processRequest(altazo, taskObjects, "/retailer/login", parameters,
                                    RequestType.REQUEST_TYPE_POST, AccountLoginResponse.class);
                        }
                        return null;
                    }
                }, callback
        );
    }


    /**
     * Searches retailers.
     * @param loginInfo  Search info in the form of a Map which is then parsed into the corresponding search parameters.
     * @param callback  optional call arguments
     * @return the search call
     */
    public AltazoApiCall<RetailerSearchResponse> searchRetailers(final Map<String, Object> loginInfo, Object ... callback) {
        return new AltazoApiCall<RetailerSearchResponse>(
                altazo,
                TAG,
                loginInfo,
                /*defaults*/PFLogListener.deobfuscate(""),
                new IAltazoExecutor<RetailerSearchResponse>() {
                    @Override
                    public RetailerSearchResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> parameters)
                            throws AltazoException {

                        // searchRetailers declares its parameters with the fluent ParamBuilder
                        // instead of addParam calls. Each buildParam describes one entry, and
                        // addAllBuiltParams, called last in the block, hands them over.
                        if(!builtApiParams(taskObjects)) {
                            AltazoApi.ParamBuilder paramBuilder = builder(taskObjects);
                            // deviceId and accountId each call isRequired() and name the other in
                            // orRequired(), so the pair is declared symmetrically. Keep both lines
                            // in step if either changes.
                            paramBuilder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                            paramBuilder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                            paramBuilder.buildParam("keyword", String.class);
                            paramBuilder.buildParam("categoryIds", Long.class).isList();
                            paramBuilder.buildParam("filterIds", Long.class).isList();
                            // Defaults for omitted filters are: visibility PRIVATE, sortField
                            // RetailerApiMap.NAME, descending false (ascending order) and
                            // activeOnly false.
                            paramBuilder.buildParam("visibility", Visibility.class).defaultValue(Visibility.PRIVATE);
                            paramBuilder.buildParam("sortField", RetailerApiMap.class).defaultValue(RetailerApiMap.NAME);
                            paramBuilder.buildParam("descending", Boolean.class).defaultValue(Boolean.FALSE);
                            // The int literals 0 and 20 are autoboxed to Integer to match the
                            // declared type of start and limit.
                            paramBuilder.buildParam("start", Integer.class).defaultValue(0);
                            paramBuilder.buildParam("limit", Integer.class).defaultValue(20);
                            paramBuilder.buildParam("activeOnly", Boolean.class).defaultValue(Boolean.FALSE);

                            // The built entries are handed over here, after every buildParam
                            // above. A new search parameter belongs before this line.
                            paramBuilder.addAllBuiltParams();
                        }

                        if (validateMethod(altazo, taskObjects, parameters)) {
                            // The reply to /retailer/search is parsed into RetailerSearchResponse.
                            return processRequest(altazo, taskObjects, "/retailer/search", parameters,
                                    RequestType.REQUEST_TYPE_POST, RetailerSearchResponse.class);
                        }
                        return null;
                    }
                }, callback
        );
    }


    /**
     * Update a Retailer
     * @param updateInfo  Retailer info in the form of a Map which is then parsed into the corresponding retailer parameters.
     * @param callback  optional call arguments
     * @return the call updating the retailer
     */
    public AltazoApiCall<WrappedRetailerFullResponse> updateRetailer(final Map<String, Object> updateInfo, Object ... callback) {
        // Update has nearly the same entry list as create, with four differences. retailerId is
        // added and flagged true, every address and contact field is flagged false, email is
        // added, and active replaces createDefaultLocation.
        return new AltazoApiCall<WrappedRetailerFullResponse>(
                altazo,
                TAG,
                updateInfo,
                /*defaults*/PFLogListener.deobfuscate(""),
                new IAltazoExecutor<WrappedRetailerFullResponse>() {
                    @Override
                    public WrappedRetailerFullResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> parameters)
                            throws AltazoException {

                        if(!builtApiParams(taskObjects)) {
                            addParam(taskObjects, false, "deviceId", String.class);
                            addParam(taskObjects, false, "accountId", Long.class);
                            // retailerId is the only entry flagged true for an update.
                            addParam(taskObjects, true, "retailerId", Long.class);
                            addParam(taskObjects, false, "name", String.class);
                            addParam(taskObjects, false, "streetAddress", String.class);
                            addParam(taskObjects, false, "streetAddress2", String.class);
                            addParam(taskObjects, false, "city", String.class);
                            addParam(taskObjects, false, "state", String.class);
                            addParam(taskObjects, false, "postalCode", String.class);
                            addParam(taskObjects, false, "businessPhone", String.class);
                            addParam(taskObjects, false, "businessPhoneExt", String.class);
                            addParam(taskObjects, false, "website", String.class);
                            // email is declared only on update; create's list has no email entry.
                            addParam(taskObjects, false, "email", String.class);
                            addParam(taskObjects, false, "facebookUrl", String.class);
                            addParam(taskObjects, false, "twitterUrl", String.class);
                            addParam(taskObjects, false, "logo", String.class, false, true);
                            addParam(taskObjects, false, "logoFilePath", String.class, false, true);
                            addParam(taskObjects, false, "logoBytes", Byte[].class, false, true);
                            addParam(taskObjects, false, "logoContentType", ContentType.class, false, true);
                            addParam(taskObjects, false, "logoAssetId", Long.class);
                            addParam(taskObjects, false, "picture1", String.class, false, true);
                            addParam(taskObjects, false, "", String.class, false, true);
                            addParam(taskObjects, false, "", Byte[].class, false, true);
                            addParam(taskObjects, false, "picture1ContentType", ContentType.class, false, true);
                            addParam(taskObjects, false, "", Long.class);
                            addParam(taskObjects, false, "picture2", String.class, false, true);
                            addParam(taskObjects, false, "", String.class, false, true);
                            addParam(taskObjects, false, "", Byte[].class, false, true);
                            addParam(taskObjects, false, "picture2ContentType", ContentType.class, false, true);
                            addParam(taskObjects, false, "", Long.class);
                            addParam(taskObjects, false, "categoryIds", Long.class, true);
                            addParam(taskObjects, false, "filterIds", Long.class, true);
                            addParam(taskObjects, false, "location", Location.class);
                            addParam(taskObjects, false, "latitude", Double.class);
                            addParam(taskObjects, false, "longitude", Double.class);
                            // active is declared only here, in the position where create declares
                            // createDefaultLocation.
                            addParam(taskObjects, false, "active", Boolean.class);
                            addParam(taskObjects, false, "responseFormat", ResponseFormat.class);
                        }
                        // The same validation gate applies: a map that fails validateMethod
                        // produces no request.
                        if (validateMethod(altazo, taskObjects, parameters)) {
                            return processRequest(altazo, taskObjects, "/retailer/update", parameters,
                                    RequestType.REQUEST_TYPE_POST, WrappedRetailerFullResponse.class);
                        }
                        // Null again marks a map that failed validation, and no request was sent
                        // for it.
                        return null;
                    }
                }, callback
        );

    }

}
