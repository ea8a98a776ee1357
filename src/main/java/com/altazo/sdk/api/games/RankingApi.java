/*
 * Builds request calls for the ranking endpoints: searching rankings, updating a ranking and
 * reading a user's personal ranks. Each executor declares its parameters through a ParamBuilder
 * chain, starting with buildParam and adding modifiers such as isRequired, orRequired,
 * alternativeKey, isList and defaultValue. It finishes with addAllBuiltParams, all inside the
 * builtApiParams guard. Only after that does validateMethod decide whether processRequest posts to
 * the endpoint; otherwise the executor returns null.
 */
package com.altazo.sdk.api.games;

import com.altazo.playfield.networkcore.PFMessageInputStream;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.RankApiMap;
import com.altazo.sdk.enums.RankMode;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.RankFullResponse;
import com.altazo.sdk.responses.RankPersonalFullResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.Map;

/**
 * API for interacting with Rank
 */
public class RankingApi extends AltazoApi {
    /**
     * Creates an instance of the API
     *
     * @param altazo - initialized instance of altazo
     */
    public RankingApi(Altazo altazo) {
        super(altazo);
        // Replaces the inherited TAG with "RankingApi" after super, so every call created here
        // carries that label.
        TAG = RankingApi.class.getSimpleName();
    }

    @Deprecated
    public AltazoApiCall<RankFullResponse> getRankings(Map<String, Object> apiParams, Object... apiKeys) {
        // Returns exactly what searchRankings builds for the same map and keys, so both names post
        // to /ranking/search.
        return searchRankings(apiParams, apiKeys);
    }

    /**
     * Searches rankings through /ranking/search and maps the reply to RankFullResponse.
     */
    public AltazoApiCall<RankFullResponse> searchRankings(Map<String, Object> apiParams, Object... apiKeys) {
        return new AltazoApiCall<>(altazo, TAG, apiParams,
                StringHelper.decodeString(""),
                new IAltazoExecutor<RankFullResponse>() {
                    @Override
                    public RankFullResponse execute(AltazoTaskObjects so, Map<String, Object> sp)
                            throws AltazoException {
                        // This guard is unqualified, unlike the other executors, but it calls the
                        // same enclosing-instance check before anything is declared.
                        if (!builtApiParams(so)) {
                            final ParamBuilder params = builder(so);
                            // deviceId and accountId are both marked isRequired, and each names
                            // the other in orRequired; the two declarations mirror each other and
                            // must be changed together, as in getUserRank.
                            params.buildParam("deviceId", String.class)
                                    .isRequired()
                                    .orRequired("accountId");
                            params.buildParam("accountId", Long.class)
                                    .isRequired()
                                    .orRequired("deviceId");
                            // appKey is required here and also accepts gameType as an alternative
                            // key.
                            params.buildParam("appKey", String.class)
                                    .isRequired()
                                    .alternativeKey("gameType");
                            params.buildParam("keyword", String.class)
                                    .alternativeKey("");
                            // rankType and withinAccountIds are the only list-valued parameters
                            // here, with withinAccountIds holding Long elements.
                            params.buildParam("rankType", String.class).isList();
                            params.buildParam("leaderboardMode", RankMode.class);
                            params.buildParam("withinAccountIds", Long.class).isList();
                            // Defaults differ from getUserRank: returnUserRank is TRUE for a
                            // search but FALSE there, and leaderboardMode has no default here
                            // while getUserRank uses RankMode.GLOBAL.
                            params.buildParam("returnUserRank", Boolean.class)
                                    .defaultValue(Boolean.TRUE);
                            // sortField is typed by the RankApiMap enum rather than a string, with
                            // TOTAL as its default; descending defaults to TRUE, start to 0 and
                            // limit to 100.
                            params.buildParam("sortField", RankApiMap.class).defaultValue(RankApiMap.TOTAL);
                            params.buildParam("descending", Boolean.class).defaultValue(Boolean.TRUE);
                            params.buildParam("start", Integer.class).alternativeKey("").defaultValue(0);
                            params.buildParam("limit", Integer.class).alternativeKey("").defaultValue(100);

                            // addAllBuiltParams follows every buildParam chain inside the guard,
                            // so the full declared set is handed over in one step for these task
                            // objects.
                            params.addAllBuiltParams();
                        }

                        if (validateMethod(altazo, so, sp)) {
                            return processRequest(altazo, so, "/ranking/search", sp,
                                    AltazoApi.RequestType.REQUEST_TYPE_POST, RankFullResponse.class);
                        }
                        return null;
                    }
                }, apiKeys);
    }

