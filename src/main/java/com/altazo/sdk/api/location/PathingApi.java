/*
 * Wraps one path-computation endpoint as a deferred AltazoApiCall. Its executor declares the
 * parameters once per task, validates them, and posts to /pathing/compute, returning a
 * WrappedPathingResponse or null when validation fails.
 */
package com.altazo.sdk.api.location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.MeasurementSystem;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.WrappedPathingResponse;

import java.util.Map;

public class PathingApi extends AltazoApi {

    public PathingApi(Altazo altazo){
        super(altazo);
        TAG = PathingApi.class.getSimpleName();
    }

    public AltazoApiCall<WrappedPathingResponse> computePath(Map<String, Object>parameters, Object... callback) {
        return new AltazoApiCall<WrappedPathingResponse>(altazo, TAG, parameters, AltazoTaskObjects.xorDecodeLogString(""), new IAltazoExecutor<WrappedPathingResponse>() {
            @Override
            public WrappedPathingResponse execute(AltazoTaskObjects task, Map<String, Object> resultParams) throws AltazoException {
                if (!builtApiParams(task)) {
                    // Uses addParam directly instead of a ParamBuilder. The boolean argument is
                    // true only for data, while units (a MeasurementSystem value), reducePath and
                    // directions are passed false.
                    addParam(task, true, "data", String.class);
                    addParam(task, false, "units", MeasurementSystem.class);
                    addParam(task, false, "reducePath", Boolean.class);
                    addParam(task, false, "directions", Boolean.class);
                }
                if(validateMethod(altazo, task, resultParams)) {
                    return processRequest(altazo, task, "/pathing/compute", resultParams, RequestType.REQUEST_TYPE_POST, WrappedPathingResponse.class);
                }
                return null;
            }
        }, callback);
    }
}
