/*
 * Wraps the album endpoints as deferred calls. Each public method builds an AltazoApiCall whose
 * executor declares its parameters on the AltazoTaskObjects once, guarded by builtApiParams, then
 * lets validateMethod check the incoming map and, on success, posts it to one fixed path through
 * processRequest with the response class bound at that call. Every executor here returns null
 * instead of throwing when validation fails, so callers must test the result. The required flag
 * passed to addParam tracks each javadoc's required list, and multi-valued fields such as tags,
 * connections and filters carry an extra trailing true flag.
 */
package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.AltazoApiCallV2;
import com.altazo.sdk.api.ApiManager;
import com.altazo.sdk.enums.AlbumApiMap;
import com.altazo.sdk.enums.ApprovalStatus;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.SearchIndexMode;
import com.altazo.sdk.enums.Visibility;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AlbumFullSearchResponse;
import com.altazo.sdk.responses.AlbumResponse;
import com.altazo.sdk.responses.AlbumSearchResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.Map;

/**
 * Album (collection) calls: create, read, update, delete, search, approve, and the users of an album.
 * Posts, chats, groups, channels and challenges are all albums told apart by albumType.
 */
public class AlbumApi extends AltazoApi {

    /**
     * TAG is taken from the inherited field and overwritten only after super(altazo) returns, so
     * the parent constructor sees the earlier value.
     */
    public AlbumApi(Altazo altazo) {
        super(altazo);
        TAG = AlbumApi.class.getSimpleName();
    }

