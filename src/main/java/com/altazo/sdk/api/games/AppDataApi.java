/*
 * Builds deferred calls to the app-data endpoints of the service: fetching app data, regenerating
 * it and posting updated data. Each public method wraps an anonymous IAltazoExecutor in an
 * AltazoApiCall, together with the caller's params and options. Nothing is sent until that call
 * runs the executor. When it runs, the executor declares the accepted parameters on the task
 * objects if builtApiParams reports they are not built yet. It then lets validateMethod check the
 * params and hands them to processRequest, which posts to the endpoint and maps the reply onto the
 * given response class.
 */
package com.altazo.sdk.api.games;

import com.altazo.playfield.networkcore.PFMessageOutputStream;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.GameLevelApiMap;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.PurchaseType;
import com.altazo.sdk.enums.ResponseGroup;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.AppResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.support.unsigned.Unsigned;

import java.util.Map;

/**
 * Inside each execute, parameters are declared first so the list is in place on the task objects
 * before validateMethod and processRequest receive them.
 */
public class AppDataApi extends AltazoApi {

    public AppDataApi(Altazo altazo) {
        super(altazo);
        // TAG is inherited from AltazoApi; it is set to the simple class name here and passed to
        // every AltazoApiCall this class creates.
        TAG = AppDataApi.class.getSimpleName();
    }

    /**
     * Returns the call object without sending anything; the request goes out only when the
     * AltazoApiCall runs this executor.
     */
    public AltazoApiCall<AppResponse> getAppData(Map<String, Object> params, Object... options) {
        return new AltazoApiCall<>(altazo, TAG, params, Unsigned.D(""), new IAltazoExecutor<AppResponse>() {
            @Override
            public AppResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {
                // Declaration runs only while builtApiParams returns false for these task objects.
                // Every entry here passes false as its second argument, unlike updateAppData,
                // where appKey and data pass true.
                if(!builtApiParams(altazoTaskObjects)) {
                    addParam(altazoTaskObjects, false, "accountId", Long.class);
                    addParam(altazoTaskObjects, false, "deviceId", String.class);
                    addParam(altazoTaskObjects, false, "appKey", String.class);
                    addParam(altazoTaskObjects, false, "includeGameData", Boolean.class);
                    addParam(altazoTaskObjects, false, "keyword", String.class);
                    addParam(altazoTaskObjects, false, "sortField", GameLevelApiMap.class);
                    addParam(altazoTaskObjects, false, "descending", Boolean.class);
                    addParam(altazoTaskObjects, false, "start", Integer.class);
                    addParam(altazoTaskObjects, false, "limit", Integer.class);
                    addParam(altazoTaskObjects, false, "gameObjectCount", Boolean.class);
                    addParam(altazoTaskObjects, false, "filter", Ownership.class);
                    addParam(altazoTaskObjects, false, "dateCreated", Long.class);
                    addParam(altazoTaskObjects, false, "ownerId", Long.class);
                    // The four id collections and responseGroups take an extra trailing true,
                    // which no single-valued entry in this list carries.
                    addParam(altazoTaskObjects, false, "missionIds", Long.class, true);
                    addParam(altazoTaskObjects, false, "gameIds", Long.class, true);
                    addParam(altazoTaskObjects, false, "packIds", Long.class, true);
                    addParam(altazoTaskObjects, false, "gameLevelIds", Long.class, true);
                    addParam(altazoTaskObjects, false, "appVersion", String.class);
                    addParam(altazoTaskObjects, false, "includeHigherVersionPacks", Boolean.class);
                    addParam(altazoTaskObjects, false, "includeHigherVersionLevels", Boolean.class);
                    addParam(altazoTaskObjects, false, "responseGroups", ResponseGroup.class, true);
                    addParam(altazoTaskObjects, false, "purchaseType", PurchaseType.class);
                }

                // A failed validation ends execute with null instead of an exception, so callers
                // must handle a null AppResponse; processRequest is then never reached.
                if (!validateMethod(altazo, altazoTaskObjects, params))
                    return null;
                // All three methods use POST, this read included, and the reply body is mapped to
                // AppResponse.
                return processRequest(altazo, altazoTaskObjects, "/app/get", params, RequestType.REQUEST_TYPE_POST, AppResponse.class);

            }
        }, options);
    }

