/*
 * Wraps three achievement endpoints as deferred AltazoApiCall objects: one for a single
 * achievement by achievementId, one for a single tier by achievementTierId, and one for an
 * account's progress list. Each executor declares its parameters when builtApiParams(objects) is
 * false and then runs validateMethod. On success it POSTs to an /achievement path and parses the
 * reply; on failure it returns null without sending a request.
 */
package com.altazo.sdk.api.games;

import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.AltazoApiCallV2;
import com.altazo.sdk.api.ApiManager;
import com.altazo.sdk.enums.AchievementApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.AchievementProgressListResponse;
import com.altazo.sdk.responses.WrappedAchievementResponse;
import com.altazo.sdk.responses.WrappedAchievementTierFullResponse;

import java.util.Map;

/**
 * Achievement calls: achievements (badges), their tiers and the progress of the account on them.
 */
public class AchievementApi extends AltazoApi {

    /**
     * TAG is set after super(altazo) so that every call built here carries "AchievementApi" as its
     * tag.
     */
    public AchievementApi(Altazo altazo) {
        super(altazo);
        TAG = AchievementApi.class.getSimpleName();
    }

    /**
     * Get an achievement
     * @param params [required achievementId; optional deviceId, accountId, appKey]
     * @return WrappedAchievementResponse from /achievement/get
     */
    public AltazoApiCall<WrappedAchievementResponse> getAchievement(Map<String, Object> params, Object... inputObjects) {

        // Only achievementId is required. deviceId, accountId and appKey are optional, so the call
        // can be declared without naming an account.
        return new AltazoApiCall<WrappedAchievementResponse>(altazo, TAG, params, AltazoApiCallV2.xorDecode(""), new IAltazoExecutor<WrappedAchievementResponse>() {
            @Override
            public WrappedAchievementResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "accountId", Long.class);
                    addParam(objects, false, "appKey", String.class);
                    addParam(objects, true, "achievementId", Long.class);
                }

                // processRequest receives the declared objects and the caller's params map and
                // returns the reply parsed as a WrappedAchievementResponse.
                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/achievement/get", params, RequestType.REQUEST_TYPE_POST, WrappedAchievementResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Get an achievement tier
     * @param params [required achievementTierId; optional deviceId, accountId, appKey]
     * @return WrappedAchievementTierFullResponse from /achievement/tier/get
     */
    public AltazoApiCall<WrappedAchievementTierFullResponse> getAchievementTier(Map<String, Object> params, Object... inputObjects) {

        // Uses the same parameter set as getAchievement, with achievementTierId as the one
        // required value, and parses the reply into a WrappedAchievementTierFullResponse.
        return new AltazoApiCall<WrappedAchievementTierFullResponse>(altazo, TAG, params, ApiManager.decode(""), new IAltazoExecutor<WrappedAchievementTierFullResponse>() {
            @Override
            public WrappedAchievementTierFullResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "accountId", Long.class);
                    addParam(objects, false, "appKey", String.class);
                    addParam(objects, true, "achievementTierId", Long.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/achievement/tier/get", params, RequestType.REQUEST_TYPE_POST, WrappedAchievementTierFullResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Get the progress of the account on the achievements of the given type
     * @param params [required accountId; optional deviceId, appKey, keyword, sortField, descending, achievementType, includeUndiscovered]
     * @return AchievementProgressListResponse from /achievement/progress/get
     */
    public AltazoApiCall<AchievementProgressListResponse> getUserAchievements(Map<String, Object> params, Object... inputObjects) {

        // Unlike the two single-item calls, accountId is required here. The other seven declared
        // parameters, appKey among them, are optional.
        return new AltazoApiCall<AchievementProgressListResponse>(altazo, TAG, params, StopWatch.xorDecode(""), new IAltazoExecutor<AchievementProgressListResponse>() {
            @Override
            public AchievementProgressListResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, true, "accountId", Long.class);
                    addParam(objects, false, "appKey", String.class);
                    addParam(objects, false, "keyword", String.class);
                    // sortField is declared with the AchievementApiMap enum type, whereas
                    // achievementType is declared as a plain String.
                    addParam(objects, false, "sortField", AchievementApiMap.class);
                    addParam(objects, false, "descending", Boolean.class);
                    addParam(objects, false, "achievementType", String.class);
                    addParam(objects, false, "includeUndiscovered", Boolean.class);
                }

                // Validation gates the POST to /achievement/progress/get; a false result makes
                // execute return null.
                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/achievement/progress/get", params, RequestType.REQUEST_TYPE_POST, AchievementProgressListResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }
}
