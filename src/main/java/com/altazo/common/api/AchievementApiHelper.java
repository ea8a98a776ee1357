/*
 * Sends achievement, achievement tier and user progress requests on the shared AltazoApiHelper
 * state. Each method returns at once while isRunning() is true. Otherwise it calls
 * processCommonParams, adds the device id, app key and its own arguments to params(), and passes
 * the matching achievementApi call, with finished, to processApiCall.
 */
package com.altazo.common.api;

import com.altazo.sdk.enums.AchievementApiMap;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AchievementProgressListResponse;
import com.altazo.sdk.responses.WrappedAchievementResponse;
import com.altazo.sdk.responses.WrappedAchievementTierFullResponse;

/**
 * Builds achievement (badge) requests on the shared AltazoApiHelper.
 */
public class AchievementApiHelper extends BaseApiHelper {

    public AchievementApiHelper(AltazoApiHelper altazoApiHelper) {
        super(altazoApiHelper);
    }

    public void performGetAchievement(Long achievementId, IOnFinished<WrappedAchievementResponse> finished) {
        // A call made while another request is running returns here without sending anything, and
        // finished is not passed on, so the caller gets no answer for it.
        if (isRunning()) return;
        processCommonParams();

        add("deviceId", altazo().getDeviceId());
        add("appKey", altazo().getAppKey());
        add("achievementId", achievementId);

        processApiCall(altazo().api().achievementApi().getAchievement(params()), finished);
    }

    public void performGetAchievementTier(Long achievementTierId, IOnFinished<WrappedAchievementTierFullResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        add("deviceId", altazo().getDeviceId());
        add("appKey", altazo().getAppKey());
        // Same steps as performGetAchievement, keyed by the tier id instead.
        add("achievementTierId", achievementTierId);

        processApiCall(altazo().api().achievementApi().getAchievementTier(params()), finished);
    }

    /**
     * Gets the helper account's progress on the achievements of achievementType (e.g. "badge").
     * includeUndiscovered also returns achievements the account has not started.
     */
    public void performGetUserAchievements(String keyword, AchievementApiMap sortField, Boolean descending, String achievementType,
                                           Boolean includeUndiscovered, IOnFinished<AchievementProgressListResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        add("deviceId", altazo().getDeviceId());
        add("appKey", altazo().getAppKey());
        add("keyword", keyword);
        add("sortField", sortField);
        add("descending", descending);
        add("achievementType", achievementType);
        add("includeUndiscovered", includeUndiscovered);

        processApiCall(altazo().api().achievementApi().getUserAchievements(params()), finished);
    }
}
