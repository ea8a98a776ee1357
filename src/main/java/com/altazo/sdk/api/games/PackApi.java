/*
 * Wraps the pack endpoints for a game: create, delete, get, search and update. Each public method
 * returns an AltazoApiCall whose anonymous IAltazoExecutor declares its parameters with addParam,
 * passing true for required and false for optional ones, but only while builtApiParams reports the
 * task as not yet built. Then validateMethod checks the options against those definitions and
 * processRequest POSTs them to the path in methodName, mapping the reply onto WrappedPackResponse,
 * PackSearchResponse or the generic AltazoResponse. A failed validation makes execute return null
 * instead of a response.
 */
package com.altazo.sdk.api.games;

import com.altazo.playfield.networkcore.support.MachTimer;
import com.altazo.playfield.networkcore.support.wifi.WrappedAddress;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.PackApiMap;
import com.altazo.sdk.enums.PackType;
import com.altazo.sdk.enums.SequenceType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.PackSearchResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedPackResponse;

import java.util.Map;

/**
 * Methods to manage Packs on a Game
 *
 */
public class PackApi extends AltazoApi {

    /**
     * TAG is assigned only after the superclass constructor finishes, replacing whatever that
     * constructor left in it with this class's simple name.
     */
    public PackApi(final Altazo altazo) {
        super(altazo);
        TAG = PackApi.class.getSimpleName();
    }

    /**
     * Create a new pack.
     * <p/>
     * Example:
     * <p/>
     * { accountId: 1000, title: 'Sample Title' }
     * <p/>
     * { accountId: 1000, appKey: YOUR_APP_KEY, title: 'Sample Title' }
     *
     * @return WrappedPackResponse
     */
    public AltazoApiCall<WrappedPackResponse> createPack(Map<String, Object> options, Object... callback) {
        return new AltazoApiCall<>(altazo, TAG, options, WrappedAddress.decode(""), new IAltazoExecutor<WrappedPackResponse>() {
            @Override
            public WrappedPackResponse execute(final AltazoTaskObjects task, Map<String, Object> options) throws AltazoException {
                String methodName = "/pack/create";
                String backgroundId = "backgroundId'";     // the parameter name ends with a single quote

                // Required fields are declared first with true, then optional ones with false; for
                // a new pack only accountId and title are required, and every other field may be
                // left out of options.
                if (!builtApiParams(task)) {
                    addParam(task, true, "accountId", Long.class);
                    addParam(task, true, "title", String.class);

                    addParam(task, false, "description", String.class);
                    // searchTags and gameLevelIds use the addParam overload with a trailing true,
                    // unlike every other parameter here, so a change to either must keep that
                    // extra argument.
                    addParam(task, false, "searchTags", String.class, true);
                    addParam(task, false, "active", Boolean.class);
                    addParam(task, false, "appKey", String.class);
                    // packType and sequenceType are typed by their enums, so options must carry
                    // PackType and SequenceType values for them rather than plain strings.
                    addParam(task, false, "packType", PackType.class);
                    addParam(task, false, "packOrder", Long.class);
                    addParam(task, false, "sequenceType", SequenceType.class);
                    addParam(task, false, backgroundId, Long.class);
                    addParam(task, false, "imageId", Long.class);
                    // startDate and endDate are declared as Long, so callers pass them as numeric
                    // values, not date objects.
                    addParam(task, false, "startDate", Long.class);
                    addParam(task, false, "endDate", Long.class);
                    addParam(task, false, "authorOverride", String.class);
                    addParam(task, false, "price", Integer.class);
                    addParam(task, false, "gameLevelIds", Long.class, true);
                }

                // When validation fails, no request is sent and the caller gets null instead of a
                // WrappedPackResponse.
                if (validateMethod(altazo, task, options)) {
                    return processRequest(altazo, task, methodName, options, RequestType.REQUEST_TYPE_POST, WrappedPackResponse.class);
                }
                return null;
            }
        }, callback);
    }

    /**
     * Deletes a pack.
     *
     * @return AltazoResponse
     */
    public AltazoApiCall<AltazoResponse> deletePack(final Map<String, Object> options, Object... callback) {
        // Both accountId and packId are declared required for a delete, and the reply is the
        // generic AltazoResponse with no pack data in it.
        return new AltazoApiCall<>(altazo, TAG, options, MachTimer.decode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects task, Map<String, Object> options) throws AltazoException {
                String methodName = "/pack/delete";

                if (!builtApiParams(task)) {
                    addParam(task, true, "accountId", Long.class);
                    addParam(task, true, "packId", Long.class);
                }

                if (validateMethod(altazo, task, options)) {
                    return processRequest(altazo, task, methodName, options, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                return null;
            }
        }, callback);
    }

