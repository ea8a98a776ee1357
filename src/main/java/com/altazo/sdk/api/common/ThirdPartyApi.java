/*
 * Wraps six third party credential endpoints as deferred calls. Each public method returns an
 * AltazoApiCall whose executor, when run, declares the method's parameters, checks them with
 * validateMethod and posts them through processRequest to a /thirdparty/credential path. The reply
 * is parsed into the response class named in the method's signature. The only state the built
 * calls share with this instance is the altazo client and TAG. The addParam declarations inside
 * execute run only when builtApiParams(objects) returns false, and validation always comes before
 * the request. When validation fails, execute returns null and posts nothing.
 */
package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.AltazoApiCallV2;
import com.altazo.sdk.api.ApiManager;
import com.altazo.sdk.enums.ProfileFilters;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.ProfileResponse;
import com.altazo.sdk.responses.ThirdPartyCredentialSearchResponse;
import com.altazo.sdk.responses.ThirdPartyProfileResponse;

import java.util.Map;

/**
 * Third party credential calls: accounts linked to a phone number or another network (networkUID),
 * and the multi-factor challenge sent to it.
 */
public class ThirdPartyApi extends AltazoApi {

    /**
     * TAG is assigned after super(altazo) returns, so any value left by the base constructor is
     * replaced with "ThirdPartyApi", the tag passed to every call built here.
     */
    public ThirdPartyApi(Altazo altazo) {
        super(altazo);
        TAG = ThirdPartyApi.class.getSimpleName();
    }

