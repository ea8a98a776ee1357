/*
 * Wraps the data-record operations of an object store (create, delete, get, search and update) as
 * deferred API calls. Each public method returns an AltazoApiCall that holds the client, the TAG,
 * the caller's parameter map and an anonymous IAltazoExecutor; no request is sent when the method
 * is called. When the executor runs, it declares the parameters that endpoint accepts, checks the
 * caller's map against them with validateMethod, and only then POSTs to a fixed "/object/data/..."
 * path, returning null if the check fails. Every operation has two overloads: a generic one taking
 * the response class and a deprecated one that fixes it.
 */
package com.altazo.sdk.api.objectStore;

import com.altazo.playfield.networkcore.support.DataReader;
import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.ObjectStoreListResponseBase;
import com.altazo.sdk.responses.ObjectStoreResponseBase;

import java.util.Map;

/**
 * Holds no state of its own beyond what AltazoApi provides; every method reads the inherited
 * altazo and TAG fields, so both must be set before any call object is built.
 */
public class ObjectStoreApi extends AltazoApi {
    public ObjectStoreApi(final Altazo altazo) {
        super(altazo);
        // TAG is assigned after super(altazo), so the superclass constructor runs before it is
        // set, and every call built later carries the simple name "ObjectStoreApi".
        TAG = ObjectStoreApi.class.getSimpleName();
    }