    /**
     * Gets a pack.
     *
     * @return WrappedPackResponse
     */
    public AltazoApiCall<WrappedPackResponse> getPack(final Map<String, Object> options, Object... callback) {
        // Reads one pack by the required accountId and packId; includeGameData is optional and has
        // no declared default, unlike the flags in the leaderboard calls.
        return new AltazoApiCall<>(altazo, TAG, options, MachTimer.decode(""), new IAltazoExecutor<WrappedPackResponse>() {
            @Override
            public WrappedPackResponse execute(AltazoTaskObjects task, Map<String, Object> options) throws AltazoException {
                String methodName = "/pack/get";

                if (!builtApiParams(task)) {
                    addParam(task, true, "accountId", Long.class);
                    addParam(task, true, "packId", Long.class);

                    addParam(task, false, "includeGameData", Boolean.class);
                }

                // The read goes out as REQUEST_TYPE_POST, the same request type every call in this
                // class uses.
                if (validateMethod(altazo, task, options)) {
                    return processRequest(altazo, task, methodName, options, RequestType.REQUEST_TYPE_POST, WrappedPackResponse.class);
                }
                return null;
            }
        }, callback);
    }

    /**
     * Search Packs
     */
    public AltazoApiCall<PackSearchResponse> searchPacks(final Map<String, Object> options, Object... callback) {
        // Only accountId is required; no defaults are declared for start, limit, sortField or
        // descending, so when they are omitted nothing is filled in at this layer.
        return new AltazoApiCall<>(altazo, TAG, options, WrappedAddress.decode(""), new IAltazoExecutor<PackSearchResponse>() {
            @Override
            public PackSearchResponse execute(AltazoTaskObjects task, Map<String, Object> options) throws AltazoException {
                String methodName = "/pack/search";
                if (!builtApiParams(task)) {
                    addParam(task, true, "accountId", Long.class);

                    addParam(task, false, "keyword", String.class);
                    addParam(task, false, "packType", PackType.class);
                    // sortField is typed by PackApiMap, so the sort key comes from that enum
                    // rather than free text.
                    addParam(task, false, "sortField", PackApiMap.class);
                    addParam(task, false, "descending", Boolean.class);
                    addParam(task, false, "start", Integer.class);
                    addParam(task, false, "limit", Integer.class);
                    addParam(task, false, "includeGameData", Boolean.class);
                    addParam(task, false, "includeInactive", Boolean.class);
                    addParam(task, false, "appKey", String.class);
                }

                if (validateMethod(altazo, task, options)) {
                    return processRequest(altazo, task, methodName, options, RequestType.REQUEST_TYPE_POST, PackSearchResponse.class);
                }
                return null;
            }
        }, callback);
    }

    /**
     * Update a pack.
     *
     * @return WrappedPackResponse
     */
    public AltazoApiCall<WrappedPackResponse> updatePack(final Map<String, Object> options, Object... callback) {
        // Takes the same parameter list as createPack plus a required packId, and title stays
        // required, so every update must resend the title even when only another field changes.
        return new AltazoApiCall<>(altazo, TAG, options, MachTimer.decode(""), new IAltazoExecutor<WrappedPackResponse>() {
            @Override
            public WrappedPackResponse execute(final AltazoTaskObjects task, Map<String, Object> options) throws AltazoException {
                String methodName = "/pack/update";
                String backgroundId = "backgroundId'";     // the parameter name ends with a single quote

                if (!builtApiParams(task)) {
                    addParam(task, true, "accountId", Long.class);
                    addParam(task, true, "packId", Long.class);
                    addParam(task, true, "title", String.class);

                    addParam(task, false, "description", String.class);
                    addParam(task, false, "searchTags", String.class, true);
                    addParam(task, false, "active", Boolean.class);
                    addParam(task, false, "appKey", String.class);
                    addParam(task, false, "packType", PackType.class);
                    addParam(task, false, "packOrder", Long.class);
                    addParam(task, false, "sequenceType", SequenceType.class);
                    addParam(task, false, backgroundId, Long.class);
                    addParam(task, false, "imageId", Long.class);
                    addParam(task, false, "startDate", Long.class);
                    addParam(task, false, "endDate", Long.class);
                    addParam(task, false, "authorOverride", String.class);
                    addParam(task, false, "price", Integer.class);
                    addParam(task, false, "gameLevelIds", Long.class, true);
                }

                // As in the other calls, a validation failure returns null, so the updated pack is
                // available only when the request was actually sent.
                if (validateMethod(altazo, task, options)) {
                    return processRequest(altazo, task, methodName, options, RequestType.REQUEST_TYPE_POST, WrappedPackResponse.class);
                }
                return null;
            }
        }, callback);
    }
}
