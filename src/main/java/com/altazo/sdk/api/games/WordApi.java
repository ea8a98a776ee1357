/*
 * Wraps the word-game endpoints: each public method returns an AltazoApiCall built from the shared
 * altazo instance, this class's TAG, the caller's params and varArgs, and an anonymous executor
 * holding the endpoint logic. When that executor runs, it first registers the expected keys and
 * value types on the task object, then passes the task object and the supplied map to
 * validateMethod. Only when validation returns true does it call processRequest with a fixed
 * /game/word path, POST, and the class to parse the reply into; otherwise execute returns null.
 * All five methods follow this flow and differ only in keys, path and response type.
 */
package com.altazo.sdk.api.games;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.comparators.DistanceComparator;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WordzWordSearchResponse;
import com.altazo.sdk.responses.WrappedWordzWordResponse;

import java.util.Map;

public class WordApi extends AltazoApi {
    /**
     * Every call this class creates is handed the altazo instance received here, through the
     * inherited field the anonymous executors also read.
     */
    public WordApi(Altazo altazo) {
        super(altazo);

        // TAG is an inherited field; assigning it after super(altazo) returns replaces any value
        // the base constructor set, so calls built here carry "WordApi".
        TAG = WordApi.class.getSimpleName();
    }

    /**
     * Returns a call whose executor targets /game/word/create and parses into
     * WrappedWordzWordResponse; accountId, word and definition are flagged true, while assetId,
     * active and allocateTickets are flagged false.
     */
    public AltazoApiCall<WrappedWordzWordResponse> createWord(final Map<String, Object> params, Object... varArgs) {
        return new AltazoApiCall<WrappedWordzWordResponse>(
                altazo,
                TAG,
                params,
                AltazoException.decryptString(""),
                new IAltazoExecutor<WrappedWordzWordResponse>() {

                    @Override
                    public WrappedWordzWordResponse execute(final AltazoTaskObjects taskObj, final Map<String, Object> params) throws AltazoException {
                        // The guard limits registration to runs where builtApiParams reports false
                        // for this task object; without it, every execute would call addParam
                        // again for each key.
                        if (!builtApiParams(taskObj)) {
                            // Each addParam call passes the task object, a boolean flag, the key
                            // looked up in the params map, and the Java type its value is expected
                            // to have.
                            addParam(taskObj, true, "accountId", Long.class);
                            addParam(taskObj, true, "word", String.class);
                            addParam(taskObj, true, "definition", String.class);
                            addParam(taskObj, false, "assetId", Long.class);
                            addParam(taskObj, false, "active", Boolean.class);
                            addParam(taskObj, false, "allocateTickets", Boolean.class);
                        }

                        // Validation must come after registration so it sees the full key list;
                        // the params used here is execute's own argument, which shadows the
                        // enclosing method's params.
                        if (validateMethod(altazo, taskObj, params)) {
                            return processRequest(altazo, taskObj, "/game/word/create", params, RequestType.REQUEST_TYPE_POST, WrappedWordzWordResponse.class);
                        }

                        // Reached only when validateMethod returns false, so the call yields null
                        // instead of a parsed response and callers must check for it.
                        return null;
                    }
                },
                varArgs);
    }

