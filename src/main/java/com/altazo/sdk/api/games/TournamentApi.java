/*
 * Builds deferred calls for the tournament endpoints: creating, updating, deleting, fetching and
 * searching tournaments, submitting scores and votes, substituting a player, and searching a
 * level's game objects and a player's rounds. Each public method wraps an anonymous
 * IAltazoExecutor in an AltazoApiCall, together with the caller's parameter map and listeners. The
 * request path runs only when that executor's execute is invoked. Execute declares the endpoint's
 * parameter schema through a ParamBuilder when builtApiParams reports false. It then checks the
 * map with validateMethod and either returns null or hands the map to processRequest as a POST,
 * which maps the reply to the method's response class.
 */
package com.altazo.sdk.api.games;

import com.altazo.playfield.networkcore.PFLog;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.AltazoApiCallV2;
import com.altazo.sdk.enums.MissionApiMap;
import com.altazo.sdk.enums.MissionInviteStatus;
import com.altazo.sdk.enums.MissionType;
import com.altazo.sdk.enums.OfferVisibility;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.SplitRewardType;
import com.altazo.sdk.enums.TimeFilter;
import com.altazo.sdk.enums.TournamentObjectApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.GameObjectSearchResponse;
import com.altazo.sdk.responses.MissionShortSearchResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.TournamentRoundSearchResponse;
import com.altazo.sdk.responses.WrappedAccountShortResponse;
import com.altazo.sdk.responses.WrappedTournamentResponse;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/**
 * Holds no fields of its own; altazo, TAG, builtApiParams, builder, validateMethod,
 * processRequest, ParamBuilder and RequestType are used unqualified here but declared outside this
 * class, and every executor below relies on them.
 */
public class TournamentApi extends AltazoApi {
    public TournamentApi(Altazo altazo) {
        super(altazo);
        // The super constructor has already run before this assignment, so TAG holds the simple
        // class name only from here on; every AltazoApiCall built by this instance receives that
        // value as its tag.
        TAG = TournamentApi.class.getSimpleName();
    }

