/*
 * Wraps five theme-descriptor server endpoints (add-or-update, get, regenerate, remove and search)
 * as deferred call objects. Each public method only builds an AltazoApiCall and returns it;
 * nothing is sent at that point. The call holds the shared altazo instance, the class TAG, the
 * caller's parameter map, an executor and any extended arguments. When the executor runs, it
 * registers the accepted parameter specs unless builtApiParams returns true, then asks
 * validateMethod to check the map. Only if that check passes does it hand the map to
 * processRequest as a POST to a fixed path and parse the reply into the stated response type.
 */
package com.altazo.sdk.api.games;

import android.location.Location;

import ch.boye.httpclientandroidlib.entity.ContentType;

import com.altazo.playfield.networkcore.portabledata.PortableDataWriter;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.AltazoApiCallV2;
import com.altazo.sdk.data.AppVersion;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.ThemeDescriptorApiMap;
import com.altazo.sdk.enums.Visibility;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.PurchaseItemListResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.ThemeDescriptorResponse;

import java.util.Map;

/**
 * Declares no fields of its own; each method reads the altazo and TAG fields it inherits from
 * AltazoApi and uses the inherited helpers builtApiParams, addParam, validateMethod and
 * processRequest.
 */
public class ThemeDescriptorApi extends AltazoApi {

    /**
     * The altazo handed to the base class here is the same field every call object and executor
     * below reads.
     */
    public ThemeDescriptorApi(Altazo altazo) {
        super(altazo);
        // TAG is set after the super call, so every call object built by this instance carries the
        // simple class name ThemeDescriptorApi.
        TAG = ThemeDescriptorApi.class.getSimpleName();
    }

    /**
     * Builds, but does not run, a call that posts a theme descriptor's full settings to
     * /consumer/theme. Every spec here gets false as the second addParam argument, whereas get and
     * remove give themeDescriptorId true.
     */
    public AltazoApiCall<ThemeDescriptorResponse> addOrUpdateThemeDescriptor(Map<String, Object> params, Object... extendedParams) {
        AltazoApiCall<ThemeDescriptorResponse> apiCall = new AltazoApiCall<>(altazo, TAG, params, AltazoApiCallV2.xorDecode(""),
                new IAltazoExecutor<ThemeDescriptorResponse>() {
                    @Override
                    public ThemeDescriptorResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {

                        // Specs are registered only when builtApiParams returns false; when it
                        // returns true this block is skipped, and validation uses whatever specs
                        // the task objects already hold.
                        if (!builtApiParams(altazoTaskObjects)) {
                            addParam(altazoTaskObjects, false, "accountId", Long.class);
                            addParam(altazoTaskObjects, false, "deviceId", String.class);
                            addParam(altazoTaskObjects, false, "appKey", String.class);
                            addParam(altazoTaskObjects, false, "themeDescriptorId", Long.class);
                            addParam(altazoTaskObjects, false, "title", String.class);
                            addParam(altazoTaskObjects, false, "description", String.class);
                            addParam(altazoTaskObjects, false, "publicRead", Boolean.class);
                            addParam(altazoTaskObjects, false, "publicWrite", Boolean.class);
                            addParam(altazoTaskObjects, false, "publicDelete", Boolean.class);
                            addParam(altazoTaskObjects, false, "publicAdd", Boolean.class);
                            addParam(altazoTaskObjects, false, "visibility", Visibility.class);
                            // The two connection-id entries take a trailing true argument, the
                            // same extra flag that filters gets in searchThemeDescriptors; the
                            // scalar fields around them omit it.
                            addParam(altazoTaskObjects, false, "connectionIdsToAdd", Long.class, true);
                            addParam(altazoTaskObjects, false, "connectionGroupIdsToAdd", Long.class, true);
                            addParam(altazoTaskObjects, false, "includeFriendGroup", Boolean.class);
                            addParam(altazoTaskObjects, false, "appVersion", AppVersion.class);
                            addParam(altazoTaskObjects, false, "colorValueJson", String.class);
                            addParam(altazoTaskObjects, false, "stringReplacerJson", String.class);
                            addParam(altazoTaskObjects, false, "customJsonObjects", String.class);
                            // Each of the four media assets (icon, scene atlas, background image,
                            // background sound) can be given by four entries: a name string, a
                            // file path, raw bytes as Byte[] and a ContentType, all registered
                            // with the extra false, true arguments.
                            addParam(altazoTaskObjects, false, "iconImage", String.class, false, true);
                            addParam(altazoTaskObjects, false, "iconImageFilePath", String.class, false, true);
                            addParam(altazoTaskObjects, false, "iconImageBytes", Byte[].class, false, true);
                            addParam(altazoTaskObjects, false, "iconImageContentType", ContentType.class, false, true);
                            addParam(altazoTaskObjects, false, "sceneAtlasImage", String.class, false, true);
                            addParam(altazoTaskObjects, false, "sceneAtlasImageFilePath", String.class, false, true);
                            addParam(altazoTaskObjects, false, "sceneAtlasImageBytes", Byte[].class, false, true);
                            addParam(altazoTaskObjects, false, "sceneAtlasImageContentType", ContentType.class, false, true);
                            addParam(altazoTaskObjects, false, "bgImage", String.class, false, true);
                            addParam(altazoTaskObjects, false, "bgImageFilePath", String.class, false, true);
                            addParam(altazoTaskObjects, false, "bgImageBytes", Byte[].class, false, true);
                            addParam(altazoTaskObjects, false, "bgImageContentType", ContentType.class, false, true);
                            addParam(altazoTaskObjects, false, "bgSound", String.class, false, true);
                            addParam(altazoTaskObjects, false, "bgSoundFilePath", String.class, false, true);
                            addParam(altazoTaskObjects, false, "bgSoundBytes", Byte[].class, false, true);
                            addParam(altazoTaskObjects, false, "bgSoundContentType", ContentType.class, false, true);
                            addParam(altazoTaskObjects, false, "musicSelection", String.class);
                            addParam(altazoTaskObjects, false, "completeWithDefaultValues", Boolean.class);
                            addParam(altazoTaskObjects, false, "locationDescription", String.class);
                            // location is the last spec in each of the four methods that register
                            // specs, typed as an android.location.Location.
                            addParam(altazoTaskObjects, false, "location", Location.class);
                        }
                        // validateMethod sees both the specs held in altazoTaskObjects and the
                        // caller's map; only a true result leads to the network request.
                        if (validateMethod(altazo, altazoTaskObjects, params)) {
                            return processRequest(altazo, altazoTaskObjects, "/consumer/theme", params, RequestType.REQUEST_TYPE_POST, ThemeDescriptorResponse.class);
                        }
                        // A failed validation yields null rather than an exception, so whoever
                        // consumes the executor's result must handle a null response.
                        return null;
                    }
                },
                (Object[]) extendedParams);
        // Returned unexecuted; when and where execute runs is left to AltazoApiCall.
        return apiCall;
    }