    /**
     * @param params the param object
     * @return the altazo api call
     */
    public <T extends ObjectStoreResponseBase> AltazoApiCall<T> createData(final Map<String, Object> params, final Class<T> resultClass, Object... progressBarParams) {
        // The executor is only stored here, and the params map and resultClass are captured by
        // reference, so changes made to the map before the call runs can affect what is sent.
        return new AltazoApiCall<>(altazo, TAG, params, StopWatch.xorDecode(""), new IAltazoExecutor<T>() {
            @Override
            public T execute(AltazoTaskObjects taskObjects, Map<String, Object> params) throws AltazoException {
                // Parameter declarations run only when builtApiParams returns false for this
                // taskObjects, so a task object that has already been set up is not declared
                // twice.
                if (!builtApiParams(taskObjects)) {
                    // Each addParam call gives a flag, a parameter name and the Java type that
                    // value is expected to have; accountId is declared as Long, so a map holding
                    // an Integer may not match.
                    addParam(taskObjects, true, "accountId", Long.class);
                    addParam(taskObjects, true, "appKey", String.class);
                    addParam(taskObjects, true, "objectName", String.class);
                    addParam(taskObjects, true, "data", String.class);
                }
                // Validation happens on each execution, after the declarations, because it checks
                // params against what taskObjects now holds; changing this order would validate
                // against an empty declaration list.
                if (validateMethod(altazo, taskObjects, params)) {
                    // All five data operations use POST, including get and search. Only the path
                    // and the expected type differ between them, and the response is converted
                    // into resultClass, which must extend ObjectStoreResponseBase.
                    return processRequest(altazo, taskObjects, "/object/data/create", params, RequestType.REQUEST_TYPE_POST, resultClass);
                } else {
                    // A failed validation gives null rather than an exception, so callers of
                    // execute must check for null before using the result.
                    return null;
                }
            }
        }, progressBarParams);

    }
    /**
     * Same declarations, path and behaviour as the generic createData, except that the result type
     * is fixed to ObjectStoreResponseBase, so subclass-specific fields are not available.
     */
    @Deprecated
    public AltazoApiCall<ObjectStoreResponseBase> createData(final Map<String, Object> params, Object... progressBarParams) {
        return new AltazoApiCall<>(altazo, TAG, params, DataReader.xorDecode(""), new IAltazoExecutor<ObjectStoreResponseBase>() {
            @Override
            public ObjectStoreResponseBase execute(AltazoTaskObjects taskObjects, Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(taskObjects)) {
                    addParam(taskObjects, true, "accountId", Long.class);
                    addParam(taskObjects, true, "appKey", String.class);
                    addParam(taskObjects, true, "objectName", String.class);
                    addParam(taskObjects, true, "data", String.class);
                }
                if (validateMethod(altazo, taskObjects, params)) {
                    return processRequest(altazo, taskObjects, "/object/data/create", params, RequestType.REQUEST_TYPE_POST, ObjectStoreResponseBase.class);
                } else {
                    return null;
                }
            }
        }, progressBarParams);

    }

    /**
     * Delete declares objectId in place of data; with the flag set to true for all four, a map
     * holding {accountId, appKey, objectName, objectId} matches the declared set.
     */
    public <T extends ObjectStoreResponseBase> AltazoApiCall<T> deleteData(final Map<String, Object> params, final Class<T> resultClass, Object... progressBarParams) {
        return new AltazoApiCall<>(altazo, TAG, params, StopWatch.xorDecode(""), new IAltazoExecutor<T>() {
            @Override
            public T execute(AltazoTaskObjects taskObjects, Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(taskObjects)) {
                    addParam(taskObjects, true, "accountId", Long.class);
                    addParam(taskObjects, true, "appKey", String.class);
                    addParam(taskObjects, true, "objectName", String.class);
                    addParam(taskObjects, true, "objectId", String.class);
                }
                if (validateMethod(altazo, taskObjects, params)) {
                    return processRequest(altazo, taskObjects, "/object/data/delete", params, RequestType.REQUEST_TYPE_POST, resultClass);
                } else {
                    return null;
                }
            }
        }, progressBarParams);

    }
    /**
     * Deprecated twin of the generic deleteData, with ObjectStoreResponseBase as the fixed result
     * type.
     */
    @Deprecated
    public AltazoApiCall<ObjectStoreResponseBase> deleteData(final Map<String, Object> params, Object... progressBarParams) {
        return new AltazoApiCall<>(altazo, TAG, params, StopWatch.xorDecode(""), new IAltazoExecutor<ObjectStoreResponseBase>() {
            @Override
            public ObjectStoreResponseBase execute(AltazoTaskObjects taskObjects, Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(taskObjects)) {
                    addParam(taskObjects, true, "accountId", Long.class);
                    addParam(taskObjects, true, "appKey", String.class);
                    addParam(taskObjects, true, "objectName", String.class);
                    addParam(taskObjects, true, "objectId", String.class);
                }
                if (validateMethod(altazo, taskObjects, params)) {
                    return processRequest(altazo, taskObjects, "/object/data/delete", params, RequestType.REQUEST_TYPE_POST, ObjectStoreResponseBase.class);
                } else {
                    return null;
                }
            }
        }, progressBarParams);

    }

    /**
     * Reads one record by objectId; the response type must extend ObjectStoreResponseBase, unlike
     * searchData.
     */
    public <T extends ObjectStoreResponseBase> AltazoApiCall<T> getData(final Map<String, Object> params, final Class<T> resultClass, Object... progressBarParams) {
        return new AltazoApiCall<>(altazo, TAG, params, DataReader.xorDecode(""), new IAltazoExecutor<T>() {
            @Override
            public T execute(AltazoTaskObjects taskObjects, Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(taskObjects)) {
                    // Here accountId is declared with the flag false, while every other method in
                    // this file passes true for it, so validation may let this endpoint through
                    // without an account id.
                    addParam(taskObjects, false, "accountId", Long.class);
                    addParam(taskObjects, true, "appKey", String.class);
                    addParam(taskObjects, true, "objectName", String.class);
                    addParam(taskObjects, true, "objectId", String.class);
                    // include is declared with the flag false and as a String, so a map that omits
                    // it takes the same path as one that has it.
                    addParam(taskObjects, false, "include", String.class);
                }
                if (validateMethod(altazo, taskObjects, params)) {
                    return processRequest(altazo, taskObjects, "/object/data/get", params, RequestType.REQUEST_TYPE_POST, resultClass);
                } else {
                    return null;
                }
            }
        }, progressBarParams);

    }
    /**
     * Deprecated twin of the generic getData; it also declares accountId and include with the flag
     * false.
     */
    @Deprecated
    public AltazoApiCall<ObjectStoreResponseBase> getData(final Map<String, Object> params, Object... progressBarParams) {
        return new AltazoApiCall<>(altazo, TAG, params, StopWatch.xorDecode(""), new IAltazoExecutor<ObjectStoreResponseBase>() {
            @Override
            public ObjectStoreResponseBase execute(AltazoTaskObjects taskObjects, Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(taskObjects)) {
                    addParam(taskObjects, false, "accountId", Long.class);
                    addParam(taskObjects, true, "appKey", String.class);
                    addParam(taskObjects, true, "objectName", String.class);
                    addParam(taskObjects, true, "objectId", String.class);
                    addParam(taskObjects, false, "include", String.class);
                }
                if (validateMethod(altazo, taskObjects, params)) {
                    return processRequest(altazo, taskObjects, "/object/data/get", params, RequestType.REQUEST_TYPE_POST, ObjectStoreResponseBase.class);
                } else {
                    return null;
                }
            }
        }, progressBarParams);

    }

    /**
     * The only operation whose result class is bounded by ObjectStoreListResponseBase rather than
     * ObjectStoreResponseBase, because "/object/data/search" is read into a list-shaped response.
     */
    public <T extends ObjectStoreListResponseBase> AltazoApiCall<T> searchData(final Map<String, Object> params, final Class<T> resultClass, Object... progressBarParams) {
        return new AltazoApiCall<>(altazo, TAG, params, DataReader.xorDecode(""), new IAltazoExecutor<T>() {
            @Override
            public T execute(AltazoTaskObjects taskObjects, Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(taskObjects)) {
                    addParam(taskObjects, true, "accountId", Long.class);
                    addParam(taskObjects, true, "appKey", String.class);
                    addParam(taskObjects, true, "objectName", String.class);
                    // Only accountId, appKey and objectName are declared with the flag true here;
                    // criteria and the entries below are passed as false, so a bare {accountId,
                    // appKey, objectName} map goes through to the search endpoint.
                    addParam(taskObjects, false, "criteria", String.class);
                    // count is the one Boolean parameter in this file, and start and limit are
                    // declared as Long; values of other numeric types may not match these declared
                    // types.
                    addParam(taskObjects, false, "count", Boolean.class);
                    addParam(taskObjects, false, "start", Long.class);
                    addParam(taskObjects, false, "limit", Long.class);
                    addParam(taskObjects, false, "order", String.class);
                    addParam(taskObjects, false, "include", String.class);
                }
                if (validateMethod(altazo, taskObjects, params)) {
                    return processRequest(altazo, taskObjects, "/object/data/search", params, RequestType.REQUEST_TYPE_POST, resultClass);
                } else {
                    return null;
                }
            }
        }, progressBarParams);

    }
    /**
     * Deprecated twin of the generic searchData, with ObjectStoreListResponseBase as the fixed
     * result type.
     */
    @Deprecated
    public AltazoApiCall<ObjectStoreListResponseBase> searchData(final Map<String, Object> params, Object... progressBarParams) {
        return new AltazoApiCall<>(altazo, TAG, params, DataReader.xorDecode(""), new IAltazoExecutor<ObjectStoreListResponseBase>() {
            @Override
            public ObjectStoreListResponseBase execute(AltazoTaskObjects taskObjects, Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(taskObjects)) {
                    addParam(taskObjects, true, "accountId", Long.class);
                    addParam(taskObjects, true, "appKey", String.class);
                    addParam(taskObjects, true, "objectName", String.class);
                    addParam(taskObjects, false, "criteria", String.class);
                    addParam(taskObjects, false, "count", Boolean.class);
                    addParam(taskObjects, false, "start", Long.class);
                    addParam(taskObjects, false, "limit", Long.class);
                    addParam(taskObjects, false, "order", String.class);
                    addParam(taskObjects, false, "include", String.class);
                }
                if (validateMethod(altazo, taskObjects, params)) {
                    return processRequest(altazo, taskObjects, "/object/data/search", params, RequestType.REQUEST_TYPE_POST, ObjectStoreListResponseBase.class);
                } else {
                    return null;
                }
            }
        }, progressBarParams);

    }

    /**
     * Update is the only operation that declares both objectId and data with the flag true,
     * combining the identifying field of delete with the payload field of create.
     */
    public <T extends ObjectStoreResponseBase> AltazoApiCall<T> updateData(final Map<String, Object> params, final Class<T> resultClass, Object... progressBarParams) {
        return new AltazoApiCall<>(altazo, TAG, params, StopWatch.xorDecode(""), new IAltazoExecutor<T>() {
            @Override
            public T execute(AltazoTaskObjects taskObjects, Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(taskObjects)) {
                    addParam(taskObjects, true, "accountId", Long.class);
                    addParam(taskObjects, true, "appKey", String.class);
                    addParam(taskObjects, true, "objectName", String.class);
                    addParam(taskObjects, true, "objectId", String.class);
                    addParam(taskObjects, true, "data", String.class);
                }
                if (validateMethod(altazo, taskObjects, params)) {
                    return processRequest(altazo, taskObjects, "/object/data/update", params, RequestType.REQUEST_TYPE_POST, resultClass);
                } else {
                    return null;
                }
            }
        }, progressBarParams);

    }
    /**
     * Deprecated twin of the generic updateData, with ObjectStoreResponseBase as the fixed result
     * type.
     */
    @Deprecated
    public AltazoApiCall<ObjectStoreResponseBase> updateData(final Map<String, Object> params, Object... progressBarParams) {
        return new AltazoApiCall<>(altazo, TAG, params, DataReader.xorDecode(""), new IAltazoExecutor<ObjectStoreResponseBase>() {
            @Override
            public ObjectStoreResponseBase execute(AltazoTaskObjects taskObjects, Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(taskObjects)) {
                    addParam(taskObjects, true, "accountId", Long.class);
                    addParam(taskObjects, true, "appKey", String.class);
                    addParam(taskObjects, true, "objectName", String.class);
                    addParam(taskObjects, true, "objectId", String.class);
                    addParam(taskObjects, true, "data", String.class);
                }
                if (validateMethod(altazo, taskObjects, params)) {
                    return processRequest(altazo, taskObjects, "/object/data/update", params, RequestType.REQUEST_TYPE_POST, ObjectStoreResponseBase.class);
                } else {
                    return null;
                }
            }
        }, progressBarParams);

    }
}
