/*
 * Builds six POST calls for media assets: upload, read, update, delete, a notice that media was
 * added to an album, and search. Every method follows the same path. Its executor registers the
 * expected parameters once per task-objects instance, then validateMethod checks params against
 * them. Only if that check passes does processRequest post to the method's endpoint and parse the
 * reply into the method's response class; otherwise the executor returns null. The required ids
 * differ per method: create needs accountId, get needs assetId, update and delete need both, the
 * album notice needs accountId and albumId, and search has no required field.
 */
package com.altazo.sdk.api.common;

import android.location.Location;

import ch.boye.httpclientandroidlib.entity.ContentType;
import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.AltazoApiCallV2;
import com.altazo.sdk.api.ApiManager;
import com.altazo.sdk.enums.AssetApiMap;
import com.altazo.sdk.enums.DefaultAlbumType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.AssetFullResponse;
import com.altazo.sdk.responses.AssetResponse;
import com.altazo.sdk.responses.AssetSearchResponse;

import java.util.Map;

/**
 * Asset (media) calls: upload, read, update, delete, search, and the notice that media was added to an album.
 */
public class AssetApi extends AltazoApi {

    /**
     * TAG is set after the mandatory super call. It is passed to every call object built in this
     * class.
     */
    public AssetApi(Altazo altazo) {
        super(altazo);
        TAG = AssetApi.class.getSimpleName();
    }