    /**
     * Declares only accountId, so no other key in params is among the parameters declared for
     * /app/regen.
     */
    public AltazoApiCall<AltazoResponse> regenerateAppData(Map<String, Object> params, Object... options) {
        return new AltazoApiCall<>(altazo, TAG, params, Unsigned.D(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {
                if(!builtApiParams(altazoTaskObjects)) {
                    addParam(altazoTaskObjects, false, "accountId", Long.class);
                }

                if (!validateMethod(altazo, altazoTaskObjects, params))
                    return null;
                // The reply is read as the base AltazoResponse rather than AppResponse, so callers
                // get no app payload back from a regeneration.
                return processRequest(altazo, altazoTaskObjects, "/app/regen", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);

            }
        }, options);
    }

    /**
     * Declares the same parameters as getAppData plus challengeIds and the data string. It marks
     * appKey and data with true where every other entry passes false, and the result comes back as
     * an AppResponse from /app/post.
     */
    public AltazoApiCall<AppResponse> updateAppData(Map<String, Object> params, Object... options) {
        return new AltazoApiCall<>(altazo, TAG, params, PFMessageOutputStream.D(""), new IAltazoExecutor<AppResponse>() {
            @Override
            public AppResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {
                if(!builtApiParams(altazoTaskObjects)) {
                    addParam(altazoTaskObjects, false, "accountId", Long.class);
                    addParam(altazoTaskObjects, false, "deviceId", String.class);
                    addParam(altazoTaskObjects, true, "appKey", String.class);
                    addParam(altazoTaskObjects, false, "includeGameData", Boolean.class);
                    addParam(altazoTaskObjects, false, "keyword", String.class);
                    addParam(altazoTaskObjects, false, "sortField", GameLevelApiMap.class);
                    addParam(altazoTaskObjects, false, "descending", Boolean.class);
                    addParam(altazoTaskObjects, false, "start", Integer.class);
                    addParam(altazoTaskObjects, false, "limit", Integer.class);
                    addParam(altazoTaskObjects, false, "gameObjectCount", Boolean.class);
                    addParam(altazoTaskObjects, false, "filter", Ownership.class);
                    addParam(altazoTaskObjects, false, "dateCreated", Long.class);
                    addParam(altazoTaskObjects, false, "ownerId", Long.class);
                    addParam(altazoTaskObjects, false, "missionIds", Long.class, true);
                    addParam(altazoTaskObjects, false, "challengeIds", Long.class, true);
                    addParam(altazoTaskObjects, false, "gameIds", Long.class, true);
                    addParam(altazoTaskObjects, false, "packIds", Long.class, true);
                    addParam(altazoTaskObjects, false, "gameLevelIds", Long.class, true);
                    addParam(altazoTaskObjects, false, "appVersion", String.class);
                    addParam(altazoTaskObjects, false, "includeHigherVersionPacks", Boolean.class);
                    addParam(altazoTaskObjects, false, "includeHigherVersionLevels", Boolean.class);
                    addParam(altazoTaskObjects, false, "responseGroups", ResponseGroup.class, true);
                    // The data entry declared after this one carries the app data being posted, as
                    // a String.
                    addParam(altazoTaskObjects, false, "purchaseType", PurchaseType.class);

                    // app data
                    addParam(altazoTaskObjects, true, "data", String.class);
                }

                // As in getAppData, a failed check yields null and nothing is posted.
                if (!validateMethod(altazo, altazoTaskObjects, params))
                    return null;
                return processRequest(altazo, altazoTaskObjects, "/app/post", params, RequestType.REQUEST_TYPE_POST, AppResponse.class);

            }
        }, options);
    }
}
