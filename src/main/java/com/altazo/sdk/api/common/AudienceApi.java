/*
 * Wraps four audience endpoints, each as an AltazoApiCall holding an anonymous IAltazoExecutor.
 * When the executor runs, it takes the same three steps every time. First it registers the
 * expected parameters on the task objects, unless builtApiParams says they are already built. Then
 * validateMethod checks the caller's params against that list. Finally processRequest posts to the
 * endpoint path and gets back a typed response. The altazo instance and TAG come from AltazoApi
 * and are shared by every call the class builds.
 */
package com.altazo.sdk.api.common;

import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.AltazoApiCallV2;
import com.altazo.sdk.api.ApiManager;
import com.altazo.sdk.enums.AudienceApiMap;
import com.altazo.sdk.enums.AudienceGender;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.OfferListResponse;
import com.altazo.sdk.responses.WrappedAudienceListResponse;
import com.altazo.sdk.responses.WrappedAudienceResponse;

import java.util.Map;

/**
 * Audience calls. An audience is a named set of accounts, used for groups and targeted content.
 */
public class AudienceApi extends AltazoApi {

    /**
     * TAG is set after super(altazo) returns, so calls built by this class pass AudienceApi's
     * simple name as their tag.
     */
    public AudienceApi(Altazo altazo) {
        super(altazo);
        TAG = AudienceApi.class.getSimpleName();
    }

    /**
     * Create a new audience
     * @param params [required accountId, name; optional deviceId, appKey]
     * @return WrappedAudienceResponse from /audience/create
     */
    public AltazoApiCall<WrappedAudienceResponse> createAudience(Map<String, Object> params, Object... inputObjects) {

        // The call object only holds the executor and inputObjects. The request happens later,
        // when the call invokes execute with its task objects and the caller's params.
        return new AltazoApiCall<WrappedAudienceResponse>(altazo, TAG, params, StopWatch.xorDecode(""), new IAltazoExecutor<WrappedAudienceResponse>() {
            @Override
            public WrappedAudienceResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                // The parameter list is added only when builtApiParams returns false. This keeps
                // the entries from being registered twice if execute runs again on the same
                // objects. The list must be in place before validateMethod, which checks against
                // it.
                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    // The second argument marks a parameter as required. Here accountId and name
                    // are true, which matches the javadoc's required pair.
                    addParam(objects, true, "accountId", Long.class);
                    addParam(objects, false, "appKey", String.class);
                    addParam(objects, true, "name", String.class);
                }

                // A validation failure does not throw. execute returns null, so callers must
                // handle a null result as well as AltazoException.
                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/audience/create", params, RequestType.REQUEST_TYPE_POST, WrappedAudienceResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Get an audience
     * @param params [required audienceId; optional deviceId, accountId]
     * @return WrappedAudienceResponse from /audience/get
     */
    public AltazoApiCall<WrappedAudienceResponse> getAudience(Map<String, Object> params, Object... inputObjects) {

        // Same build, validate and post steps as createAudience, with a different parameter list.
        return new AltazoApiCall<WrappedAudienceResponse>(altazo, TAG, params, AltazoApiCallV2.xorDecode(""), new IAltazoExecutor<WrappedAudienceResponse>() {
            @Override
            public WrappedAudienceResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    // accountId is optional for a read, but it was required for create. audienceId
                    // is the only required value.
                    addParam(objects, false, "accountId", Long.class);
                    addParam(objects, true, "audienceId", Long.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/audience/get", params, RequestType.REQUEST_TYPE_POST, WrappedAudienceResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Search the audiences of the app
     * @param params [optional deviceId, accountId, keyword, sortField, descending, start, limit, activeOnly]
     * @return WrappedAudienceListResponse from /audience/search
     */
    public AltazoApiCall<WrappedAudienceListResponse> getAudienceList(Map<String, Object> params, Object... inputObjects) {

        // All eight parameters are optional, so a search with an empty params map has nothing
        // required to fail on.
        return new AltazoApiCall<WrappedAudienceListResponse>(altazo, TAG, params, ApiManager.decode(""), new IAltazoExecutor<WrappedAudienceListResponse>() {
            @Override
            public WrappedAudienceListResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "accountId", Long.class);
                    addParam(objects, false, "keyword", String.class);
                    // sortField is declared as an AudienceApiMap, not a String, so the sort column
                    // is picked from that enum.
                    addParam(objects, false, "sortField", AudienceApiMap.class);
                    addParam(objects, false, "descending", Boolean.class);
                    addParam(objects, false, "start", Integer.class);
                    addParam(objects, false, "limit", Integer.class);
                    addParam(objects, false, "activeOnly", Boolean.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/audience/search", params, RequestType.REQUEST_TYPE_POST, WrappedAudienceListResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Get the offers targeted at an audience given by gender, age and categories
     * @param params [optional deviceId, accountId, gender, age, categoryIds, limit]
     * @return OfferListResponse from /audience/offer/list
     */
    public AltazoApiCall<OfferListResponse> getOfferListByAudience(Map<String, Object> params, Object... inputObjects) {

        // Returns an OfferListResponse and not an audience type. The audience here is described by
        // gender, age and categories, not by an audienceId.
        return new AltazoApiCall<OfferListResponse>(altazo, TAG, params, StopWatch.xorDecode(""), new IAltazoExecutor<OfferListResponse>() {
            @Override
            public OfferListResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "accountId", Long.class);
                    addParam(objects, false, "gender", AudienceGender.class);
                    addParam(objects, false, "age", Integer.class);
                    // Only categoryIds passes the trailing true in this file, and it is the only
                    // plural parameter name here.
                    addParam(objects, false, "categoryIds", Long.class, true);
                    addParam(objects, false, "limit", Integer.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/audience/offer/list", params, RequestType.REQUEST_TYPE_POST, OfferListResponse.class);
                }
                else {
                    // Null from here means validation failed; it does not mean an empty offer
                    // list.
                    return null;
                }
            }
        }, inputObjects);
    }
}
