/*
 * Exposes the completable-action endpoints as deferred AltazoApiCall objects for searching,
 * creating, updating and reading actions. Each method wraps an anonymous IAltazoExecutor. When it
 * runs, the executor declares its parameters through a ParamBuilder, but only while builtApiParams
 * returns false. It then passes the supplied params through validateMethod, and only then sends a
 * POST to a /completable/action path; it returns null if validation fails. In the create, update
 * and get calls, deviceId and accountId are paired with each other, while search requires nothing.
 */
package com.altazo.sdk.api.common;

import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.CompletableActionApiMap;
import com.altazo.sdk.enums.CompletableActionType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.CompletableActionSearchResponse;
import com.altazo.sdk.responses.WrappedCompletableActionResponse;

import java.util.Map;

public class CompletableActionApi extends AltazoApi {

    public CompletableActionApi(Altazo altazo) {
        super(altazo);
        // TAG is set after the base constructor has run, and each call built below is given this
        // class's simple name as its tag.
        TAG = CompletableActionApi.class.getSimpleName();
    }

    /**
     * Filters by device, account, owner, completable type and a list of completable IDs; every
     * filter is optional, so an empty paramsMap is still a valid declaration set.
     */
    public AltazoApiCall<CompletableActionSearchResponse> searchActions(Map<String, Object> paramsMap, Object... suffixArgs) {
        AltazoApiCall<CompletableActionSearchResponse> call = new AltazoApiCall<CompletableActionSearchResponse>(altazo, TAG, paramsMap, StopWatch.xorDecode(""), new IAltazoExecutor<CompletableActionSearchResponse>() {
            @Override
            public CompletableActionSearchResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(altazoTaskObjects)) {
                    ParamBuilder paramBuilder = builder(altazoTaskObjects);
                    paramBuilder.buildParam("deviceId", String.class);
                    paramBuilder.buildParam("accountId", Long.class);
                    paramBuilder.buildParam("ownerAccountId", Long.class);
                    paramBuilder.buildParam("completableType", ClassNameApiMap.class);
                    // isList declares completableIds as a list of Long values, for example 3, 7
                    // and 9, rather than a single Long.
                    paramBuilder.buildParam("completableIds", Long.class).isList();

                    // Paging / Sorting Params
                    paramBuilder.buildParam("sortField", CompletableActionApiMap.class).defaultValue(CompletableActionApiMap.ID);
                    // These defaults pair with sortField ID: a search that gives no ordering or
                    // paging is declared as ascending by ID, starting at 0, with a limit of 20.
                    paramBuilder.buildParam("descending", Boolean.class).defaultValue(false);
                    paramBuilder.buildParam("start", Integer.class).defaultValue(0);
                    paramBuilder.buildParam("limit", Integer.class).defaultValue(20);
                    paramBuilder.addAllBuiltParams();
                }

                // Nothing is sent unless validateMethod accepts params; only then is the POST made
                // and the reply parsed into a CompletableActionSearchResponse.
                if (validateMethod(altazo, altazoTaskObjects, params)) {
                    return processRequest(altazo, altazoTaskObjects, "/completable/action/search", params, RequestType.REQUEST_TYPE_POST, CompletableActionSearchResponse.class);
                }

                return null;
            }
        }, suffixArgs);

        return call;
    }

    /**
     * createAction identifies its target by completableType plus completableId, both required;
     * action, metaData and notificationCount are optional.
     */
    public AltazoApiCall<WrappedCompletableActionResponse> createAction(Map<String, Object> paramsMap, Object... suffixArgs) {
        AltazoApiCall<WrappedCompletableActionResponse> call = new AltazoApiCall<WrappedCompletableActionResponse>(altazo, TAG, paramsMap, StopWatch.xorDecode(""), new IAltazoExecutor<WrappedCompletableActionResponse>() {
            @Override
            public WrappedCompletableActionResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(altazoTaskObjects)) {
                    ParamBuilder paramBuilder = builder(altazoTaskObjects);
                    // deviceId and accountId are each marked required, with orRequired naming the
                    // other, so the two are declared as alternatives rather than as two separate
                    // mandatory values.
                    paramBuilder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    paramBuilder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    paramBuilder.buildParam("completableType", ClassNameApiMap.class).isRequired();
                    paramBuilder.buildParam("completableId", Long.class).isRequired();
                    paramBuilder.buildParam("action", CompletableActionType.class);
                    paramBuilder.buildParam("metaData", String.class);
                    paramBuilder.buildParam("notificationCount", Integer.class);
                    paramBuilder.addAllBuiltParams();
                }

                if (validateMethod(altazo, altazoTaskObjects, params)) {
                    return processRequest(altazo, altazoTaskObjects, "/completable/action/create", params, RequestType.REQUEST_TYPE_POST, WrappedCompletableActionResponse.class);
                }

                return null;
            }
        }, suffixArgs);

        return call;
    }

    /**
     * Targets an existing action by completableActionId instead of a completableType and
     * completableId pair; its optional fields match those of createAction.
     */
    public AltazoApiCall<WrappedCompletableActionResponse> updateAction(Map<String, Object> paramsMap, Object... suffixArgs) {
        AltazoApiCall<WrappedCompletableActionResponse> call = new AltazoApiCall<WrappedCompletableActionResponse>(altazo, TAG, paramsMap, StopWatch.xorDecode(""), new IAltazoExecutor<WrappedCompletableActionResponse>() {
            @Override
            public WrappedCompletableActionResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(altazoTaskObjects)) {
                    ParamBuilder paramBuilder = builder(altazoTaskObjects);
                    paramBuilder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    paramBuilder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    paramBuilder.buildParam("completableActionId", Long.class).isRequired();
                    paramBuilder.buildParam("action", CompletableActionType.class);
                    paramBuilder.buildParam("metaData", String.class);
                    paramBuilder.buildParam("notificationCount", Integer.class);
                    paramBuilder.addAllBuiltParams();
                }

                if (validateMethod(altazo, altazoTaskObjects, params)) {
                    return processRequest(altazo, altazoTaskObjects, "/completable/action/update", params, RequestType.REQUEST_TYPE_POST, WrappedCompletableActionResponse.class);
                }

                // As in the other methods, a params map rejected by validateMethod yields null
                // rather than a thrown AltazoException.
                return null;
            }
        }, suffixArgs);

        return call;
    }

    /**
     * Needs only the deviceId/accountId pair and completableActionId; no optional fields are
     * declared.
     */
    public AltazoApiCall<WrappedCompletableActionResponse> getAction(Map<String, Object> paramsMap, Object... suffixArgs) {
        AltazoApiCall<WrappedCompletableActionResponse> call = new AltazoApiCall<WrappedCompletableActionResponse>(altazo, TAG, paramsMap, StopWatch.xorDecode(""), new IAltazoExecutor<WrappedCompletableActionResponse>() {
            @Override
            public WrappedCompletableActionResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(altazoTaskObjects)) {
                    ParamBuilder paramBuilder = builder(altazoTaskObjects);
                    paramBuilder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    paramBuilder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    paramBuilder.buildParam("completableActionId", Long.class).isRequired();
                    paramBuilder.addAllBuiltParams();
                }

                if (validateMethod(altazo, altazoTaskObjects, params)) {
                    return processRequest(altazo, altazoTaskObjects, "/completable/action/get", params, RequestType.REQUEST_TYPE_POST, WrappedCompletableActionResponse.class);
                }

                return null;
            }
        }, suffixArgs);

        return call;
    }
}