    /**
     * Create a credential on a third party network for the account
     * @param params [required thirdPartyId, networkUID; optional deviceId, accountId, appKey, thirdPartyName, thirdPartyToken, responseFilters, signinOnlyMode, location]
     * @return ThirdPartyProfileResponse from /thirdparty/credential/create
     */
    public AltazoApiCall<ThirdPartyProfileResponse> createCredential(Map<String, Object> params, Object... inputObjects) {

        // Only builds the call: the caller's params map and inputObjects go to AltazoApiCall, and
        // the request is sent only when the executor's execute method is invoked with its objects
        // and params.
        return new AltazoApiCall<ThirdPartyProfileResponse>(altazo, TAG, params, StopWatch.xorDecode(""), new IAltazoExecutor<ThirdPartyProfileResponse>() {
            @Override
            public ThirdPartyProfileResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                // These declarations run only when builtApiParams(objects) returns false. The
                // second addParam argument is true for exactly the parameters the Javadoc lists as
                // required, here thirdPartyId and networkUID.
                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "accountId", Long.class);
                    addParam(objects, false, "appKey", String.class);
                    addParam(objects, true, "thirdPartyId", String.class);
                    addParam(objects, false, "thirdPartyName", String.class);
                    addParam(objects, false, "thirdPartyToken", String.class);
                    addParam(objects, true, "networkUID", String.class);
                    // Within this class, the extra true argument is passed only for
                    // responseFilters, which is declared with the ProfileFilters type.
                    addParam(objects, false, "responseFilters", ProfileFilters.class, true);
                    addParam(objects, false, "signinOnlyMode", Boolean.class);
                    addParam(objects, false, "location", Location.class);
                }

                // Validation must succeed before processRequest is reached. On failure, execute
                // returns null instead of throwing, and the endpoint is not called.
                if (validateMethod(altazo, objects, params)) {
                    // processRequest receives the objects holding the declared parameters, the raw
                    // params map, the path, the POST request type and the class to parse the reply
                    // into.
                    return processRequest(altazo, objects, "/thirdparty/credential/create", params, RequestType.REQUEST_TYPE_POST, ThirdPartyProfileResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Log in with a third party credential (token or credential id and secret)
     * @param params [required networkUID; optional deviceId, accountId, appKey, thirdPartyToken, thirdPartyCredentialId, thirdPartySecret, responseFilters, createNewAccount, sessionId, location]
     * @return ThirdPartyProfileResponse from /thirdparty/credential/get
     */
    public AltazoApiCall<ThirdPartyProfileResponse> getCredential(Map<String, Object> params, Object... inputObjects) {

        // Only networkUID is required. The token, the credential id with its secret, and sessionId
        // are all optional, so nothing in these declarations forces a token or an id and secret
        // pair to be present.
        return new AltazoApiCall<ThirdPartyProfileResponse>(altazo, TAG, params, AltazoApiCallV2.xorDecode(""), new IAltazoExecutor<ThirdPartyProfileResponse>() {
            @Override
            public ThirdPartyProfileResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "accountId", Long.class);
                    addParam(objects, false, "appKey", String.class);
                    addParam(objects, false, "thirdPartyToken", String.class);
                    // thirdPartyCredentialId is declared as Long, whereas thirdPartyId in the
                    // other methods of this class is declared as String.
                    addParam(objects, false, "thirdPartyCredentialId", Long.class);
                    addParam(objects, false, "thirdPartySecret", String.class);
                    addParam(objects, true, "networkUID", String.class);
                    addParam(objects, false, "responseFilters", ProfileFilters.class, true);
                    // Within this class, createNewAccount and sessionId are declared only for this
                    // endpoint.
                    addParam(objects, false, "createNewAccount", Boolean.class);
                    addParam(objects, false, "sessionId", String.class);
                    addParam(objects, false, "location", Location.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/thirdparty/credential/get", params, RequestType.REQUEST_TYPE_POST, ThirdPartyProfileResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Update a third party credential of the account
     * @param params [required networkUID, thirdPartyId; optional deviceId, accountId, appKey, thirdPartyName, thirdPartyToken, responseFilters]
     * @return ProfileResponse from /thirdparty/credential/update
     */
    public AltazoApiCall<ProfileResponse> updateCredential(Map<String, Object> params, Object... inputObjects) {

        // Has the same shape as createCredential, but the required networkUID and thirdPartyId are
        // declared in reverse order, and there is no signinOnlyMode or location. The reply is
        // parsed into a plain ProfileResponse rather than a ThirdPartyProfileResponse.
        return new AltazoApiCall<ProfileResponse>(altazo, TAG, params, ApiManager.decode(""), new IAltazoExecutor<ProfileResponse>() {
            @Override
            public ProfileResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "accountId", Long.class);
                    addParam(objects, false, "appKey", String.class);
                    addParam(objects, true, "networkUID", String.class);
                    addParam(objects, true, "thirdPartyId", String.class);
                    addParam(objects, false, "thirdPartyName", String.class);
                    addParam(objects, false, "thirdPartyToken", String.class);
                    addParam(objects, false, "responseFilters", ProfileFilters.class, true);
                }

                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/thirdparty/credential/update", params, RequestType.REQUEST_TYPE_POST, ProfileResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Delete a third party credential of the account
     * @param params [required networkUID, thirdPartyId; optional deviceId, accountId, appKey]
     * @return AltazoResponse from /thirdparty/credential/delete
     */
    public AltazoApiCall<AltazoResponse> deleteCredential(Map<String, Object> params, Object... inputObjects) {

        // Deletion declares only the two required identifiers plus the optional deviceId,
        // accountId and appKey, and parses the reply into the base AltazoResponse type.
        return new AltazoApiCall<AltazoResponse>(altazo, TAG, params, StopWatch.xorDecode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "accountId", Long.class);
                    addParam(objects, false, "appKey", String.class);
                    addParam(objects, true, "networkUID", String.class);
                    addParam(objects, true, "thirdPartyId", String.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/thirdparty/credential/delete", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Search the third party credentials of the account
     * @param params [optional deviceId, accountId, appKey, keyword, networkUID, descending, start, limit]
     * @return ThirdPartyCredentialSearchResponse from /thirdparty/credential/search
     */
    public AltazoApiCall<ThirdPartyCredentialSearchResponse> searchCredentials(Map<String, Object> params, Object... inputObjects) {

        // Every addParam call here passes false for the required flag, unlike every other method
        // of this class.
        return new AltazoApiCall<ThirdPartyCredentialSearchResponse>(altazo, TAG, params, AltazoApiCallV2.xorDecode(""), new IAltazoExecutor<ThirdPartyCredentialSearchResponse>() {
            @Override
            public ThirdPartyCredentialSearchResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "accountId", Long.class);
                    addParam(objects, false, "appKey", String.class);
                    addParam(objects, false, "keyword", String.class);
                    addParam(objects, false, "networkUID", String.class);
                    addParam(objects, false, "descending", Boolean.class);
                    addParam(objects, false, "start", Integer.class);
                    addParam(objects, false, "limit", Integer.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/thirdparty/credential/search", params, RequestType.REQUEST_TYPE_POST, ThirdPartyCredentialSearchResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Send the multi-factor challenge (e.g. an SMS code) for a third party credential
     * @param params [required networkUID; optional deviceId, accountId, appKey, thirdPartyToken, thirdPartyCredentialId]
     * @return ThirdPartyProfileResponse from /thirdparty/credential/mfa/send
     */
    public AltazoApiCall<ThirdPartyProfileResponse> sendMFAChallenge(Map<String, Object> params, Object... inputObjects) {

        // Takes the same credential identifiers as getCredential (token or credential id, with
        // networkUID required) but no secret, and posts to the mfa/send path. Like create and get,
        // it parses the reply into a ThirdPartyProfileResponse.
        return new AltazoApiCall<ThirdPartyProfileResponse>(altazo, TAG, params, ApiManager.decode(""), new IAltazoExecutor<ThirdPartyProfileResponse>() {
            @Override
            public ThirdPartyProfileResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "accountId", Long.class);
                    addParam(objects, false, "appKey", String.class);
                    addParam(objects, false, "thirdPartyToken", String.class);
                    addParam(objects, false, "thirdPartyCredentialId", Long.class);
                    addParam(objects, true, "networkUID", String.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/thirdparty/credential/mfa/send", params, RequestType.REQUEST_TYPE_POST, ThirdPartyProfileResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }
}
