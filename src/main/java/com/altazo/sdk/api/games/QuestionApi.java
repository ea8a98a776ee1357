/*
 * Builds request calls for the question endpoints under /game/question: create, delete, get,
 * search and update. Each public method wraps the caller's parameter map and keys in an
 * AltazoApiCall. When that call's executor runs, it first declares the endpoint's parameters with
 * addParam, but only while builtApiParams reports them unbuilt. It then checks the call with
 * validateMethod and, only if that passes, posts to the endpoint path through processRequest. The
 * executors differ only in declared names and types, path and response class, and a call that
 * fails validation yields null instead of a response.
 */
package com.altazo.sdk.api.games;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.data.AltazoTypeToken;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.JsonHelp;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.QuestionSearchResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedQuestionResponse;

import java.util.Map;

/**
 * API for interacting with Questions
 */
public class QuestionApi extends AltazoApi {

  /**
   * Creates an instance of the API
   *
   * @param altazo - initialized instance of altazo
   */
  public QuestionApi(Altazo altazo) {
    super(altazo);
    // TAG is inherited and is assigned after super, so every call built here carries the simple
    // class name "QuestionApi" as the second argument to its AltazoApiCall.
    TAG = QuestionApi.class.getSimpleName();
  }

  /**
   * Creates a question and maps the reply to WrappedQuestionResponse; accountId, question and
   * answers are declared with the flag true and every other field with false.
   */
  public AltazoApiCall<WrappedQuestionResponse> createQuestion(Map<String, Object> apiParams, Object... apiKeys) {
    return new AltazoApiCall<>(altazo, TAG, apiParams,
            AltazoTypeToken.decodeString(""),
            new IAltazoExecutor<WrappedQuestionResponse>() {
              @Override
              public WrappedQuestionResponse execute(AltazoTaskObjects so, Map<String, Object> sp)
                      throws AltazoException {
                // The declarations are guarded so they are added to these task objects only while
                // builtApiParams is false; running the executor again on the same objects goes
                // straight to validation.
                if (!QuestionApi.this.builtApiParams(so)) {
                  addParam(so, true, "accountId", Long.class);
                  addParam(so, true, "question", String.class);
                  addParam(so, true, "answers", String.class);
                  // tags is the only parameter given an extra trailing true argument, exactly as
                  // in updateQuestion, so the two declarations should stay in step.
                  addParam(so, false, "tags", String.class, true);
                  addParam(so, false, "videoURL", String.class);
                  addParam(so, false, "assetId", Long.class);
                  addParam(so, false, "active", Boolean.class);
                  addParam(so, false, "allocateTickets", Boolean.class);
                }
                // processRequest runs only when validateMethod accepts both the task objects and
                // the supplied map sp; every question endpoint, reads included, uses POST.
                if (validateMethod(altazo, so, sp)) {
                  return processRequest(altazo, so,
                          "/game/question/create", sp,
                          RequestType.REQUEST_TYPE_POST,
                          WrappedQuestionResponse.class);
                }
                // A null return marks a call rejected by validation, so code that runs execute
                // must handle null as well as AltazoException.
                return null;
              }
            }, apiKeys);
  }

  /**
   * Deletes a question identified by questionId and accountId, both flagged true, and parses the
   * reply only as the base AltazoResponse.
   */
  public AltazoApiCall<AltazoResponse> deleteQuestion(Map<String, Object> apiParams, Object... apiKeys) {
    return new AltazoApiCall<>(altazo, TAG, apiParams,
            AltazoTypeToken.decodeString(""),
            new IAltazoExecutor<AltazoResponse>() {
              @Override
              public AltazoResponse execute(AltazoTaskObjects so, Map<String, Object> sp)
                      throws AltazoException {
                if (!QuestionApi.this.builtApiParams(so)) {
                  addParam(so, true, "questionId", Long.class);
                  addParam(so, true, "accountId", Long.class);
                }
                if (validateMethod(altazo, so, sp)) {
                  return processRequest(altazo, so,
                          "/game/question/delete", sp,
                          RequestType.REQUEST_TYPE_POST,
                          AltazoResponse.class);
                }
                return null;
              }
            }, apiKeys);
  }

