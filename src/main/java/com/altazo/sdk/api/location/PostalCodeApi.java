/*
 * Offers two postal-code lookups as deferred AltazoApiCall objects. One fetches a single record by
 * numeric id from /postalCode/get; the other searches around a Location through
 * /postalCode/search. Both executors run in the same order: declare parameters with addParam once
 * per task, check them with validateMethod, then POST through processRequest. Each returns null
 * instead of a response when validation fails.
 */
package com.altazo.sdk.api.location;

import android.location.Location;

import com.altazo.playfield.networkcore.PFLog;
import com.altazo.playfield.networkcore.portabledata.PFPortableData;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.WrappedPostalCodeListResponse;
import com.altazo.sdk.responses.WrappedPostalCodeResponse;

import java.util.Map;

public class PostalCodeApi extends AltazoApi {

    public PostalCodeApi(Altazo altazo) {
        super(altazo);
        TAG = PostalCodeApi.class.getSimpleName();
    }

    public AltazoApiCall<WrappedPostalCodeResponse> getPostalCode(Map<String, Object>parameters, Object... callback) {
        return new AltazoApiCall<WrappedPostalCodeResponse>(altazo, TAG, parameters, PFPortableData.decodeString(""), new IAltazoExecutor<WrappedPostalCodeResponse>() {
            @Override
            public WrappedPostalCodeResponse execute(AltazoTaskObjects task, Map<String, Object> resultParams) throws AltazoException {
                if (!builtApiParams(task)) {
                    // The only declaration is postalCodeId, a Long passed with the flag set to
                    // true, so validation checks against this single entry.
                    addParam(task, true, "postalCodeId", Long.class);
                }
                if(validateMethod(altazo, task, resultParams)) {
                    return processRequest(altazo, task, "/postalCode/get", resultParams,
                            RequestType.REQUEST_TYPE_POST, WrappedPostalCodeResponse.class);
                }
                return null;
            }
        }, callback);
    }

    public AltazoApiCall<WrappedPostalCodeListResponse> getPostalCodes(Map<String, Object>parameters, Object... callback) {
        return new AltazoApiCall<WrappedPostalCodeListResponse>(altazo, TAG, parameters, PFLog.decryptString(""), new IAltazoExecutor<WrappedPostalCodeListResponse>() {
            @Override
            public WrappedPostalCodeListResponse execute(AltazoTaskObjects task, Map<String, Object> resultParams) throws AltazoException {
                if (!builtApiParams(task)) {
                    // Only location is passed true. miles, start and limit are declared without
                    // defaults, unlike the paging defaults in LocationApi.searchLocations, so
                    // nothing here fills them in when they are absent.
                    addParam(task, true, "location", Location.class);
                    addParam(task, false, "miles", Double.class);
                    addParam(task, false, "start", Integer.class);
                    addParam(task, false, "limit", Integer.class);
                }
                if(validateMethod(altazo, task, resultParams)) {
                    return processRequest(altazo, task, "/postalCode/search", resultParams,
                            RequestType.REQUEST_TYPE_POST, WrappedPostalCodeListResponse.class);
                }
                return null;
            }
        }, callback);
    }
}
