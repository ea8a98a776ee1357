/*
 * Exposes two region endpoints as deferred AltazoApiCall objects: a lookup by id at /region/get
 * and a text search at /region/search. Each executor declares its parameters through addParam only
 * when builtApiParams reports none yet, validates them, then POSTs through processRequest. Each
 * returns null rather than a response object when validation fails.
 */
package com.altazo.sdk.api.location;

import com.altazo.playfield.networkcore.support.TimedObjectHolder;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.WrappedRegionListResponse;
import com.altazo.sdk.responses.WrappedRegionResponse;
import com.altazo.support.unsigned.Unsigned;

import java.util.Map;

public class RegionApi extends AltazoApi {

    public RegionApi(Altazo altazo) {
        super(altazo);
        TAG = RegionApi.class.getSimpleName();
    }

    public AltazoApiCall<WrappedRegionResponse> getRegion(Map<String, Object>parameters, Object... callback) {
        return new AltazoApiCall<WrappedRegionResponse>(altazo, TAG, parameters, TimedObjectHolder.decodeString(""), new IAltazoExecutor<WrappedRegionResponse>() {
            @Override
            public WrappedRegionResponse execute(AltazoTaskObjects task, Map<String, Object> resultParams) throws AltazoException {
                if (!builtApiParams(task)) {
                    // regionId, a Long, is the single declaration and the only one flagged true
                    // for this call.
                    addParam(task, true, "regionId", Long.class);
                }
                if(validateMethod(altazo, task, resultParams)) {
                    return processRequest(altazo, task, "/region/get", resultParams,
                            RequestType.REQUEST_TYPE_POST, WrappedRegionResponse.class);
                }
                return null;
            }
        }, callback);
    }

    public AltazoApiCall<WrappedRegionListResponse> searchRegions(Map<String, Object>parameters, Object... callback) {
        return new AltazoApiCall<WrappedRegionListResponse>(altazo, TAG, parameters, Unsigned.decodeString(""), new IAltazoExecutor<WrappedRegionListResponse>() {
            @Override
            public WrappedRegionListResponse execute(AltazoTaskObjects task, Map<String, Object> resultParams) throws AltazoException {
                if (!builtApiParams(task)) {
                    // query is the one parameter passed true. start and limit are optional paging
                    // values with no defaults declared here, so they take effect only when the
                    // caller supplies them.
                    addParam(task, true, "query", String.class);
                    addParam(task, false, "start", Integer.class);
                    addParam(task, false, "limit", Integer.class);
                }
                if(validateMethod(altazo, task, resultParams)) {
                    return processRequest(altazo, task, "/region/search", resultParams,
                            RequestType.REQUEST_TYPE_POST, WrappedRegionListResponse.class);
                }
                return null;
            }
        }, callback);
    }
}
