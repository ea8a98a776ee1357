/*
 * Wraps the flag-create endpoint as an AltazoApiCall. Its executor registers the flag parameters
 * once, validates the caller's params and posts them to /flag/create. The reply comes back as a
 * plain AltazoResponse.
 */
package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.AltazoApiCallV2;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.Map;

/**
 * Flag calls: report an object (an album, a note, an account, ...) as inappropriate.
 */
public class FlagApi extends AltazoApi {

    public FlagApi(Altazo altazo) {
        super(altazo);
        TAG = FlagApi.class.getSimpleName();
    }

    /**
     * Flag an object
     * @param params [required accountId, flagableType, flagableId; optional deviceId, appKey, flagDescription, location]
     * @return AltazoResponse from /flag/create
     */
    public AltazoApiCall<AltazoResponse> createFlag(Map<String, Object> params, Object... inputObjects) {

        return new AltazoApiCall<AltazoResponse>(altazo, TAG, params, AltazoApiCallV2.xorDecode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, true, "accountId", Long.class);
                    addParam(objects, false, "appKey", String.class);
                    // flagableType is a ClassNameApiMap. Together with flagableId it names the
                    // object being reported, and both must be present to pass validation.
                    addParam(objects, true, "flagableType", ClassNameApiMap.class);
                    addParam(objects, true, "flagableId", Long.class);
                    addParam(objects, false, "flagDescription", String.class);
                    // Location is the Android location type, passed in as an object and not as
                    // separate coordinates.
                    addParam(objects, false, "location", Location.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/flag/create", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                else {
                    // A failed validation returns null instead of an AltazoResponse, and no
                    // request is sent.
                    return null;
                }
            }
        }, inputObjects);
    }
}
