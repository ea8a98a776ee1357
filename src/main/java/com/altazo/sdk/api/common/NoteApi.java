/*
 * Wraps five note endpoints (create, update, delete, search and batch) as AltazoApiCall objects.
 * In each executor the order is fixed. It registers the parameters once, guarded by
 * builtApiParams. Then validateMethod checks the caller's params, and only after that does
 * processRequest post to the note path. A note's target is given as notableType plus notableId in
 * create, search and batch. Update and delete use noteId alone. If validation fails, every
 * executor returns null instead of throwing.
 */
package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.AltazoApiCallV2;
import com.altazo.sdk.api.ApiManager;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.PermissionableType;
import com.altazo.sdk.enums.NotableBatchOperation;
import com.altazo.sdk.enums.NoteApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.NoteFullResponse;
import com.altazo.sdk.responses.NoteSearchResponse;

import java.util.Map;

/**
 * Note calls. A note is a comment or chat message on a notable object (an album, an asset, ...).
 */
public class NoteApi extends AltazoApi {

    public NoteApi(Altazo altazo) {
        super(altazo);
        TAG = NoteApi.class.getSimpleName();
    }

    /**
     * Create a note on a notable object
     * @param params [required accountId, notableType, notableId; optional deviceId, appKey, comment, assetIds, mediaFilePath, mediaURL, tags, metaData, locationDescription, location]
     * @return NoteFullResponse from /note/create
     */
    public AltazoApiCall<NoteFullResponse> createNote(Map<String, Object> params, Object... inputObjects) {

        // The reply is a NoteFullResponse; deleteNote and batchOperation return a plain
        // AltazoResponse instead.
        return new AltazoApiCall<NoteFullResponse>(altazo, TAG, params, StopWatch.xorDecode(""), new IAltazoExecutor<NoteFullResponse>() {
            @Override
            public NoteFullResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, true, "accountId", Long.class);
                    addParam(objects, false, "appKey", String.class);
                    // notableType is a ClassNameApiMap, the same enum used for likable and
                    // flagable types, so one object reference works across these APIs.
                    addParam(objects, true, "notableType", ClassNameApiMap.class);
                    addParam(objects, true, "notableId", Long.class);
                    addParam(objects, false, "comment", String.class);
                    // The trailing true is passed only for plural parameter names (assetIds,
                    // tags), which take several values.
                    addParam(objects, false, "assetIds", Long.class, true);
                    // mediaFilePath is the only parameter with a second trailing flag set. The
                    // same pattern appears in updateNote, so that flag marks the local media path
                    // in both calls.
                    addParam(objects, false, "mediaFilePath", String.class, false, true);
                    addParam(objects, false, "mediaURL", String.class);
                    addParam(objects, false, "tags", String.class, true);
                    addParam(objects, false, "metaData", String.class);
                    // The permissionable pair is registered here even though the method javadoc
                    // does not list it, so validation accepts it as an optional input.
                    addParam(objects, false, "permissionableType", PermissionableType.class);
                    addParam(objects, false, "permissionableId", Long.class);
                    addParam(objects, false, "locationDescription", String.class);
                    addParam(objects, false, "location", Location.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/note/create", params, RequestType.REQUEST_TYPE_POST, NoteFullResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Update a note of the account. Only the fields that are passed change.
     * @param params [required accountId, noteId; optional deviceId, comment, assetIds, mediaFilePath, mediaURL, tags, locationDescription, location]
     * @return NoteFullResponse from /note/update
     */
    public AltazoApiCall<NoteFullResponse> updateNote(Map<String, Object> params, Object... inputObjects) {

        // The javadoc says only the fields that are passed change, so leave out any field that
        // should stay as it is.
        return new AltazoApiCall<NoteFullResponse>(altazo, TAG, params, AltazoApiCallV2.xorDecode(""), new IAltazoExecutor<NoteFullResponse>() {
            @Override
            public NoteFullResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, true, "accountId", Long.class);
                    // The note is found by noteId alone. No notableType or notableId is registered
                    // for update.
                    addParam(objects, true, "noteId", Long.class);
                    addParam(objects, false, "comment", String.class);
                    addParam(objects, false, "assetIds", Long.class, true);
                    addParam(objects, false, "mediaFilePath", String.class, false, true);
                    addParam(objects, false, "mediaURL", String.class);
                    addParam(objects, false, "tags", String.class, true);
                    addParam(objects, false, "locationDescription", String.class);
                    addParam(objects, false, "location", Location.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/note/update", params, RequestType.REQUEST_TYPE_POST, NoteFullResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Delete a note
     * @param params [required accountId, noteId; optional deviceId]
     * @return AltazoResponse from /note/delete
     */
    public AltazoApiCall<AltazoResponse> deleteNote(Map<String, Object> params, Object... inputObjects) {

        // Only accountId and noteId are required, and the reply is a plain AltazoResponse with no
        // note body.
        return new AltazoApiCall<AltazoResponse>(altazo, TAG, params, ApiManager.decode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, true, "accountId", Long.class);
                    addParam(objects, true, "noteId", Long.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/note/delete", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Search the notes on a notable object. updatedSince limits the result to notes changed after that time.
     * @param params [required notableType, notableId; optional deviceId, accountId, keyword, sortField, updatedSince, descending, start, limit, returnFullResponse]
     * @return NoteSearchResponse from /note/search
     */
    public AltazoApiCall<NoteSearchResponse> searchNotes(Map<String, Object> params, Object... inputObjects) {

        // notableType and notableId are required, so a search always covers the notes of a single
        // object and never every note.
        return new AltazoApiCall<NoteSearchResponse>(altazo, TAG, params, StopWatch.xorDecode(""), new IAltazoExecutor<NoteSearchResponse>() {
            @Override
            public NoteSearchResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "accountId", Long.class);
                    addParam(objects, true, "notableType", ClassNameApiMap.class);
                    addParam(objects, true, "notableId", Long.class);
                    addParam(objects, false, "keyword", String.class);
                    addParam(objects, false, "sortField", NoteApiMap.class);
                    // updatedSince is a Long. Passing the time of the last fetch returns only
                    // notes changed after it.
                    addParam(objects, false, "updatedSince", Long.class);
                    addParam(objects, false, "descending", Boolean.class);
                    addParam(objects, false, "start", Integer.class);
                    addParam(objects, false, "limit", Integer.class);
                    // returnFullResponse is an optional Boolean, and the return type is
                    // NoteSearchResponse whatever value it has.
                    addParam(objects, false, "returnFullResponse", Boolean.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/note/search", params, RequestType.REQUEST_TYPE_POST, NoteSearchResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Run one operation on all the notes of a notable object, e.g. delete them all
     * @param params [required accountId, notableType, notableId, batchOperation; optional deviceId]
     * @return AltazoResponse from /note/batch
     */
    public AltazoApiCall<AltazoResponse> batchOperation(Map<String, Object> params, Object... inputObjects) {

        // One call runs a single batchOperation on all the notes of the notable object.
        return new AltazoApiCall<AltazoResponse>(altazo, TAG, params, AltazoApiCallV2.xorDecode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, true, "accountId", Long.class);
                    addParam(objects, true, "notableType", ClassNameApiMap.class);
                    addParam(objects, true, "notableId", Long.class);
                    // batchOperation is required and typed as the NotableBatchOperation enum, so
                    // it must be one of that enum's values.
                    addParam(objects, true, "batchOperation", NotableBatchOperation.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/note/batch", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }
}