    /**
     * Posts to /ranking/update and returns only the base AltazoResponse; accountId, appKey and
     * rankType are each required with no orRequired alternative, unlike the search.
     */
    public AltazoApiCall<AltazoResponse> updateRankings(Map<String, Object> apiParams, Object... apiKeys) {
        return new AltazoApiCall<>(altazo, TAG, apiParams,
                PFMessageInputStream.decryptString(""),
                new IAltazoExecutor<AltazoResponse>() {
                    @Override
                    public AltazoResponse execute(AltazoTaskObjects so, Map<String, Object> sp) throws AltazoException {
                        if (!RankingApi.this.builtApiParams(so)) {
                            final ParamBuilder params = RankingApi.this.builder(so);
                            params.buildParam("accountId", Long.class).isRequired();

                            params.buildParam("appKey", String.class).isRequired();
                            params.buildParam("rankType", String.class).isRequired();
                            // increment defaults to 1L, so a call that supplies only the three
                            // required fields still carries an increment of 1.
                            params.buildParam("increment", Long.class).defaultValue(1L);

                            // timeIncrement, tag, startDate and endDate have no default, while
                            // updateGlobal and createLeaderboard below both default to FALSE.
                            params.buildParam("timeIncrement", Long.class);
                            params.buildParam("tag", String.class);
                            params.buildParam("startDate", Long.class);
                            params.buildParam("endDate", Long.class);
                            params.buildParam("updateGlobal", Boolean.class).defaultValue(Boolean.FALSE);
                            params.buildParam("createLeaderboard", Boolean.class).defaultValue(Boolean.FALSE);

                            params.addAllBuiltParams();
                        }
                        if (RankingApi.this.validateMethod(altazo, so, sp)) {
                            return RankingApi.this.processRequest(altazo, so,
                                    "/ranking/update",
                                    sp, AltazoApi.RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                        }
                        return null;
                    }
                }, apiKeys);
    }

    /**
     * Reads personal ranks from /ranking/personal/ranks into RankPersonalFullResponse, using the
     * same deviceId and accountId pairing as searchRankings, but appKey and rankType are optional
     * here.
     */
    public AltazoApiCall<RankPersonalFullResponse> getUserRank(Map<String, Object> apiParams,
                                                               Object... apiKeys) {
        return new AltazoApiCall<>(altazo, TAG, apiParams,
                PFMessageInputStream.decryptString(""),
                new IAltazoExecutor<RankPersonalFullResponse>() {
                    @Override
                    public RankPersonalFullResponse execute(AltazoTaskObjects so, Map<String, Object> sp)
                            throws AltazoException {
                        if (!RankingApi.this.builtApiParams(so)) {
                            final ParamBuilder params = RankingApi.this.builder(so);
                            params.buildParam("deviceId", String.class)
                                    .isRequired()
                                    .orRequired("accountId");
                            params.buildParam("accountId", Long.class)
                                    .isRequired()
                                    .orRequired("deviceId");
                            params.buildParam("appKey", String.class);
                            params.buildParam("rankType", String.class);
                            params.buildParam("returnUserRank", Boolean.class).defaultValue(Boolean.FALSE);
                            // leaderboardMode defaults to RankMode.GLOBAL, whereas searchRankings
                            // gives it no default.
                            params.buildParam("leaderboardMode", RankMode.class).defaultValue(RankMode.GLOBAL);
                            params.buildParam("sortField", RankApiMap.class).defaultValue(RankApiMap.TOTAL);
                            params.buildParam("keyword", String.class);
                            params.buildParam("descending", Boolean.class).defaultValue(Boolean.TRUE);
                            params.buildParam("start", Integer.class).defaultValue(0);
                            // start and limit have no alternative key here, unlike searchRankings,
                            // though they keep the same defaults of 0 and 100.
                            params.buildParam("limit", Integer.class).defaultValue(100);

                            params.addAllBuiltParams();
                        }

                        if (RankingApi.this.validateMethod(altazo, so, sp)) {
                            return RankingApi.this.processRequest(altazo, so,
                                    "/ranking/personal/ranks",
                                    sp,
                                    AltazoApi.RequestType.REQUEST_TYPE_POST, RankPersonalFullResponse.class);
                        }
                        return null;
                    }
                }, apiKeys);
    }
}
