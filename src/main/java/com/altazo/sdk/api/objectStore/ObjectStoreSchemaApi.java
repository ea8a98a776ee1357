/*
 * Wraps the schema-level operations of an object store as deferred API calls: creating, reading,
 * searching and deleting objects, and adding or removing their fields. Each method builds an
 * AltazoApiCall around an anonymous IAltazoExecutor that runs later, declares the parameters it
 * accepts if they are not already built, validates the caller's map, and POSTs to a fixed
 * "/object/..." path. Unlike the data operations, there is one overload per operation, and each is
 * read into ObjectStoreResponse.
 */
package com.altazo.sdk.api.objectStore;

import com.altazo.playfield.networkcore.support.MachTimer;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.FieldTypes;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.ObjectStoreResponse;

import java.util.Map;

/**
 * Like the data API, it keeps no state of its own and depends on the inherited altazo and TAG
 * fields.
 */
public class ObjectStoreSchemaApi extends AltazoApi {

    public ObjectStoreSchemaApi(final Altazo altazo) {
        super(altazo);
        // Set after super(altazo), so calls built by this instance are tagged
        // "ObjectStoreSchemaApi".
        TAG = ObjectStoreSchemaApi.class.getSimpleName();
    }

    /**
     * @param params the param object
     * @return the altazo api call
     */
    public AltazoApiCall<ObjectStoreResponse> addField(final Map<String, Object> params, Object... progressBarParams) {
        // Adding a field needs the object name and the field name, plus a fieldType.
        return new AltazoApiCall<>(altazo, TAG, params, MachTimer.xorDecode(""), new IAltazoExecutor<ObjectStoreResponse>() {
            @Override
            public ObjectStoreResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(taskObjects)) {
                    addParam(taskObjects, true, "accountId", Long.class);
                    addParam(taskObjects, true, "appKey", String.class);
                    addParam(taskObjects, true, "objectName", String.class);
                    addParam(taskObjects, true, "fieldName", String.class);
                    // fieldType is declared as the FieldTypes enum class rather than a String, so
                    // validation checks the map value against that enum type.
                    addParam(taskObjects, true, "fieldType", FieldTypes.class);

                }
                if (validateMethod(altazo, taskObjects, params)) {
                    // The response of "/object/field/add" is read into ObjectStoreResponse; there
                    // is no caller-chosen result class here.
                    return processRequest(altazo, taskObjects, "/object/field/add", params, RequestType.REQUEST_TYPE_POST, ObjectStoreResponse.class);
                } else {
                    // As in the data API, a failed validation returns null instead of throwing.
                    return null;
                }
            }
        }, progressBarParams);

    }
    /**
     * Creating an object declares just accountId, appKey and objectName, all with the flag true.
     */
    public AltazoApiCall<ObjectStoreResponse> createObject(final Map<String, Object> params, Object... progressBarParams) {
        return new AltazoApiCall<>(altazo, TAG, params, MachTimer.xorDecode(""), new IAltazoExecutor<ObjectStoreResponse>() {
            @Override
            public ObjectStoreResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(taskObjects)) {
                    addParam(taskObjects, true, "accountId", Long.class);
                    addParam(taskObjects, true, "appKey", String.class);
                    addParam(taskObjects, true, "objectName", String.class);
                }
                if (validateMethod(altazo, taskObjects, params)) {
                    return processRequest(altazo, taskObjects, "/object/create", params, RequestType.REQUEST_TYPE_POST, ObjectStoreResponse.class);
                } else {
                    return null;
                }
            }
        }, progressBarParams);

    }
    /**
     * Removing a field needs the same three identifying values as createObject, plus fieldName; it
     * does not declare fieldType.
     */
    public AltazoApiCall<ObjectStoreResponse> deleteField(final Map<String, Object> params, Object... progressBarParams) {
        return new AltazoApiCall<>(altazo, TAG, params, AltazoException.xorDecode(""), new IAltazoExecutor<ObjectStoreResponse>() {
            @Override
            public ObjectStoreResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(taskObjects)) {
                    addParam(taskObjects, true, "accountId", Long.class);
                    addParam(taskObjects, true, "appKey", String.class);
                    addParam(taskObjects, true, "objectName", String.class);
                    addParam(taskObjects, true, "fieldName", String.class);

                }
                if (validateMethod(altazo, taskObjects, params)) {
                    return processRequest(altazo, taskObjects, "/object/field/delete", params, RequestType.REQUEST_TYPE_POST, ObjectStoreResponse.class);
                } else {
                    return null;
                }
            }
        }, progressBarParams);

    }
    /**
     * Deleting an object declares the same three parameters as createObject and getObject; only
     * the path differs.
     */
    public AltazoApiCall<ObjectStoreResponse> deleteObject(final Map<String, Object> params, Object... progressBarParams) {
        return new AltazoApiCall<>(altazo, TAG, params, AltazoException.xorDecode(""), new IAltazoExecutor<ObjectStoreResponse>() {
            @Override
            public ObjectStoreResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(taskObjects)) {
                    addParam(taskObjects, true, "accountId", Long.class);
                    addParam(taskObjects, true, "appKey", String.class);
                    addParam(taskObjects, true, "objectName", String.class);
                }
                if (validateMethod(altazo, taskObjects, params)) {
                    return processRequest(altazo, taskObjects, "/object/delete", params, RequestType.REQUEST_TYPE_POST, ObjectStoreResponse.class);
                } else {
                    return null;
                }
            }
        }, progressBarParams);

    }
    /**
     * Reads one object's definition by objectName with the same three declared parameters, posted
     * to "/object/get".
     */
    public AltazoApiCall<ObjectStoreResponse> getObject(final Map<String, Object> params, Object... progressBarParams) {
        return new AltazoApiCall<>(altazo, TAG, params, AltazoException.xorDecode(""), new IAltazoExecutor<ObjectStoreResponse>() {
            @Override
            public ObjectStoreResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(taskObjects)) {
                    addParam(taskObjects, true, "accountId", Long.class);
                    addParam(taskObjects, true, "appKey", String.class);
                    addParam(taskObjects, true, "objectName", String.class);
                }
                if (validateMethod(altazo, taskObjects, params)) {
                    return processRequest(altazo, taskObjects, "/object/get", params, RequestType.REQUEST_TYPE_POST, ObjectStoreResponse.class);
                } else {
                    return null;
                }
            }
        }, progressBarParams);

   }
    /**
     * Search is the only schema operation that declares no objectName; keyword, start and limit
     * are declared with the flag false, so {accountId, appKey} alone reaches "/object/search". Its
     * result is still read into the single ObjectStoreResponse type.
     */
    public AltazoApiCall<ObjectStoreResponse> searchObject(final Map<String, Object> params, Object... progressBarParams) {
        return new AltazoApiCall<>(altazo, TAG, params, MachTimer.xorDecode(""), new IAltazoExecutor<ObjectStoreResponse>() {
            @Override
            public ObjectStoreResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(taskObjects)) {
                    addParam(taskObjects, true, "accountId", Long.class);
                    addParam(taskObjects, true, "appKey", String.class);
                    addParam(taskObjects, false, "keyword", String.class);
                    addParam(taskObjects, false, "start", Long.class);
                    addParam(taskObjects, false, "limit", Long.class);
                }
                if (validateMethod(altazo, taskObjects, params)) {
                    return processRequest(altazo, taskObjects, "/object/search", params, RequestType.REQUEST_TYPE_POST, ObjectStoreResponse.class);
                } else {
                    return null;
                }
            }
        }, progressBarParams);

    }

}