    /**
     * Same flow as addOrUpdateThemeDescriptor, but with a five-entry spec list and the
     * /consumer/theme/get path, and the reply is parsed as a PurchaseItemListResponse.
     */
    public AltazoApiCall<PurchaseItemListResponse> getThemeDescriptor(Map<String, Object> params, Object... extendedParams) {
        AltazoApiCall<PurchaseItemListResponse> apiCall = new AltazoApiCall<>(altazo, TAG, params, AltazoApiCallV2.xorDecode(""),
                new IAltazoExecutor<PurchaseItemListResponse>() {
                    @Override
                    public PurchaseItemListResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {
                        if (!builtApiParams(altazoTaskObjects)) {
                            addParam(altazoTaskObjects, false, "accountId", Long.class);
                            addParam(altazoTaskObjects, false, "deviceId", String.class);
                            addParam(altazoTaskObjects, false, "appKey", String.class);
                            // themeDescriptorId is the one spec in this list registered with true
                            // as the second argument; accountId, deviceId, appKey and location use
                            // false.
                            addParam(altazoTaskObjects, true, "themeDescriptorId", Long.class);
                            addParam(altazoTaskObjects, false, "location", Location.class);
                        }
                        // Validation must pass before the POST is made; otherwise the fall-through
                        // below returns null.
                        if (validateMethod(altazo, altazoTaskObjects, params)) {
                            return processRequest(altazo, altazoTaskObjects, "/consumer/theme/get", params, RequestType.REQUEST_TYPE_POST, PurchaseItemListResponse.class);
                        }
                        return null;
                    }
                },
                (Object[]) extendedParams);
        // The caller gets the call object; a rejected parameter map only shows up later, as a null
        // result from execute.
        return apiCall;
    }