    /**
     * <p>Create a new Tournament in the App</p>
     *
     * @param params    : the map of parameters for the API call
     * @param listeners : a vararg of listeners passed on to the AltazoApiCall being returned
     * @return a AltazoApiCall that posts to /tournament/create
     */
    public AltazoApiCall<WrappedTournamentResponse> createTournament(Map<String, Object> params, Object... listeners) {

        // The execute parameter named params shadows the outer params, so the executor validates
        // and sends whatever map it is handed at run time rather than the map captured here.
        return new AltazoApiCall<>(altazo, TAG, params, AltazoApiCallV2.decodeString(""), new IAltazoExecutor<WrappedTournamentResponse>() {
            @Override
            public WrappedTournamentResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> params) throws AltazoException {

                // The schema is declared only when builtApiParams returns false for these task
                // objects; addAllBuiltParams closes the block after every buildParam, so a new
                // parameter must be declared above that call.
                if (!builtApiParams(taskObjects)) {
                    ParamBuilder builder = builder(taskObjects);
                    // Creation requires five entries, accountId, appKey, title, costToPlay and
                    // startDate, with startDate typed as a Long; every other entry is optional or
                    // carries a default.
                    builder.buildParam("accountId", Long.class).isRequired();
                    builder.buildParam("appKey", String.class).isRequired();
                    builder.buildParam("title", String.class).isRequired();
                    builder.buildParam("subType", String.class);
                    builder.buildParam("imageAssetId", Long.class);
                    // Timing defaults are in seconds: 600 for levels and tie breakers (ten
                    // minutes), 86400 between packs (24 × 3600, one day) and 1800 as the maximum
                    // level length (thirty minutes).
                    builder.buildParam("secondsBetweenLevels", Integer.class).defaultValue(600);
                    builder.buildParam("secondsForTieBreaker", Integer.class).defaultValue(600);
                    builder.buildParam("secondsBetweenPacks", Integer.class).defaultValue(86400);
                    builder.buildParam("maximumLevelLength", Integer.class).defaultValue(1800);
                    builder.buildParam("costToPlay", Integer.class).isRequired();
                    builder.buildParam("costToPlayType", String.class);
                    // minimumToPlay defaults to 1, while startingLimit and availableLimit have no
                    // default and stay absent unless the caller supplies them.
                    builder.buildParam("minimumToPlay", Integer.class).defaultValue(1);
                    builder.buildParam("startingLimit", Integer.class);
                    builder.buildParam("availableLimit", Integer.class);
                    builder.buildParam("description", String.class);
                    builder.buildParam("metaData", String.class);
                    builder.buildParam("startDate", Long.class).isRequired();
                    // audienceIds and offerIds are declared with isList, so each takes a list of
                    // Long values rather than a single id.
                    builder.buildParam("audienceIds", Long.class).isList();
                    builder.buildParam("active", Boolean.class);
                    builder.buildParam("enableBuyBack", Boolean.class).defaultValue(Boolean.FALSE);
                    builder.buildParam("offerIds", Long.class).isList();
                    builder.buildParam("offerAssetId", Long.class);
                    builder.buildParam("fixedReward", Boolean.class).defaultValue(Boolean.FALSE);
                    // Enum-typed parameters default to constants: splitReward to
                    // SplitRewardType.ALL, missionType to MissionType.MULTISTAGE and visibility to
                    // OfferVisibility.PUBLIC.
                    builder.buildParam("splitReward", SplitRewardType.class).defaultValue(SplitRewardType.ALL);
                    builder.buildParam("allocateTickets", Boolean.class).defaultValue(Boolean.FALSE);
                    builder.buildParam("tournamentData", String.class);
                    builder.buildParam("missionType", MissionType.class).defaultValue(MissionType.MULTISTAGE);
                    builder.buildParam("visibility", OfferVisibility.class).defaultValue(OfferVisibility.PUBLIC);
                    // preliminaryGroups defaults to one group, and its advancement string takes
                    // its default from StringHelper.decodeString rather than from a plain literal.
                    builder.buildParam("preliminaryGroups", Integer.class).defaultValue(1);
                    builder.buildParam("preliminaryGroupAdvancements", String.class).defaultValue(StringHelper.decodeString(""));
                    builder.buildParam("enableMultipleEntries", Boolean.class).defaultValue(Boolean.FALSE);
                    builder.buildParam("enableMultipleVotes", Boolean.class).defaultValue(Boolean.FALSE);
                    builder.buildParam("featured", Boolean.class).defaultValue(Boolean.FALSE);
                    builder.buildParam("winnerTag", String.class);
                    builder.buildParam("", String.class);
                    builder.addAllBuiltParams();
                }

                // A false result from validateMethod makes execute return null instead of
                // throwing, so callers and listeners see null for a map that fails validation;
                // AltazoException is what processRequest may raise once the request is attempted.
                if (!validateMethod(altazo, taskObjects, params))
                    return null;
                // The same map that passed validation is posted, and the reply is mapped into a
                // WrappedTournamentResponse.
                return processRequest(altazo, taskObjects, "/tournament/create", params, RequestType.REQUEST_TYPE_POST, WrappedTournamentResponse.class);
            }
        }, listeners);
    }

    /**
     * <p>Update a tournament in the app</p>
     *
     * @param params    : the map of parameters for the API call
     * @param listeners : a vararg of listeners passed on to the AltazoApiCall being returned
     * @return a AltazoApiCall that posts to /tournament/update
     */
    public AltazoApiCall<WrappedTournamentResponse> updateTournament(Map<String, Object> params, Object... listeners) {

        return new AltazoApiCall<>(altazo, TAG, params, AltazoApiCallV2.decodeString(""), new IAltazoExecutor<WrappedTournamentResponse>() {
            @Override
            public WrappedTournamentResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> params) throws AltazoException {

                // Update requires only accountId and missionId and gives no parameter a default,
                // so a field left out of the map is not filled in by the builder; subType,
                // missionType and winnerTag from creation are not declared here.
                if (!builtApiParams(taskObjects)) {
                    ParamBuilder builder = builder(taskObjects);
                    builder.buildParam("accountId", Long.class).isRequired();
                    builder.buildParam("missionId", Long.class).isRequired();
                    builder.buildParam("title", String.class);
                    builder.buildParam("imageAssetId", Long.class);
                    builder.buildParam("secondsBetweenLevels", Integer.class);
                    builder.buildParam("secondsForTieBreaker", Integer.class);
                    builder.buildParam("secondsBetweenPacks", Integer.class);
                    builder.buildParam("maximumLevelLength", Integer.class);
                    builder.buildParam("costToPlay", Integer.class);
                    builder.buildParam("costToPlayType", String.class);
                    builder.buildParam("minimumToPlay", Integer.class);
                    builder.buildParam("startingLimit", Integer.class);
                    builder.buildParam("availableLimit", Integer.class);
                    builder.buildParam("description", String.class);
                    builder.buildParam("metaData", String.class);
                    builder.buildParam("startDate", Long.class);
                    builder.buildParam("audienceIds", Long.class).isList();
                    builder.buildParam("active", Boolean.class);
                    builder.buildParam("enableBuyBack", Boolean.class);
                    builder.buildParam("offerIds", Long.class).isList();
                    builder.buildParam("offerAssetId", Long.class);
                    builder.buildParam("fixedReward", Boolean.class);
                    builder.buildParam("splitReward", SplitRewardType.class);
                    builder.buildParam("allocateTickets", Boolean.class);
                    builder.buildParam("tournamentData", String.class);
                    builder.buildParam("visibility", OfferVisibility.class);
                    builder.buildParam("preliminaryGroups", Integer.class);
                    builder.buildParam("preliminaryGroupAdvancements", String.class);
                    builder.buildParam("enableMultipleEntries", Boolean.class);
                    builder.buildParam("enableMultipleVotes", Boolean.class);
                    builder.buildParam("featured", Boolean.class);
                    builder.addAllBuiltParams();
                }

                if (!validateMethod(altazo, taskObjects, params))
                    return null;
                // Update returns the same WrappedTournamentResponse type as creation, so code that
                // handles the created tournament can handle the updated one.
                return processRequest(altazo, taskObjects, "/tournament/update", params, RequestType.REQUEST_TYPE_POST, WrappedTournamentResponse.class);
            }
        }, listeners);
    }

    /**
     * <p>Delete a tournament in the app</p>
     *
     * @param params    : the map of parameters for the API call
     * @param listeners : a vararg of listeners passed on to the AltazoApiCall being returned
     * @return a AltazoApiCall that posts to /tournament/delete
     */
    public AltazoApiCall<AltazoResponse> deleteTournament(Map<String, Object> params, Object... listeners) {

        return new AltazoApiCall<>(altazo, TAG, params, AltazoApiCallV2.decodeString(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> params) throws AltazoException {

                // Delete declares just the two required ids and nothing optional.
                if (!builtApiParams(taskObjects)) {
                    ParamBuilder builder = builder(taskObjects);
                    builder.buildParam("accountId", Long.class).isRequired();
                    builder.buildParam("missionId", Long.class).isRequired();
                    builder.addAllBuiltParams();
                }

                if (!validateMethod(altazo, taskObjects, params))
                    return null;
                // The reply is parsed as the plain AltazoResponse rather than a wrapped
                // tournament, since no tournament body is mapped for a delete.
                return processRequest(altazo, taskObjects, "/tournament/delete", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
            }
        }, listeners);
    }

    /**
     * <p>Get a tournament in the app</p>
     *
     * @param params    : the map of parameters for the API call
     * @param listeners : a vararg of listeners passed on to the AltazoApiCall being returned
     * @return a AltazoApiCall that posts to /tournament/get
     */
    public AltazoApiCall<WrappedTournamentResponse> getTournament(Map<String, Object> params, Object... listeners) {

        return new AltazoApiCall<>(altazo, TAG, params, AltazoApiCallV2.decodeString(""), new IAltazoExecutor<WrappedTournamentResponse>() {
            @Override
            public WrappedTournamentResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(taskObjects)) {
                    ParamBuilder builder = builder(taskObjects);
                    // Only accountId is required; missionId and joinCode are both optional, so the
                    // schema alone does not force the caller to give either one to pick the
                    // tournament.
                    builder.buildParam("accountId", Long.class).isRequired();
                    builder.buildParam("missionId", Long.class);
                    builder.buildParam("joinCode", String.class);
                    // includeScores is typed as an Ownership value rather than a Boolean, and
                    // objectPreviewSize defaults to 50 when the map omits it.
                    builder.buildParam("includeScores", Ownership.class);
                    builder.buildParam("objectPreviewSize", Integer.class).defaultValue(50);
                    builder.addAllBuiltParams();
                }

                if (!validateMethod(altazo, taskObjects, params))
                    return null;
                return processRequest(altazo, taskObjects, "/tournament/get", params, RequestType.REQUEST_TYPE_POST, WrappedTournamentResponse.class);
            }
        }, listeners);
    }

    /**
     * <p>Find a set of tournaments based on search criteria</p>
     *
     * @param params    : the map of parameters for the API call
     * @param listeners : a vararg of listeners passed on to the AltazoApiCall being returned
     * @return a AltazoApiCall that posts to /tournament/search
     */
    public AltazoApiCall<MissionShortSearchResponse> searchTournaments(Map<String, Object> params, Object... listeners) {

        return new AltazoApiCall<>(altazo, TAG, params, PFLog.decodeString(""), new IAltazoExecutor<MissionShortSearchResponse>() {
            @Override
            public MissionShortSearchResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(taskObjects)) {
                    ParamBuilder builder = builder(taskObjects);
                    builder.buildParam("accountId", Long.class).isRequired();
                    builder.buildParam("appKey", String.class).isRequired();
                    builder.buildParam("keyword", String.class);
                    builder.buildParam("subType", String.class);
                    // includeInactive defaults to false, so inactive tournaments are requested
                    // only when the caller sets it.
                    builder.buildParam("includeInactive", Boolean.class).defaultValue(Boolean.FALSE);
                    // missionTypes is a list defaulting to MULTISTAGE, TOURNAMENT and POOLPLAY;
                    // Arrays.asList makes that default fixed-size, so adding to or removing from
                    // it would throw UnsupportedOperationException.
                    builder.buildParam("missionTypes", MissionType.class).isList().defaultValue(Arrays.asList(MissionType.MULTISTAGE, MissionType.TOURNAMENT, MissionType.POOLPLAY));
                    // With no overrides the search asks for UPCOMING tournaments sorted by
                    // START_DATE with PUBLIC visibility; descending has no default here.
                    builder.buildParam("filter", TimeFilter.class).defaultValue(TimeFilter.UPCOMING);
                    builder.buildParam("sortField", MissionApiMap.class).defaultValue(MissionApiMap.START_DATE);
                    builder.buildParam("descending", Boolean.class);
                    builder.buildParam("visibility", OfferVisibility.class).defaultValue(OfferVisibility.PUBLIC);
                    // Paging defaults to start 0 and limit 20.
                    builder.buildParam("start", Integer.class).defaultValue(0);
                    builder.buildParam("limit", Integer.class).defaultValue(20);
                    builder.addAllBuiltParams();
                }

                if (!validateMethod(altazo, taskObjects, params))
                    return null;
                // The reply is mapped to MissionShortSearchResponse, the same short mission type
                // the other search-style responses here do not share.
                return processRequest(altazo, taskObjects, "/tournament/search", params, RequestType.REQUEST_TYPE_POST, MissionShortSearchResponse.class);
            }
        }, listeners);
    }

    /**
     * <p>Submit a score presented by a player for the given tournament</p>
     *
     * @param params    : the map of parameters for the API call
     * @param listeners : a vararg of listeners passed on to the AltazoApiCall being returned
     * @return a AltazoApiCall that posts to /tournament/score
     */
    public AltazoApiCall<AltazoResponse> submitTournamentScore(Map<String, Object> params, Object... listeners) {

        return new AltazoApiCall<>(altazo, TAG, params, AltazoApiCallV2.decodeString(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(taskObjects)) {
                    ParamBuilder builder = builder(taskObjects);
                    // Six of the seven entries are required, leaving only gameLevelId optional,
                    // and scores travels as one String rather than as a numeric type.
                    builder.buildParam("accountId", Long.class).isRequired();
                    builder.buildParam("appKey", String.class).isRequired();
                    builder.buildParam("missionId", Long.class).isRequired();
                    builder.buildParam("gameId", Long.class).isRequired();
                    builder.buildParam("packId", Long.class).isRequired();
                    builder.buildParam("gameLevelId", Long.class);
                    builder.buildParam("scores", String.class).isRequired();
                    builder.addAllBuiltParams();
                }

                if (!validateMethod(altazo, taskObjects, params))
                    return null;
                // A score submission returns the generic AltazoResponse, with no score data mapped
                // from the reply.
                return processRequest(altazo, taskObjects, "/tournament/score", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
            }
        }, listeners);
    }

    /**
     * <p>Vote for a given item in a tournament</p>
     *
     * @param params    : the map of parameters for the API call
     * @param listeners : a vararg of listeners passed on to the AltazoApiCall being returned
     * @return a AltazoApiCall that posts to /tournament/vote
     */
    public AltazoApiCall<AltazoResponse> submitTournamentVote(Map<String, Object> params, Object... listeners) {

        return new AltazoApiCall<>(altazo, TAG, params, PFLog.decodeString(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(taskObjects)) {
                    ParamBuilder builder = builder(taskObjects);
                    // deviceId and accountId are each marked required with the other named in
                    // orRequired; the pairing is declared on both entries, so changing one side
                    // means changing the other to keep them matching.
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    builder.buildParam("appKey", String.class).isRequired();
                    // missionId and gameObjectId are both optional, so the schema does not insist
                    // on naming what is voted for.
                    builder.buildParam("missionId", Long.class);
                    builder.buildParam("gameObjectId", Long.class);
                    builder.addAllBuiltParams();
                }

                if (!validateMethod(altazo, taskObjects, params))
                    return null;
                return processRequest(altazo, taskObjects, "/tournament/vote", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
            }
        }, listeners);
    }

    /**
     * <p>Substitute for a given player in a tournament</p>
     *
     * @param params    : the map of parameters for the API call
     * @param listeners : a vararg of listeners passed on to the AltazoApiCall being returned
     * @return a AltazoApiCall that posts to /tournament/substitute
     */
    public AltazoApiCall<WrappedAccountShortResponse> substituteTournamentPlayer(Map<String, Object> params, Object... listeners) {

        return new AltazoApiCall<>(altazo, TAG, params, PFLog.decodeString(""), new IAltazoExecutor<WrappedAccountShortResponse>() {
            @Override
            public WrappedAccountShortResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(taskObjects)) {
                    ParamBuilder builder = builder(taskObjects);
                    // All four ids are required, and the reply is parsed as
                    // WrappedAccountShortResponse instead of a generic AltazoResponse.
                    builder.buildParam("accountId", Long.class).isRequired();
                    builder.buildParam("missionId", Long.class).isRequired();
                    builder.buildParam("packId", Long.class).isRequired();
                    builder.buildParam("gameLevelId", Long.class).isRequired();
                    builder.addAllBuiltParams();
                }

                if (!validateMethod(altazo, taskObjects, params))
                    return null;
                return processRequest(altazo, taskObjects, "/tournament/substitute", params, RequestType.REQUEST_TYPE_POST, WrappedAccountShortResponse.class);
            }
        }, listeners);
    }

    /**
     * <p>This is used to get a list of game objects for a particular level in a tournament</p>
     *
     * @param params    : the map of parameters for the API call
     * @param listeners : a vararg of listeners passed on to the AltazoApiCall being returned
     * @return a AltazoApiCall that posts to /tournament/object/search
     */
    public AltazoApiCall<GameObjectSearchResponse> searchObjects(Map<String, Object> params, Object... listeners) {

        return new AltazoApiCall<>(altazo, TAG, params, PFLog.decodeString(""), new IAltazoExecutor<GameObjectSearchResponse>() {
            @Override
            public GameObjectSearchResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(taskObjects)) {
                    ParamBuilder builder = builder(taskObjects);
                    builder.buildParam("accountId", Long.class).isRequired();
                    // gameLevelId is required because these objects are listed per level, not per
                    // tournament.
                    builder.buildParam("gameLevelId", Long.class).isRequired();
                    // Results default to sorting by PLAYER_SCORE_COUNT in descending order, the
                    // only search here whose descending flag has a default, with pages of 20 from
                    // start 0.
                    builder.buildParam("sortField", TournamentObjectApiMap.class).defaultValue(TournamentObjectApiMap.PLAYER_SCORE_COUNT);
                    builder.buildParam("descending", Boolean.class).defaultValue(Boolean.TRUE);
                    builder.buildParam("start", Integer.class).defaultValue(0);
                    builder.buildParam("limit", Integer.class).defaultValue(20);
                    builder.addAllBuiltParams();
                }

                if (!validateMethod(altazo, taskObjects, params))
                    return null;
                // The object search posts to a nested path under /tournament and maps the reply to
                // GameObjectSearchResponse.
                return processRequest(altazo, taskObjects, "/tournament/object/search", params, RequestType.REQUEST_TYPE_POST, GameObjectSearchResponse.class);
            }
        }, listeners);
    }

    /**
     * <p>Search tournament rounds for a given player</p>
     *
     * @param params    : the map of parameters for the API call
     * @param listeners : a vararg of listeners passed on to the AltazoApiCall being returned
     * @return a AltazoApiCall that posts to /tournament/round/search
     */
    public AltazoApiCall<TournamentRoundSearchResponse> searchRounds(Map<String, Object> params, Object... listeners) {

        return new AltazoApiCall<>(altazo, TAG, params, PFLog.decodeString(""), new IAltazoExecutor<TournamentRoundSearchResponse>() {
            @Override
            public TournamentRoundSearchResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(taskObjects)) {
                    ParamBuilder builder = builder(taskObjects);
                    builder.buildParam("accountId", Long.class).isRequired();
                    builder.buildParam("appKey", String.class).isRequired();
                    // status is a list defaulting to ACCEPTED and ACTIVE, and currentOnly defaults
                    // to true, so a map with neither key asks for those two states and current
                    // rounds only.
                    builder.buildParam("status", MissionInviteStatus.class).isList().defaultValue(Arrays.asList(MissionInviteStatus.ACCEPTED, MissionInviteStatus.ACTIVE));
                    builder.buildParam("currentOnly", Boolean.class).defaultValue(Boolean.TRUE);
                    // visibilities is a list, unlike the single visibility used by
                    // searchTournaments; its default from Collections.singletonList is an
                    // immutable one-element list holding PUBLIC.
                    builder.buildParam("visibilities", OfferVisibility.class).isList().defaultValue(Collections.singletonList(OfferVisibility.PUBLIC));
                    builder.buildParam("start", Integer.class).defaultValue(0);
                    builder.buildParam("limit", Integer.class).defaultValue(20);
                    builder.addAllBuiltParams();
                }

                if (!validateMethod(altazo, taskObjects, params))
                    return null;
                // Like every endpoint in this class, the round search is sent as a POST, and its
                // reply is mapped to TournamentRoundSearchResponse.
                return processRequest(altazo, taskObjects, "/tournament/round/search", params, RequestType.REQUEST_TYPE_POST, TournamentRoundSearchResponse.class);
            }
        }, listeners);
    }

}
