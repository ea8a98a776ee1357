package com.altazo.common.api;

import android.location.Location;

import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.NotableBatchOperation;
import com.altazo.sdk.enums.NoteApiMap;
import com.altazo.sdk.enums.PermissionableType;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.NoteFullResponse;
import com.altazo.sdk.responses.NoteSearchResponse;

import java.util.List;

/**
 * Builds note (comment and chat message) requests on the shared AltazoApiHelper.
 */
public class NoteApiHelper extends BaseApiHelper {

    public NoteApiHelper(AltazoApiHelper altazoApiHelper) {
        super(altazoApiHelper);
    }

    /**
     * Creates a note whose permissions follow another object (e.g. a live-stream chat message scoped
     * to its chat album); otherwise it matches the overload below, with no media URL, tags or metaData.
     */
    public void performCreateNote(ClassNameApiMap notableType, Long notableId, String comment, List<Long> assetIds, String mediaFilePath,
                                  PermissionableType permissionableType, Long permissionableId, String locationDescription, Location location,
                                  IOnFinished<NoteFullResponse> finished) {
        createNote(notableType, notableId, comment, assetIds, mediaFilePath, null, null, null, permissionableType, permissionableId,
                locationDescription, location, finished);
    }

    /**
     * Creates a note on a notable object (e.g. a comment on a post album or a message in a chat
     * album). assetIds attach uploaded assets; metaData is the app's JSON for the note.
     */
    public void performCreateNote(ClassNameApiMap notableType, Long notableId, String comment, List<Long> assetIds, String mediaFilePath,
                                  String mediaURL, List<String> tags, String metaData, String locationDescription, Location location,
                                  IOnFinished<NoteFullResponse> finished) {
        createNote(notableType, notableId, comment, assetIds, mediaFilePath, mediaURL, tags, metaData, null, null,
                locationDescription, location, finished);
    }

    private void createNote(ClassNameApiMap notableType, Long notableId, String comment, List<Long> assetIds, String mediaFilePath,
                            String mediaURL, List<String> tags, String metaData, PermissionableType permissionableType,
                            Long permissionableId, String locationDescription, Location location,
                            IOnFinished<NoteFullResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        add("accountId", accountId());
        add("deviceId", altazo().getDeviceId());
        add("appKey", altazo().getAppKey());
        add("notableType", notableType);
        add("notableId", notableId);
        add("comment", comment);
        add("assetIds", assetIds);
        add("mediaFilePath", mediaFilePath);
        add("mediaURL", mediaURL);
        add("tags", tags);
        add("metaData", metaData);
        add("permissionableType", permissionableType);
        add("permissionableId", permissionableId);
        add("locationDescription", locationDescription);
        add("location", location);

        processApiCall(altazo().api().noteApi().createNote(params()), finished);
    }

    /** Updates a note of the account. Only the non-null arguments are sent. */
    public void performUpdateNote(Long noteId, String comment, List<Long> assetIds, String mediaFilePath, String mediaURL, List<String> tags,
                                  String locationDescription, Location location, IOnFinished<NoteFullResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        add("accountId", accountId());
        add("deviceId", altazo().getDeviceId());
        add("noteId", noteId);
        add("comment", comment);
        add("assetIds", assetIds);
        add("mediaFilePath", mediaFilePath);
        add("mediaURL", mediaURL);
        add("tags", tags);
        add("locationDescription", locationDescription);
        add("location", location);

        processApiCall(altazo().api().noteApi().updateNote(params()), finished);
    }

    public void performDeleteNote(Long noteId, IOnFinished<AltazoResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        add("accountId", accountId());
        add("deviceId", altazo().getDeviceId());
        add("noteId", noteId);

        processApiCall(altazo().api().noteApi().deleteNote(params()), finished);
    }

    /**
     * Searches the notes on a notable object. updatedSince, when set, returns only the notes
     * changed after that time (used to refresh a chat).
     */
    public void performSearchNotes(ClassNameApiMap notableType, Long notableId, String keyword, NoteApiMap sortField, Long updatedSince,
                                   Boolean descending, Integer start, Integer limit, Boolean returnFullResponse,
                                   IOnFinished<NoteSearchResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        add("accountId", accountId());
        add("deviceId", altazo().getDeviceId());
        add("notableType", notableType);
        add("notableId", notableId);
        add("keyword", keyword);
        add("sortField", sortField);
        add("updatedSince", updatedSince);
        add("descending", descending);
        add("start", start);
        add("limit", limit);
        add("returnFullResponse", returnFullResponse);

        processApiCall(altazo().api().noteApi().searchNotes(params()), finished);
    }

    /** Runs one operation on all the notes of a notable object, e.g. deletes them all. */
    public void performBatchOperation(Long notableId, ClassNameApiMap notableType, NotableBatchOperation batchOperation,
                                      IOnFinished<AltazoResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        add("accountId", accountId());
        add("deviceId", altazo().getDeviceId());
        add("notableId", notableId);
        add("notableType", notableType);
        add("batchOperation", batchOperation);

        processApiCall(altazo().api().noteApi().batchOperation(params()), finished);
    }
}