    /**
     * Returns a call to /game/word/delete that needs both wordId and accountId flagged true; the
     * reply is parsed as the plain AltazoResponse rather than a word wrapper.
     */
    public AltazoApiCall<AltazoResponse> deleteWord(final Map<String, Object> params, Object... varArgs) {
        return new AltazoApiCall<AltazoResponse>(
                altazo,
                TAG,
                params,
                DistanceComparator.decryptString(""),
                new IAltazoExecutor<AltazoResponse>() {

                    @Override
                    public AltazoResponse execute(final AltazoTaskObjects taskObj, final Map<String, Object> params) throws AltazoException {
                        if (!builtApiParams(taskObj)) {
                            addParam(taskObj, true, "wordId", Long.class);
                            addParam(taskObj, true, "accountId", Long.class);
                        }

                        if (validateMethod(altazo, taskObj, params)) {
                            return processRequest(altazo, taskObj, "/game/word/delete", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                        }

                        return null;
                    }
                },
                varArgs);
    }

    /**
     * Returns a call to /game/word/get with the same two keys as deleteWord, but parsed into
     * WrappedWordzWordResponse.
     */
    public AltazoApiCall<WrappedWordzWordResponse> getWord(final Map<String, Object> params, Object... varArgs) {
        return new AltazoApiCall<WrappedWordzWordResponse>(
                altazo,
                TAG,
                params,
                AltazoException.decryptString(""),
                new IAltazoExecutor<WrappedWordzWordResponse>() {

                    @Override
                    public WrappedWordzWordResponse execute(final AltazoTaskObjects taskObj, final Map<String, Object> params) throws AltazoException {
                        if (!builtApiParams(taskObj)) {
                            addParam(taskObj, true, "wordId", Long.class);
                            addParam(taskObj, true, "accountId", Long.class);
                        }

                        if (validateMethod(altazo, taskObj, params)) {
                            // Reading a single word still goes out as POST, like every endpoint in
                            // this class.
                            return processRequest(altazo, taskObj, "/game/word/get", params, RequestType.REQUEST_TYPE_POST, WrappedWordzWordResponse.class);
                        }

                        return null;
                    }
                },
                varArgs);
    }

    /**
     * Despite the name, the executor posts to /game/word/search and parses into
     * WordzWordSearchResponse; only accountId is flagged true.
     */
    public AltazoApiCall<WordzWordSearchResponse> getWords(final Map<String, Object> params, Object... varArgs) {
        return new AltazoApiCall<WordzWordSearchResponse>(
                altazo,
                TAG,
                params,
                DistanceComparator.decryptString(""),
                new IAltazoExecutor<WordzWordSearchResponse>() {

                    @Override
                    public WordzWordSearchResponse execute(final AltazoTaskObjects taskObj, final Map<String, Object> params) throws AltazoException {
                        if (!builtApiParams(taskObj)) {
                            addParam(taskObj, true, "accountId", Long.class);
                            addParam(taskObj, false, "keyword", String.class);
                            addParam(taskObj, false, "sortField", String.class);
                            addParam(taskObj, false, "descending", Boolean.class);
                            addParam(taskObj, false, "activeOnly", Boolean.class);
                            // start and limit are typed Integer, unlike the Long ids elsewhere, so
                            // a Long value for them must match the type validateMethod compares
                            // against.
                            addParam(taskObj, false, "start", Integer.class);
                            addParam(taskObj, false, "limit", Integer.class);
                        }

                        if (validateMethod(altazo, taskObj, params)) {
                            return processRequest(altazo, taskObj, "/game/word/search", params, RequestType.REQUEST_TYPE_POST, WordzWordSearchResponse.class);
                        }

                        return null;
                    }
                },
                varArgs);
    }

    /**
     * Returns a call to /game/word/update; only wordId and accountId are flagged true, so any
     * subset of the remaining five keys may accompany them.
     */
    public AltazoApiCall<WrappedWordzWordResponse> updateWord(final Map<String, Object> params, Object... varArgs) {
        return new AltazoApiCall<WrappedWordzWordResponse>(
                altazo,
                TAG,
                params,
                AltazoException.decryptString(""),
                new IAltazoExecutor<WrappedWordzWordResponse>() {

                    @Override
                    public WrappedWordzWordResponse execute(final AltazoTaskObjects taskObj, final Map<String, Object> params) throws AltazoException {
                        if (!builtApiParams(taskObj)) {
                            addParam(taskObj, true, "wordId", Long.class);
                            addParam(taskObj, true, "accountId", Long.class);
                            addParam(taskObj, false, "word", String.class);
                            addParam(taskObj, false, "definition", String.class);
                            addParam(taskObj, false, "assetId", Long.class);
                            addParam(taskObj, false, "active", Boolean.class);
                            addParam(taskObj, false, "allocatesTickets", Boolean.class);
                        }

                        if (validateMethod(altazo, taskObj, params)) {
                            return processRequest(altazo, taskObj, "/game/word/update", params, RequestType.REQUEST_TYPE_POST, WrappedWordzWordResponse.class);
                        }

                        return null;
                    }
                },
                varArgs);
    }
}
