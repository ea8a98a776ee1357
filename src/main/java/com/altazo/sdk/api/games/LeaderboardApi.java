/*
 * Wraps the leaderboard endpoints of the service: creating, deleting, reading, searching and
 * updating leaderboards. Each public method returns an AltazoApiCall built from the shared altazo
 * instance, TAG, the caller's options map and callback varargs, together with an anonymous
 * IAltazoExecutor whose execute does the work when the call runs. Inside execute, parameter
 * definitions are declared through a ParamBuilder only while builtApiParams reports none for the
 * task. After that, validateMethod checks the options and processRequest sends them as a POST to
 * the method's path, mapping the reply onto the typed response class. When validation fails,
 * execute returns null instead of a response.
 */
package com.altazo.sdk.api.games;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.data.AltazoEndpoints;
import com.altazo.sdk.enums.LeaderboardApiMap;
import com.altazo.sdk.enums.RankApiMap;
import com.altazo.sdk.enums.RankMode;
import com.altazo.sdk.enums.RankType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.LeaderboardFullResponse;
import com.altazo.sdk.responses.LeaderboardResponse;
import com.altazo.sdk.responses.LeaderboardSearchResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.Map;

public class LeaderboardApi extends AltazoApi {

    /**
     * Binds the API to the given client; TAG is assigned only after super returns, so code run
     * inside the superclass constructor still sees the superclass's TAG value rather than this
     * class name.
     */
    public LeaderboardApi(final Altazo altazo) {
        super(altazo);
        TAG = LeaderboardApi.class.getSimpleName();
    }

    /**
     * Builds a create call for a new leaderboard; no parameter here is marked required, so any
     * subset of the declared keys can reach validation, and defaults are declared for rankType
     * (POINTS), leaderboardMode (GLOBAL) and sortField (TOTAL).
     */
    public AltazoApiCall<LeaderboardResponse> createLeaderboard(final Map<String, Object> options, final Object... callback) {
        return new AltazoApiCall<>(altazo, TAG, options, "createLeaderboard", new IAltazoExecutor<LeaderboardResponse>() {
            @Override
            public LeaderboardResponse execute(AltazoTaskObjects task, Map<String, Object> options) throws AltazoException {
                final String methodName = "/leaderboard/create";
                // The guard keeps the definitions from being declared again for a task that
                // already has them; each chained modifier applies to the parameter declared on the
                // same line, and addAllBuiltParams closes the block once all are declared.
                if (!builtApiParams(task)) {
                    ParamBuilder p = builder(task);
                    p.buildParam("accountId", Long.class);
                    p.buildParam("appKey", String.class);
                    // rankType is typed as String, so its default is the toString text of the
                    // RankType constant rather than the enum value itself, while leaderboardMode
                    // and sortField keep their enum types and enum defaults.
                    p.buildParam("rankType", String.class).defaultValue(RankType.POINTS.toString());
                    p.buildParam("leaderboardMode", RankMode.class).defaultValue(RankMode.GLOBAL);
                    // Icon and banner can each be given as media marked for file upload or as an
                    // existing asset id; both forms are declared and neither is required.
                    p.buildParam("iconMedia", String.class).isFileUpload();
                    p.buildParam("iconAssetId", Long.class);
                    p.buildParam("bannerMedia", String.class).isFileUpload();
                    p.buildParam("bannerAssetId", Long.class);
                    p.buildParam("limitation", Integer.class);
                    p.buildParam("sortField", RankApiMap.class).defaultValue(RankApiMap.TOTAL);
                    p.buildParam("title", String.class);
                    p.buildParam("description", String.class);
                    p.buildParam("metaData", String.class);
                    p.addAllBuiltParams();
                }

                // A failed validation makes execute return null rather than throw, so a caller
                // reading the result must allow for a missing LeaderboardResponse.
                if (validateMethod(altazo, task, options)) {
                    return processRequest(altazo, task, methodName, options, RequestType.REQUEST_TYPE_POST, LeaderboardResponse.class);
                }
                return null;
            }
        }, callback);
    }

    /**
     * Builds a delete call; leaderboardId is the only parameter marked required, and the reply is
     * the generic AltazoResponse rather than a leaderboard payload.
     */
    public AltazoApiCall<AltazoResponse> deleteLeaderboard(final Map<String, Object> options, final Object... callback) {
        return new AltazoApiCall<>(altazo, TAG, options, AltazoEndpoints.decode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects task, Map<String, Object> options) throws AltazoException {
                final String methodName = "/leaderboard/delete";
                if (!builtApiParams(task)) {
                    ParamBuilder p = builder(task);
                    p.buildParam("accountId", Long.class);
                    p.buildParam("leaderboardId", Long.class).isRequired();
                    p.addAllBuiltParams();
                }

                if (validateMethod(altazo, task, options)) {
                    return processRequest(altazo, task, methodName, options, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                return null;
            }
        }, callback);
    }

