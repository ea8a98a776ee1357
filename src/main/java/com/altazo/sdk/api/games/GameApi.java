/*
 * Builds deferred calls for creating, updating, fetching, deleting and searching games on the
 * service. Each method wraps an anonymous IAltazoExecutor in an AltazoApiCall along with the
 * caller's params and options, and nothing is sent until the call runs the executor. Inside
 * execute, the accepted parameters are declared through a fluent builder ended by
 * addAllBuiltParams, but only when builtApiParams says they are not yet built. validateMethod then
 * checks the params, and processRequest posts them to a /game endpoint and maps the reply to the
 * response class given.
 */
package com.altazo.sdk.api.games;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.ApiManager;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.comparators.DistanceComparator;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.GameSearchResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedGameResponse;

import java.util.Map;

public class GameApi extends AltazoApi {

    public GameApi(Altazo altazo) {
        super(altazo);
        // TAG is inherited from AltazoApi; it is set to this class's simple name and handed to
        // every AltazoApiCall created below.
        TAG = GameApi.class.getSimpleName();
    }

    /*
     *      CREATE NEW GAME
     */
    public AltazoApiCall<WrappedGameResponse> createGame(Map<String, Object> params, Object... options) {
        // In the builder chain, each buildParam may be followed by modifiers that apply to the
        // parameter just declared. isList marks packIds as a collection of Long, and defaultValue
        // attaches FALSE as includeGameData's default.
        return new AltazoApiCall<>(altazo, TAG, params, DistanceComparator.D(""), new IAltazoExecutor<WrappedGameResponse>() {
            @Override
            public WrappedGameResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {
                if(!builtApiParams(altazoTaskObjects)) {
                    builder(altazoTaskObjects)
                            .buildParam("accountId", Long.class)                        // upperCase == "ACCOUNTID"
                            .buildParam("appKey", String.class)                         // upperCase == "APPKEY"
                            .buildParam("title", String.class)                          // upperCase == "TITLE"
                            .buildParam("description", String.class)                    // upperCase == "DESCRIPTION"
                            .buildParam("metaData", String.class)                       // upperCase == "METADATA"
                            .buildParam("packIds", Long.class).isList()                 // upperCase == "PACKIDS"
                            .buildParam("includeGameData", Boolean.class).defaultValue(Boolean.FALSE)   // upperCase == "INCLUDEGAMEDATA"
                            .addAllBuiltParams();                               // You NEED this.
                }

                // On failed validation, execute returns null and no request is made, so
                // createGame's caller can receive a null WrappedGameResponse.
                if (!validateMethod(altazo, altazoTaskObjects, params))
                    return null;
                return processRequest(altazo, altazoTaskObjects, "/game/create", params, RequestType.REQUEST_TYPE_POST, WrappedGameResponse.class);

            }
        }, options);
    }

    /*
     *      UPDATE GAME
     */
    public AltazoApiCall<WrappedGameResponse> updateGame(Map<String, Object> params, Object... options) {
        // Unlike createGame, this identifies the game by gameId instead of appKey and adds an
        // active flag. The rest of the list, including the includeGameData default, matches
        // creation.
        return new AltazoApiCall<>(altazo, TAG, params, DistanceComparator.D(""), new IAltazoExecutor<WrappedGameResponse>() {
            @Override
            public WrappedGameResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {
                if(!builtApiParams(altazoTaskObjects)) {
                    builder(altazoTaskObjects)
                            .buildParam("accountId", Long.class)
                            .buildParam("gameId", Long.class)
                            .buildParam("title", String.class)
                            .buildParam("active", Boolean.class)
                            .buildParam("description", String.class)
                            .buildParam("metaData", String.class)
                            .buildParam("packIds", Long.class).isList()
                            .buildParam("includeGameData", Boolean.class).defaultValue(Boolean.FALSE)
                            .addAllBuiltParams();
                }

                if (!validateMethod(altazo, altazoTaskObjects, params))
                    return null;
                // Posts to /game/update and reads the reply as the same WrappedGameResponse type
                // that creation returns.
                return processRequest(altazo, altazoTaskObjects, "/game/update", params, RequestType.REQUEST_TYPE_POST, WrappedGameResponse.class);

            }
        }, options);
    }