    /**
     * Posts to /consumer/theme/regenerate, and unlike the other four methods it registers no
     * parameter specs of its own.
     */
    public AltazoApiCall<AltazoResponse> regenerateThemeDescriptor(Map<String, Object> params, Object... extendedParams) {
        AltazoApiCall<AltazoResponse> apiCall = new AltazoApiCall<>(altazo, TAG, params, PortableDataWriter.xorDecode(""),
                new IAltazoExecutor<AltazoResponse>() {
                    @Override
                    public AltazoResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {
                        // The boolean from builtApiParams is ignored here and no addParam calls
                        // follow, so validateMethod checks against whatever specs the task objects
                        // already hold, if any.
                        builtApiParams(altazoTaskObjects);
                        if (validateMethod(altazo, altazoTaskObjects, params)) {
                            return processRequest(altazo, altazoTaskObjects, "/consumer/theme/regenerate", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                        }
                        return null;
                    }
                },
                (Object[]) extendedParams);
        // Returned unexecuted, like every other method in this class.
        return apiCall;
    }

    /**
     * Uses exactly the same spec list as getThemeDescriptor; it differs only in the
     * /consumer/theme/remove path and the plain AltazoResponse result.
     */
    public AltazoApiCall<AltazoResponse> removeThemeDescriptor(Map<String, Object> params, Object... extendedParams) {
        AltazoApiCall<AltazoResponse> apiCall = new AltazoApiCall<>(altazo, TAG, params, AltazoApiCallV2.xorDecode(""),
                new IAltazoExecutor<AltazoResponse>() {
                    @Override
                    public AltazoResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {
                        if (!builtApiParams(altazoTaskObjects)) {
                            addParam(altazoTaskObjects, false, "accountId", Long.class);
                            addParam(altazoTaskObjects, false, "deviceId", String.class);
                            addParam(altazoTaskObjects, false, "appKey", String.class);
                            // As in getThemeDescriptor, themeDescriptorId alone receives true as
                            // the second addParam argument.
                            addParam(altazoTaskObjects, true, "themeDescriptorId", Long.class);
                            addParam(altazoTaskObjects, false, "location", Location.class);
                        }
                        if (validateMethod(altazo, altazoTaskObjects, params)) {
                            // On a passing validation the reply is parsed only as the base
                            // AltazoResponse, since this endpoint returns no descriptor data to
                            // map.
                            return processRequest(altazo, altazoTaskObjects, "/consumer/theme/remove", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                        }
                        return null;
                    }
                },
                (Object[]) extendedParams);
        return apiCall;
    }

    /**
     * Builds a search call against /consumer/theme/search that accepts keyword, ownerId,
     * contestType, filters, sortField, descending, start, limit and dateCreated, with results
     * parsed as a PurchaseItemListResponse.
     */
    public AltazoApiCall<PurchaseItemListResponse> searchThemeDescriptors(Map<String, Object> params, Object... extendedParams) {
        AltazoApiCall<PurchaseItemListResponse> apiCall = new AltazoApiCall<>(altazo, TAG, params, PortableDataWriter.xorDecode(""),
                new IAltazoExecutor<PurchaseItemListResponse>() {
                    @Override
                    public PurchaseItemListResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {
                        if (!builtApiParams(altazoTaskObjects)) {
                            addParam(altazoTaskObjects, false, "accountId", Long.class);
                            addParam(altazoTaskObjects, false, "deviceId", String.class);
                            addParam(altazoTaskObjects, false, "appKey", String.class);
                            addParam(altazoTaskObjects, false, "contestType", String.class);
                            addParam(altazoTaskObjects, false, "ownerId", Long.class);
                            addParam(altazoTaskObjects, false, "keyword", String.class);
                            // filters takes Ownership values with the trailing true flag, and
                            // sortField takes a ThemeDescriptorApiMap value; both types come from
                            // the SDK's enums package rather than being free strings.
                            addParam(altazoTaskObjects, false, "filters", Ownership.class, true);
                            addParam(altazoTaskObjects, false, "sortField", ThemeDescriptorApiMap.class);
                            addParam(altazoTaskObjects, false, "descending", Boolean.class);
                            // start and limit are both typed Integer, while ownerId and
                            // dateCreated are Long, so the map must hold values of the matching
                            // boxed types for validateMethod to see them as intended.
                            addParam(altazoTaskObjects, false, "start", Integer.class);
                            addParam(altazoTaskObjects, false, "limit", Integer.class);
                            addParam(altazoTaskObjects, false, "dateCreated", Long.class);
                            // appVersion here passes an explicit false as a fifth argument, which
                            // the appVersion spec in addOrUpdateThemeDescriptor omits.
                            addParam(altazoTaskObjects, false, "appVersion", AppVersion.class, false);
                            addParam(altazoTaskObjects, false, "location", Location.class);
                        }
                        // Validation runs against the fourteen specs registered above before any
                        // request is made.
                        if (validateMethod(altazo, altazoTaskObjects, params)) {
                            return processRequest(altazo, altazoTaskObjects, "/consumer/theme/search", params, RequestType.REQUEST_TYPE_POST, PurchaseItemListResponse.class);
                        }
                        return null;
                    }
                },
                (Object[]) extendedParams);
        // As with the other methods, the returned call has not run yet, and a failed validation
        // surfaces only as a null result from execute.
        return apiCall;
    }

}
