/*
 * Builds request calls for the score endpoints: creating a score, reading one and searching
 * scores. Each executor uses the ParamBuilder pattern inside the builtApiParams guard and ends
 * with addAllBuiltParams. It declares accountId and appKey as required and optional Long ids for
 * mission, game, pack, game level and game object. validateMethod then decides whether
 * processRequest posts to /score/create, /score/get or /score/search, and a rejected call returns
 * null.
 */
package com.altazo.sdk.api.games;

import com.altazo.playfield.networkcore.PFLog;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ScoreStatus;
import com.altazo.sdk.enums.TicketObjectType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.WrappedScoreListResponse;
import com.altazo.sdk.responses.WrappedScoreResponse;
import com.altazo.utils.ThreadPooler;

import java.util.Map;

/**
 * Api interface for score related apis
 */
public class ScoreApi extends AltazoApi {
    /**
     * Creates an instance of the API
     *
     * @param altazo - initialized instance of altazo
     */
    public ScoreApi(Altazo altazo) {
        super(altazo);
        // Replaces the inherited TAG with "ScoreApi" after super, so every call built below
        // carries that label.
        TAG = ScoreApi.class.getSimpleName();
    }

    /**
     * Creates a score and maps the reply to WrappedScoreResponse.
     */
    public AltazoApiCall<WrappedScoreResponse> createScore(Map<String, Object> apiParams,
                                                           Object... apiKeys) {
        return new AltazoApiCall<>(altazo, TAG, apiParams,
                PFLog.decryptString(""),
                new IAltazoExecutor<WrappedScoreResponse>() {
                    @Override
                    public WrappedScoreResponse execute(AltazoTaskObjects so, Map<String, Object> sp)
                            throws AltazoException {
                        // Parameters are declared only while builtApiParams is false for these
                        // task objects, so a repeated run skips straight to validation.
                        if (!ScoreApi.this.builtApiParams(so)) {
                            final ParamBuilder params = ScoreApi.this.builder(so);
                            params.buildParam("accountId", Long.class).isRequired();
                            params.buildParam("appKey", String.class).isRequired();
                            params.buildParam("missionId", Long.class);
                            params.buildParam("gameId", Long.class);
                            params.buildParam("packId", Long.class);
                            params.buildParam("gameLevelId", Long.class);
                            params.buildParam("gameObjectId", Long.class);
                            // points is the only required field beyond accountId and appKey and is
                            // typed Integer; timeTaken and highest are optional, and no score
                            // parameter in this class has a default value.
                            params.buildParam("points", Integer.class).isRequired();
                            params.buildParam("timeTaken", Integer.class);
                            params.buildParam("highest", Boolean.class);

                            // addAllBuiltParams comes after the last buildParam, so every
                            // declaration above it is handed over together.
                            params.addAllBuiltParams();
                        }
                        // If validateMethod rejects the task objects or the map sp, no request is
                        // sent and the executor returns null.
                        if (ScoreApi.this.validateMethod(altazo, so, sp)) {
                            return ScoreApi.this.processRequest(altazo, so,
                                    "/score/create", sp,
                                    AltazoApi.RequestType.REQUEST_TYPE_POST,
                                    WrappedScoreResponse.class);
                        }
                        return null;
                    }
                }, apiKeys);
    }

    /**
     * Reads a score with the same identifier set as createScore but without points, timeTaken or
     * highest, and maps the reply to the same WrappedScoreResponse.
     */
    public AltazoApiCall<WrappedScoreResponse> getScore(Map<String, Object> apiParams,
                                                        Object... apiKeys) {
        return new AltazoApiCall<>(altazo, TAG, apiParams,
                PFLog.decryptString(""),
                new IAltazoExecutor<WrappedScoreResponse>() {
                    @Override
                    public WrappedScoreResponse execute(AltazoTaskObjects so, Map<String, Object> sp)
                            throws AltazoException {
                        if (!ScoreApi.this.builtApiParams(so)) {
                            final ParamBuilder params = ScoreApi.this.builder(so);
                            params.buildParam("accountId", Long.class).isRequired();
                            params.buildParam("appKey", String.class).isRequired();
                            params.buildParam("missionId", Long.class);
                            params.buildParam("gameId", Long.class);
                            params.buildParam("packId", Long.class);
                            params.buildParam("gameLevelId", Long.class);
                            params.buildParam("gameObjectId", Long.class);

                            params.addAllBuiltParams();
                        }
                        if (ScoreApi.this.validateMethod(altazo, so, sp)) {
                            return ScoreApi.this.processRequest(altazo, so,
                                    "/score/get", sp,
                                    AltazoApi.RequestType.REQUEST_TYPE_POST,
                                    WrappedScoreResponse.class);
                        }
                        return null;
                    }
                }, apiKeys);
    }

    /**
     * Searches scores into WrappedScoreListResponse and is the only score call that returns a list
     * type.
     */
    public AltazoApiCall<WrappedScoreListResponse> searchScores(Map<String, Object> apiParams,
                                                                Object... apiKeys) {
        return new AltazoApiCall<>(altazo, TAG, apiParams,
                ThreadPooler.decodeString(""),
                new IAltazoExecutor<WrappedScoreListResponse>() {
                    @Override
                    public WrappedScoreListResponse execute(AltazoTaskObjects so, Map<String, Object> sp)
                            throws AltazoException {
                        if (!ScoreApi.this.builtApiParams(so)) {
                            final ParamBuilder params = ScoreApi.this.builder(so);
                            params.buildParam("accountId", Long.class).isRequired();
                            params.buildParam("appKey", String.class).isRequired();
                            params.buildParam("missionId", Long.class);
                            params.buildParam("gameId", Long.class);
                            params.buildParam("packId", Long.class);
                            params.buildParam("gameLevelId", Long.class);
                            params.buildParam("gameObjectId", Long.class);
                            // scoreObjectType is typed by TicketObjectType and scoreStatus by
                            // ScoreStatus, so both are enum-typed filters added on top of the
                            // shared identifiers.
                            params.buildParam("scoreObjectType", TicketObjectType.class);
                            params.buildParam("scoreStatus", ScoreStatus.class);

                            params.addAllBuiltParams();
                        }
                        if (ScoreApi.this.validateMethod(altazo, so, sp)) {
                            return ScoreApi.this.processRequest(altazo, so,
                                    "/score/search", sp,
                                    AltazoApi.RequestType.REQUEST_TYPE_POST,
                                    WrappedScoreListResponse.class);
                        }
                        // As in the other executors, null here means validation failed rather than
                        // an empty search result.
                        return null;
                    }
                }, apiKeys);
    }
}