    /**
     * Builds a read call for one leaderboard by its required id; includeFullRankingList defaults
     * to false, so the full ranking list is asked for only when the caller sets it to true.
     */
    public AltazoApiCall<LeaderboardFullResponse> getLeaderboard(final Map<String, Object> options, final Object... callback) {
        return new AltazoApiCall<>(altazo, TAG, options, AltazoEndpoints.decode(""), new IAltazoExecutor<LeaderboardFullResponse>() {
            @Override
            public LeaderboardFullResponse execute(AltazoTaskObjects task, Map<String, Object> options) throws AltazoException {
                final String methodName = "/leaderboard/get";
                if (!builtApiParams(task)) {
                    ParamBuilder p = builder(task);
                    p.buildParam("accountId", Long.class);
                    p.buildParam("leaderboardId", Long.class).isRequired();
                    p.buildParam("includeFullRankingList", Boolean.class).defaultValue(Boolean.FALSE);
                    p.addAllBuiltParams();
                }

                // The read is sent as REQUEST_TYPE_POST, like every other call in this class,
                // including the search.
                if (validateMethod(altazo, task, options)) {
                    return processRequest(altazo, task, methodName, options, RequestType.REQUEST_TYPE_POST, LeaderboardFullResponse.class);
                }
                return null;
            }
        }, callback);
    }

    /**
     * Builds a search call with paging and sorting defaults: start 0, limit 20, sortField TITLE
     * and descending false, so an empty options map asks for the first 20 results ordered by title
     * ascending.
     */
    public AltazoApiCall<LeaderboardSearchResponse> searchLeaderboards(final Map<String, Object> options, final Object... callback) {
        return new AltazoApiCall<>(altazo, TAG, options, AltazoApiCall.decode(""), new IAltazoExecutor<LeaderboardSearchResponse>() {
            @Override
            public LeaderboardSearchResponse execute(AltazoTaskObjects task, Map<String, Object> options) throws AltazoException {
                final String methodName = "/leaderboard/search";
                if (!builtApiParams(task)) {
                    ParamBuilder p = builder(task);
                    p.buildParam("accountId", Long.class);
                    p.buildParam("appKey", String.class);
                    // globalOnly, includeInactive and includeAppResponse all default to false, so
                    // each changes the request only when the caller sets it to true.
                    p.buildParam("globalOnly", Boolean.class).defaultValue(Boolean.FALSE);
                    p.buildParam("keyword", String.class);
                    // leaderboardIds and rankTypes are declared as lists, so each carries several
                    // values of its element type, for example several Long ids, rather than a
                    // single one.
                    p.buildParam("leaderboardIds", Long.class).isList();
                    p.buildParam("rankTypes", String.class).isList();
                    p.buildParam("sortField", LeaderboardApiMap.class).defaultValue(LeaderboardApiMap.TITLE);
                    p.buildParam("descending", Boolean.class).defaultValue(Boolean.FALSE);
                    p.buildParam("includeInactive", Boolean.class).defaultValue(Boolean.FALSE);
                    p.buildParam("includeAppResponse", Boolean.class).defaultValue(Boolean.FALSE);
                    p.buildParam("start", Integer.class).defaultValue(0);
                    p.buildParam("limit", Integer.class).defaultValue(20);
                    p.addAllBuiltParams();
                }

                if (validateMethod(altazo, task, options)) {
                    return processRequest(altazo, task, methodName, options, RequestType.REQUEST_TYPE_POST, LeaderboardSearchResponse.class);
                }
                return null;
            }
        }, callback);
    }

    /**
     * Builds an update call; only leaderboardId is required and no defaults are declared at all,
     * so fields left out of options are not filled in by the builder, unlike create, which would
     * reset rankType, leaderboardMode and sortField to their defaults.
     */
    public AltazoApiCall<LeaderboardResponse> updateLeaderboard(final Map<String, Object> options, final Object... callback) {
        return new AltazoApiCall<>(altazo, TAG, options, AltazoApiCall.decode(""), new IAltazoExecutor<LeaderboardResponse>() {
            @Override
            public LeaderboardResponse execute(AltazoTaskObjects task, Map<String, Object> options) throws AltazoException {
                final String methodName = "/leaderboard/update";
                if (!builtApiParams(task)) {
                    ParamBuilder p = builder(task);
                    p.buildParam("accountId", Long.class);
                    p.buildParam("appKey", String.class);
                    p.buildParam("leaderboardId", Long.class).isRequired();
                    p.buildParam("rankType", String.class);
                    p.buildParam("leaderboardMode", RankMode.class);
                    p.buildParam("sortField", RankApiMap.class);
                    p.buildParam("iconMedia", String.class).isFileUpload();
                    p.buildParam("iconAssetId", Long.class);
                    p.buildParam("bannerMedia", String.class).isFileUpload();
                    p.buildParam("bannerAssetId", Long.class);
                    p.buildParam("limitation", Integer.class);
                    // active can be set here but is not declared for create.
                    p.buildParam("active", Boolean.class);
                    p.buildParam("title", String.class);
                    p.buildParam("description", String.class);
                    p.buildParam("metaData", String.class);
                    p.addAllBuiltParams();
                }

                if (validateMethod(altazo, task, options)) {
                    return processRequest(altazo, task, methodName, options, RequestType.REQUEST_TYPE_POST, LeaderboardResponse.class);
                }
                return null;
            }
        }, callback);
    }
}