    /*
     *      GET GAME
     */
    public AltazoApiCall<WrappedGameResponse> getGame(Map<String, Object> params, Object... options) {
        // The lightest lookup: accountId and gameId select the game, and includeGameData carries
        // FALSE as its default.
        return new AltazoApiCall<>(altazo, TAG, params, ApiManager.D(""), new IAltazoExecutor<WrappedGameResponse>() {
            @Override
            public WrappedGameResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {
                if(!builtApiParams(altazoTaskObjects)) {
                    builder(altazoTaskObjects)
                            .buildParam("accountId", Long.class)
                            .buildParam("gameId", Long.class)
                            .buildParam("includeGameData", Boolean.class).defaultValue(Boolean.FALSE)
                            .addAllBuiltParams();
                }

                if (!validateMethod(altazo, altazoTaskObjects, params))
                    return null;
                // Even this read goes out as POST, like every endpoint in this class.
                return processRequest(altazo, altazoTaskObjects, "/game/get", params, RequestType.REQUEST_TYPE_POST, WrappedGameResponse.class);

            }
        }, options);
    }

    /*
     *      DELETE GAME
     */
    public AltazoApiCall<AltazoResponse> deleteGame(Map<String, Object> params, Object... options) {
        // Declares just accountId and gameId, and reads the reply as the base AltazoResponse, so
        // no game payload is returned for a delete.
        return new AltazoApiCall<>(altazo, TAG, params, DistanceComparator.D(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {
                if(!builtApiParams(altazoTaskObjects)) {
                    builder(altazoTaskObjects)
                            .buildParam("accountId", Long.class)
                            .buildParam("gameId", Long.class)
                            .addAllBuiltParams();
                }

                // A null result here means validation failed and /game/delete was never called.
                if (!validateMethod(altazo, altazoTaskObjects, params))
                    return null;
                return processRequest(altazo, altazoTaskObjects, "/game/delete", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);

            }
        }, options);
    }

    /*
     *      GAME SEARCH
     */
    public AltazoApiCall<GameSearchResponse> searchGames(Map<String, Object> params, Object... options) {
        // Paging defaults are start 0 and limit 20, so a search giving neither begins at offset 0
        // with a page size of 20. A call that sets start to 40 and leaves limit alone asks for the
        // window beginning at offset 40, 20 entries wide. includeInactive and includeGameData both
        // default to FALSE.
        return new AltazoApiCall<>(altazo, TAG, params, ApiManager.D(""), new IAltazoExecutor<GameSearchResponse>() {
            @Override
            public GameSearchResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {
                if(!builtApiParams(altazoTaskObjects)) {
                    builder(altazoTaskObjects)
                            .buildParam("accountId", Long.class)        // upperCase == "ACCOUNTID"
                            .buildParam("appKey", String.class)         // upperCase == "APPKEY"
                            .buildParam("keyword", String.class)        // upperCase == "KEYWORD"
                            .buildParam("start", Integer.class).defaultValue(0)        // upperCase == "START"
                            .buildParam("limit", Integer.class).defaultValue(20)       // upperCase == "LIMIT"
                            .buildParam("includeGameData", Boolean.class).defaultValue(Boolean.FALSE)    // upperCase == "INCLUDEGAMEDATA"
                            .buildParam("includeInactive", Boolean.class).defaultValue(Boolean.FALSE)    // upperCase == "INCLUDEINACTIVE"
                            .addAllBuiltParams();
                }

                if (!validateMethod(altazo, altazoTaskObjects, params))
                    return null;
                // The reply is mapped to GameSearchResponse rather than the wrapped single-game
                // type used by getGame.
                return processRequest(altazo, altazoTaskObjects, "/game/search", params, RequestType.REQUEST_TYPE_POST, GameSearchResponse.class);

            }
        }, options);
    }

}