  /**
   * Fetches one question with the same two identifying parameters as deleteQuestion, but posts to
   * /game/question/get and maps the reply to WrappedQuestionResponse.
   */
  public AltazoApiCall<WrappedQuestionResponse> getQuestion(Map<String, Object> apiParams, Object... apiKeys) {
    return new AltazoApiCall<>(altazo, TAG, apiParams,
            JsonHelp.xorDecodeString(""),
            new IAltazoExecutor<WrappedQuestionResponse>() {
              @Override
              public WrappedQuestionResponse execute(AltazoTaskObjects so, Map<String, Object> sp)
                      throws AltazoException {
                if (!QuestionApi.this.builtApiParams(so)) {
                  addParam(so, true, "questionId", Long.class);
                  addParam(so, true, "accountId", Long.class);
                }
                if (validateMethod(altazo, so, sp)) {
                  return processRequest(altazo, so,
                          "/game/question/get", sp,
                          RequestType.REQUEST_TYPE_POST,
                          WrappedQuestionResponse.class);
                }
                return null;
              }
            }, apiKeys);
  }

  /**
   * Searches an account's questions into QuestionSearchResponse; only accountId is flagged true,
   * while keyword, sortField, descending, activeOnly, start and limit are declared with false, the
   * last two typed Integer rather than Long.
   */
  public AltazoApiCall<QuestionSearchResponse> getQuestions(Map<String, Object> apiParams, Object... apiKeys) {
    return new AltazoApiCall<>(altazo, TAG, apiParams,
            JsonHelp.xorDecodeString(""),
            new IAltazoExecutor<QuestionSearchResponse>() {
              @Override
              public QuestionSearchResponse execute(AltazoTaskObjects so, Map<String, Object> sp)
                      throws AltazoException {
                if (!QuestionApi.this.builtApiParams(so)) {
                  addParam(so, true, "accountId", Long.class);
                  addParam(so, false, "keyword", String.class);
                  addParam(so, false, "sortField", String.class);
                  addParam(so, false, "descending", Boolean.class);
                  addParam(so, false, "activeOnly", Boolean.class);
                  addParam(so, false, "start", Integer.class);
                  addParam(so, false, "limit", Integer.class);
                }
                if (validateMethod(altazo, so, sp)) {
                  return processRequest(altazo, so,
                          "/game/question/search", sp,
                          RequestType.REQUEST_TYPE_POST,
                          QuestionSearchResponse.class);
                }
                return null;
              }
            }, apiKeys);
  }

  /**
   * Declares the same fields as createQuestion plus questionId, but only questionId and accountId
   * carry the flag true, so question and answers drop to false for an update.
   */
  public AltazoApiCall<WrappedQuestionResponse> updateQuestion(Map<String, Object> apiParams, Object... apiKeys) {
    return new AltazoApiCall<>(altazo, TAG, apiParams,
            AltazoTypeToken.decodeString(""),
            new IAltazoExecutor<WrappedQuestionResponse>() {
              @Override
              public WrappedQuestionResponse execute(AltazoTaskObjects so, Map<String, Object> sp)
                      throws AltazoException {
                if (!QuestionApi.this.builtApiParams(so)) {
                  addParam(so, true, "questionId", Long.class);
                  addParam(so, true, "accountId", Long.class);
                  addParam(so, false, "question", String.class);
                  addParam(so, false, "answers", String.class);
                  addParam(so, false, "tags", String.class, true);
                  addParam(so, false, "videoURL", String.class);
                  addParam(so, false, "assetId", Long.class);
                  addParam(so, false, "active", Boolean.class);
                  addParam(so, false, "allocateTickets", Boolean.class);
                }
                if (validateMethod(altazo, so, sp)) {
                  return processRequest(altazo, so,
                          "/game/question/update", sp,
                          RequestType.REQUEST_TYPE_POST,
                          WrappedQuestionResponse.class);
                }
                return null;
              }
            }, apiKeys);
  }

}