    /**
     * Create a new album. The cover can be uploaded as a file (mediaFilePath) or given as an assetId.
     * @param params [required accountId, title; optional deviceId, appKey, mediaFilePath, assetId, attachedMediaFilePath, attachedMediaURL, includeCoverInAssetList, startDate, endDate, tags, description, albumType, albumTypeId, subType, publicRead, publicWrite, publicDelete, publicAdd, location, locationDescription, visibility, cellPhone, fullAddress, multipart, metaData, audienceIds, includeAudiencesAsMembers]
     * @return AlbumResponse from /album/create
     */
    public AltazoApiCall<AlbumResponse> createAlbum(Map<String, Object> params, Object... inputObjects) {

        return new AltazoApiCall<AlbumResponse>(altazo, TAG, params, StopWatch.xorDecode(""), new IAltazoExecutor<AlbumResponse>() {
            @Override
            public AlbumResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                // The addParam block runs only while builtApiParams(objects) is false; a field
                // left out of this block is never declared for the call, so new keys must be added
                // here.
                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    // accountId and title are the only entries passed true, matching the javadoc's
                    // required list for creating an album.
                    addParam(objects, true, "accountId", Long.class);
                    addParam(objects, false, "appKey", String.class);
                    addParam(objects, true, "title", String.class);
                    // mediaFilePath takes the extra false, true flags, the same pair the file
                    // inputs in the biometric login use, while assetId is the plain alternative
                    // for giving a cover that already exists.
                    addParam(objects, false, "mediaFilePath", String.class, false, true);
                    addParam(objects, false, "assetId", Long.class);
                    // attachedMediaFilePath carries the same file flags as the cover path, whereas
                    // attachedMediaURL is a plain String with no extra flags.
                    addParam(objects, false, "attachedMediaFilePath", String.class, false, true);
                    addParam(objects, false, "attachedMediaURL", String.class);
                    addParam(objects, false, "includeCoverInAssetList", Boolean.class);
                    // startDate and endDate are typed Long, so any date must already be converted
                    // to a numeric value by the caller.
                    addParam(objects, false, "startDate", Long.class);
                    addParam(objects, false, "endDate", Long.class);
                    // tags and subType carry an extra true flag, as the other multi-entry
                    // parameters do, so several values can be sent under one key.
                    addParam(objects, false, "tags", String.class, true);
                    addParam(objects, false, "description", String.class);
                    // albumType is a plain String here with no extra flag, while searchAlbums
                    // registers the same key with a trailing true.
                    addParam(objects, false, "albumType", String.class);
                    addParam(objects, false, "albumTypeId", Long.class);
                    addParam(objects, false, "subType", String.class, true);
                    addParam(objects, false, "publicRead", Boolean.class);
                    addParam(objects, false, "publicWrite", Boolean.class);
                    addParam(objects, false, "publicDelete", Boolean.class);
                    addParam(objects, false, "publicAdd", Boolean.class);
                    addParam(objects, false, "location", Location.class);
                    addParam(objects, false, "locationDescription", String.class);
                    addParam(objects, false, "visibility", Visibility.class);
                    addParam(objects, false, "cellPhone", String.class);
                    addParam(objects, false, "fullAddress", String.class);
                    addParam(objects, false, "multipart", Boolean.class);
                    addParam(objects, false, "metaData", String.class);
                    // audienceIds is multi-valued, and includeAudiencesAsMembers is a separate
                    // optional Boolean controlling how those audiences are treated.
                    addParam(objects, false, "audienceIds", Long.class, true);
                    addParam(objects, false, "includeAudiencesAsMembers", Boolean.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    // A valid map is posted and parsed as AlbumResponse; the fuller
                    // AlbumFullResponse is returned by getAlbum instead.
                    return processRequest(altazo, objects, "/album/create", params, RequestType.REQUEST_TYPE_POST, AlbumResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Get an album with previews of its likes, assets, notes, connections and audiences
     * @param params [required accountId, albumId; optional deviceId, likePreviewSize, assetPreviewSize, notePreviewSize, connectionPreviewSize, audiencePreviewSize, location]
     * @return AlbumFullResponse from /album/get
     */
    public AltazoApiCall<AlbumFullResponse> getAlbum(Map<String, Object> params, Object... inputObjects) {

        return new AltazoApiCall<AlbumFullResponse>(altazo, TAG, params, AltazoApiCallV2.xorDecode(""), new IAltazoExecutor<AlbumFullResponse>() {
            @Override
            public AlbumFullResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, true, "accountId", Long.class);
                    // Both accountId and albumId are required, so a map missing either one returns
                    // null after validateMethod.
                    addParam(objects, true, "albumId", Long.class);
                    // The five preview sizes are optional Integers, one for each preview list in
                    // the reply; none has a default in this code.
                    addParam(objects, false, "likePreviewSize", Integer.class);
                    addParam(objects, false, "assetPreviewSize", Integer.class);
                    addParam(objects, false, "notePreviewSize", Integer.class);
                    addParam(objects, false, "connectionPreviewSize", Integer.class);
                    addParam(objects, false, "audiencePreviewSize", Integer.class);
                    addParam(objects, false, "location", Location.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    // The reply class is AlbumFullResponse, which carries the previews sized
                    // above.
                    return processRequest(altazo, objects, "/album/get", params, RequestType.REQUEST_TYPE_POST, AlbumFullResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Update an album. Only the fields that are passed change.
     * @param params [required accountId, albumId; optional deviceId, assetId, title, startDate, endDate, tags, description, albumType, publicRead, publicWrite, publicDelete, publicAdd, location, locationDescription, visibility, metaData, active]
     * @return AlbumResponse from /album/update
     */
    public AltazoApiCall<AlbumResponse> updateAlbum(Map<String, Object> params, Object... inputObjects) {

        return new AltazoApiCall<AlbumResponse>(altazo, TAG, params, StopWatch.xorDecode(""), new IAltazoExecutor<AlbumResponse>() {
            @Override
            public AlbumResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, true, "accountId", Long.class);
                    // accountId and albumId are required to pick the album; every other field is
                    // optional, so only the keys present in the map are sent.
                    addParam(objects, true, "albumId", Long.class);
                    addParam(objects, false, "assetId", Long.class);
                    addParam(objects, false, "title", String.class);
                    addParam(objects, false, "startDate", Long.class);
                    addParam(objects, false, "endDate", Long.class);
                    addParam(objects, false, "tags", String.class, true);
                    addParam(objects, false, "description", String.class);
                    addParam(objects, false, "albumType", String.class);
                    addParam(objects, false, "publicRead", Boolean.class);
                    addParam(objects, false, "publicWrite", Boolean.class);
                    addParam(objects, false, "publicDelete", Boolean.class);
                    addParam(objects, false, "publicAdd", Boolean.class);
                    addParam(objects, false, "location", Location.class);
                    addParam(objects, false, "locationDescription", String.class);
                    addParam(objects, false, "visibility", Visibility.class);
                    addParam(objects, false, "metaData", String.class);
                    // active is an optional Boolean that only updateAlbum declares in this file.
                    addParam(objects, false, "active", Boolean.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    // The reply is parsed as AlbumResponse, the same class createAlbum returns.
                    return processRequest(altazo, objects, "/album/update", params, RequestType.REQUEST_TYPE_POST, AlbumResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Delete an album
     * @param params [required accountId, albumId; optional deviceId]
     * @return AltazoResponse from /album/delete
     */
    public AltazoApiCall<AltazoResponse> removeAlbum(Map<String, Object> params, Object... inputObjects) {

        return new AltazoApiCall<AltazoResponse>(altazo, TAG, params, ApiManager.decode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    // accountId and albumId are the only required fields, and deviceId is
                    // optional.
                    addParam(objects, true, "accountId", Long.class);
                    addParam(objects, true, "albumId", Long.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    // A successful delete returns a bare AltazoResponse; a map rejected by
                    // validateMethod returns null.
                    return processRequest(altazo, objects, "/album/delete", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Set the approval status of an album
     * @param params [required albumId; optional deviceId, accountId, approvalStatus]
     * @return AltazoResponse from /album/approve
     */
    public AltazoApiCall<AltazoResponse> approveAlbum(Map<String, Object> params, Object... inputObjects) {

        return new AltazoApiCall<AltazoResponse>(altazo, TAG, params, AltazoApiCallV2.xorDecode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    // Here accountId is optional and albumId is the only required field, unlike
                    // the other album calls in this file, which require both.
                    addParam(objects, false, "accountId", Long.class);
                    addParam(objects, true, "albumId", Long.class);
                    // approvalStatus takes the ApprovalStatus enum and is optional, so the map can
                    // omit it entirely.
                    addParam(objects, false, "approvalStatus", ApprovalStatus.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/album/approve", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Add users (connections and/or connection groups) to an album with the given rights
     * @param params [required accountId, albumId; optional deviceId, read, write, delete, add, connections, connectionGroups, includeFriendGroup]
     * @return AltazoResponse from /album/user/add
     */
    public AltazoApiCall<AltazoResponse> addConnectionsToAlbum(Map<String, Object> params, Object... inputObjects) {

        return new AltazoApiCall<AltazoResponse>(altazo, TAG, params, StopWatch.xorDecode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    // accountId and albumId are required; the four rights flags and both target
                    // lists are optional.
                    addParam(objects, true, "accountId", Long.class);
                    addParam(objects, true, "albumId", Long.class);
                    // read, write, delete and add are separate optional Booleans, so each right is
                    // granted independently, for example read true with write false.
                    addParam(objects, false, "read", Boolean.class);
                    addParam(objects, false, "write", Boolean.class);
                    addParam(objects, false, "delete", Boolean.class);
                    addParam(objects, false, "add", Boolean.class);
                    // connections and connectionGroups each take an extra true flag, so one
                    // request can name several accounts and several groups at once.
                    addParam(objects, false, "connections", Long.class, true);
                    addParam(objects, false, "connectionGroups", Long.class, true);
                    // includeFriendGroup is the add counterpart of removeFriendGroup in
                    // removeConnectionsFromAlbum; the two keys differ and are not interchangeable.
                    addParam(objects, false, "includeFriendGroup", Boolean.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/album/user/add", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Remove users (connections and/or connection groups) from an album
     * @param params [required accountId, albumId; optional deviceId, connections, connectionGroups, removeFriendGroup]
     * @return AltazoResponse from /album/user/remove
     */
    public AltazoApiCall<AltazoResponse> removeConnectionsFromAlbum(Map<String, Object> params, Object... inputObjects) {

        return new AltazoApiCall<AltazoResponse>(altazo, TAG, params, AltazoApiCallV2.xorDecode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, true, "accountId", Long.class);
                    addParam(objects, true, "albumId", Long.class);
                    // The same multi-valued connections and connectionGroups keys as in
                    // addConnectionsToAlbum, with no rights flags.
                    addParam(objects, false, "connections", Long.class, true);
                    addParam(objects, false, "connectionGroups", Long.class, true);
                    // The flag is named removeFriendGroup here, not includeFriendGroup as in the
                    // add call.
                    addParam(objects, false, "removeFriendGroup", Boolean.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/album/user/remove", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Remove the account itself from the users of an album
     * @param params [required accountId, albumId; optional deviceId]
     * @return AltazoResponse from /album/user/leave
     */
    public AltazoApiCall<AltazoResponse> leaveAlbum(Map<String, Object> params, Object... inputObjects) {

        return new AltazoApiCall<AltazoResponse>(altazo, TAG, params, ApiManager.decode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    // accountId and albumId are required; unlike removeConnectionsFromAlbum there
                    // is no list of targets, because only the calling account leaves.
                    addParam(objects, true, "accountId", Long.class);
                    addParam(objects, true, "albumId", Long.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    // A valid map is posted to the leave endpoint and returns a plain
                    // AltazoResponse; an invalid one returns null.
                    return processRequest(altazo, objects, "/album/user/leave", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Search albums by keyword, ownership and type
     * @param params [optional deviceId, accountId, connectionAccountId, ownerId, keyword, filter, albumType, sortField, descending, start, limit, dateCreated, location, range, includeLiked]
     * @return AlbumSearchResponse from /album/search
     */
    public AltazoApiCall<AlbumSearchResponse> searchAlbums(Map<String, Object> params, Object... inputObjects) {

        return new AltazoApiCall<AlbumSearchResponse>(altazo, TAG, params, StopWatch.xorDecode(""), new IAltazoExecutor<AlbumSearchResponse>() {
            @Override
            public AlbumSearchResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    // No parameter is required for this search, so every filter below is optional
                    // and an empty map still reaches validateMethod.
                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "accountId", Long.class);
                    addParam(objects, false, "connectionAccountId", Long.class);
                    addParam(objects, false, "ownerId", Long.class);
                    addParam(objects, false, "keyword", String.class);
                    // filter takes Ownership values with an extra true flag, and albumType takes
                    // Strings with the same flag, so several owners or types can be combined in
                    // one search.
                    addParam(objects, false, "filter", Ownership.class, true);
                    addParam(objects, false, "albumType", String.class, true);
                    // sortField is typed AlbumApiMap rather than String, and descending flips the
                    // order of whatever field it names.
                    addParam(objects, false, "sortField", AlbumApiMap.class);
                    addParam(objects, false, "descending", Boolean.class);
                    addParam(objects, false, "start", Integer.class);
                    addParam(objects, false, "limit", Integer.class);
                    // dateCreated is a Long, while location and range narrow the search by
                    // distance only when the caller supplies them.
                    addParam(objects, false, "dateCreated", Long.class);
                    addParam(objects, false, "location", Location.class);
                    addParam(objects, false, "range", Double.class);
                    addParam(objects, false, "includeLiked", Boolean.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    // The reply is parsed as AlbumSearchResponse, the lighter result type;
                    // searchCollections returns previews instead.
                    return processRequest(altazo, objects, "/album/search", params, RequestType.REQUEST_TYPE_POST, AlbumSearchResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Search albums with their previews. With stackSearch the result is paged by stackPaginationIdentifier
     * instead of start and limit.
     * @param params [optional deviceId, accountId, connectionAccountId, ownerId, albumIds, keyword, filter, albumType, albumTypeId, subType, sortField, descending, start, limit, dateCreated, location, range, categoryIds, categoryFilterIds, includeLiked, includeFavorited, includeFavorite, includePermissions, includeCompletable, likePreviewSize, assetPreviewSize, notePreviewSize, connectionPreviewSize, audiencePreviewSize, limitPerAlbumType, searchMode, stackSearch, stackWindowSize, minStackPerPage, stackPaginationIdentifier, stackDetails, createdSince, createdBefore, startedSince, startedBefore, endedSince, endedBefore]
     * @return AlbumFullSearchResponse from /album/collection/search
     */
    public AltazoApiCall<AlbumFullSearchResponse> searchCollections(Map<String, Object> params, Object... inputObjects) {

        return new AltazoApiCall<AlbumFullSearchResponse>(altazo, TAG, params, AltazoApiCallV2.xorDecode(""), new IAltazoExecutor<AlbumFullSearchResponse>() {
            @Override
            public AlbumFullSearchResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "accountId", Long.class);
                    addParam(objects, false, "connectionAccountId", Long.class);
                    addParam(objects, false, "ownerId", Long.class);
                    // albumIds, categoryIds and categoryFilterIds are multi-valued Long lists, and
                    // as in searchAlbums no field in this search is required.
                    addParam(objects, false, "albumIds", Long.class, true);
                    addParam(objects, false, "keyword", String.class);
                    addParam(objects, false, "filter", Ownership.class, true);
                    addParam(objects, false, "albumType", String.class, true);
                    addParam(objects, false, "albumTypeId", Long.class);
                    addParam(objects, false, "subType", String.class, true);
                    addParam(objects, false, "sortField", AlbumApiMap.class);
                    addParam(objects, false, "descending", Boolean.class);
                    addParam(objects, false, "start", Integer.class);
                    addParam(objects, false, "limit", Integer.class);
                    addParam(objects, false, "dateCreated", Long.class);
                    addParam(objects, false, "location", Location.class);
                    addParam(objects, false, "range", Double.class);
                    addParam(objects, false, "categoryIds", Long.class, true);
                    addParam(objects, false, "categoryFilterIds", Long.class, true);
                    // includeFavorited and includeFavorite are two distinct keys, and both are
                    // declared, so each must be set under its own exact name.
                    addParam(objects, false, "includeLiked", Boolean.class);
                    addParam(objects, false, "includeFavorited", Boolean.class);
                    addParam(objects, false, "includeFavorite", Boolean.class);
                    addParam(objects, false, "includePermissions", Boolean.class);
                    addParam(objects, false, "includeCompletable", Boolean.class);
                    // These preview sizes mirror the ones in getAlbum, applied to every album in
                    // the result list.
                    addParam(objects, false, "likePreviewSize", Integer.class);
                    addParam(objects, false, "assetPreviewSize", Integer.class);
                    addParam(objects, false, "notePreviewSize", Integer.class);
                    addParam(objects, false, "connectionPreviewSize", Integer.class);
                    addParam(objects, false, "audiencePreviewSize", Integer.class);
                    addParam(objects, false, "limitPerAlbumType", Integer.class);
                    addParam(objects, false, "searchMode", SearchIndexMode.class);
                    // stackSearch switches paging to stackPaginationIdentifier, a String, in place
                    // of the Integer start and limit pair; stackWindowSize and minStackPerPage
                    // shape each page.
                    addParam(objects, false, "stackSearch", Boolean.class);
                    addParam(objects, false, "stackWindowSize", Integer.class);
                    addParam(objects, false, "minStackPerPage", Integer.class);
                    addParam(objects, false, "stackPaginationIdentifier", String.class);
                    addParam(objects, false, "stackDetails", Boolean.class);
                    // The six date bounds are Long values taken in since and before pairs, for
                    // example createdSince and createdBefore bounding creation time from both
                    // sides.
                    addParam(objects, false, "createdSince", Long.class);
                    addParam(objects, false, "createdBefore", Long.class);
                    addParam(objects, false, "startedSince", Long.class);
                    addParam(objects, false, "startedBefore", Long.class);
                    addParam(objects, false, "endedSince", Long.class);
                    addParam(objects, false, "endedBefore", Long.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    // The reply is parsed as AlbumFullSearchResponse, which carries the previews
                    // requested above; a rejected map yields null.
                    return processRequest(altazo, objects, "/album/collection/search", params, RequestType.REQUEST_TYPE_POST, AlbumFullSearchResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }
}