    /**
     * Upload a new asset. The media comes as a file (mediaFilePath) or as bytes (mediaBytes) with its content type.
     * With albumId or addToDefaultAlbum the asset is added to that album.
     * @param params [required accountId; optional deviceId, appKey, assetId, mediaFilePath, mediaBytes, mediaContentType, attachedMediaFilePath, attachedMediaContentType, albumId, addToDefaultAlbum, caption, locationDescription, location, notificationMessage]
     * @return AssetResponse from /asset/create
     */
    public AltazoApiCall<AssetResponse> createAsset(Map<String, Object> params, Object... inputObjects) {

        // Nothing is uploaded here. The executor runs when the call object invokes it, and it
        // receives a params map through execute.
        return new AltazoApiCall<AssetResponse>(altazo, TAG, params, StopWatch.xorDecode(""), new IAltazoExecutor<AssetResponse>() {
            @Override
            public AssetResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    // accountId is the only required field for an upload. assetId is optional, so
                    // a new asset can be created without an id from the caller.
                    addParam(objects, true, "accountId", Long.class);
                    addParam(objects, false, "appKey", String.class);
                    addParam(objects, false, "assetId", Long.class);
                    // The media entries use the five-argument addParam form, with false then true
                    // as the last two flags, the same form the multipart analytics batch uses.
                    // Attached media can be given only as a file path plus a content type, since
                    // no attached-bytes entry is registered.
                    addParam(objects, false, "mediaFilePath", String.class, false, true);
                    addParam(objects, false, "mediaBytes", Byte[].class, false, true);
                    addParam(objects, false, "mediaContentType", ContentType.class, false, true);
                    addParam(objects, false, "attachedMediaFilePath", String.class, false, true);
                    addParam(objects, false, "attachedMediaContentType", ContentType.class, false, true);
                    addParam(objects, false, "albumId", Long.class);
                    // Despite its name, addToDefaultAlbum is registered as a DefaultAlbumType enum
                    // value, not as a Boolean.
                    addParam(objects, false, "addToDefaultAlbum", DefaultAlbumType.class);
                    addParam(objects, false, "caption", String.class);
                    addParam(objects, false, "locationDescription", String.class);
                    addParam(objects, false, "location", Location.class);
                    addParam(objects, false, "notificationMessage", String.class);
                }

                // If validation fails, the upload is never sent and the caller receives null.
                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/asset/create", params, RequestType.REQUEST_TYPE_POST, AssetResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Get an asset with its notes
     * @param params [required assetId; optional deviceId, accountId, noteDescending]
     * @return AssetFullResponse from /asset/get
     */
    public AltazoApiCall<AssetFullResponse> getAsset(Map<String, Object> params, Object... inputObjects) {

        // This is a read, yet it goes through the same validate-then-POST path as the writes.
        return new AltazoApiCall<AssetFullResponse>(altazo, TAG, params, AltazoApiCallV2.xorDecode(""), new IAltazoExecutor<AssetFullResponse>() {
            @Override
            public AssetFullResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "accountId", Long.class);
                    // assetId is the only required field. accountId is optional here, unlike in
                    // update and delete.
                    addParam(objects, true, "assetId", Long.class);
                    // noteDescending is an optional Boolean, and this code supplies no default
                    // when it is absent.
                    addParam(objects, false, "noteDescending", Boolean.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/asset/get", params, RequestType.REQUEST_TYPE_POST, AssetFullResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Update the caption and location of an asset
     * @param params [required accountId, assetId; optional deviceId, albumId, attachedAssetId, caption, locationDescription, location]
     * @return AltazoResponse from /asset/update
     */
    public AltazoApiCall<AltazoResponse> updateMedia(Map<String, Object> params, Object... inputObjects) {

        return new AltazoApiCall<AltazoResponse>(altazo, TAG, params, ApiManager.decode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                // Parameters are registered only once per task-objects instance, as in the other
                // methods.
                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, true, "accountId", Long.class);
                    // Both accountId and assetId are required, so a call that lacks either one
                    // fails validation and returns null.
                    addParam(objects, true, "assetId", Long.class);
                    addParam(objects, false, "albumId", Long.class);
                    addParam(objects, false, "attachedAssetId", Long.class);
                    addParam(objects, false, "caption", String.class);
                    addParam(objects, false, "locationDescription", String.class);
                    // Each of the fields that follow the two ids is optional, so a call can change
                    // any subset of them.
                    addParam(objects, false, "location", Location.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/asset/update", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Delete an asset, or only remove it from the given album
     * @param params [required accountId, assetId; optional deviceId, albumId, collectionId, contestId, removeFromAssetList2, removeFromDefaultAlbums, location]
     * @return AltazoResponse from /asset/delete
     */
    public AltazoApiCall<AltazoResponse> removeMedia(Map<String, Object> params, Object... inputObjects) {

        // This posts to the delete endpoint. The album, collection and contest ids, along with
        // both removal flags, are all optional.
        return new AltazoApiCall<AltazoResponse>(altazo, TAG, params, StopWatch.xorDecode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, true, "accountId", Long.class);
                    addParam(objects, true, "assetId", Long.class);
                    addParam(objects, false, "albumId", Long.class);
                    addParam(objects, false, "collectionId", Long.class);
                    addParam(objects, false, "contestId", Long.class);
                    // removeFromAssetList2 and removeFromDefaultAlbums are optional Booleans, and
                    // this code sends them only when the caller puts them in params.
                    addParam(objects, false, "removeFromAssetList2", Boolean.class);
                    addParam(objects, false, "removeFromDefaultAlbums", Boolean.class);
                    addParam(objects, false, "location", Location.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/asset/delete", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Tell the server that the given assets were added to an album, so it notifies the album users
     * @param params [required accountId, albumId; optional deviceId, assetIds]
     * @return AltazoResponse from /asset/media/finished
     */
    public AltazoApiCall<AltazoResponse> addMediaFinished(Map<String, Object> params, Object... inputObjects) {

        // The executor follows the same flow as the other methods, and it posts to
        // /asset/media/finished.
        return new AltazoApiCall<AltazoResponse>(altazo, TAG, params, AltazoApiCallV2.xorDecode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, true, "accountId", Long.class);
                    addParam(objects, true, "albumId", Long.class);
                    // The four-argument form passes true after Long.class, the same form
                    // searchAssets uses for albumIds and assetIds. The ids are optional, so the
                    // notice can be sent with only accountId and albumId.
                    addParam(objects, false, "assetIds", Long.class, true);
                }

                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/asset/media/finished", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Search the assets of the given albums
     * @param params [optional deviceId, accountId, albumIds, assetIds, keyword, sortField, descending, activeOnly, start, limit]
     * @return AssetSearchResponse from /asset/search
     */
    public AltazoApiCall<AssetSearchResponse> searchAssets(Map<String, Object> params, Object... inputObjects) {

        // No field is required here, so an empty params map still passes the required checks and
        // reaches processRequest.
        return new AltazoApiCall<AssetSearchResponse>(altazo, TAG, params, ApiManager.decode(""), new IAltazoExecutor<AssetSearchResponse>() {
            @Override
            public AssetSearchResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "accountId", Long.class);
                    // albumIds and assetIds both use the four-argument form with a trailing true,
                    // while their registered type is Long.
                    addParam(objects, false, "albumIds", Long.class, true);
                    addParam(objects, false, "assetIds", Long.class, true);
                    addParam(objects, false, "keyword", String.class);
                    // sortField is an AssetApiMap enum value rather than a free-text column name.
                    addParam(objects, false, "sortField", AssetApiMap.class);
                    addParam(objects, false, "descending", Boolean.class);
                    addParam(objects, false, "activeOnly", Boolean.class);
                    // start and limit are optional Integers, and this code applies no default or
                    // range check to them.
                    addParam(objects, false, "start", Integer.class);
                    addParam(objects, false, "limit", Integer.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    // The reply is parsed as an AssetSearchResponse. A failed validation returns
                    // null instead of an empty search result.
                    return processRequest(altazo, objects, "/asset/search", params, RequestType.REQUEST_TYPE_POST, AssetSearchResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }
}
