/*
 * Builds request parameters for creating a score record and for searching scores, then hands them
 * with the caller's callback to the score endpoints through processApiCall. Each method returns at
 * once while isRunning() reports true. Otherwise it calls processCommonParams() before adding its
 * own named values, so the common setup always comes first.
 */
package com.altazo.common.api;

import com.altazo.sdk.enums.ScoreStatus;
import com.altazo.sdk.enums.TicketObjectType;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.WrappedScoreListResponse;
import com.altazo.sdk.responses.WrappedScoreResponse;

public class ScoreApiHelper extends BaseApiHelper {

    public ScoreApiHelper(AltazoApiHelper altazoApiHelper) {
        super(altazoApiHelper);
    }

    /**
     * Sends the account, device and app key together with the game identifiers. Several values
     * change name on the way out: levelId is sent as gameLevelId, trophyId as gameObjectId and
     * timeElapsed as timeTaken.
     */
    public void performCreateScore(Long missionId, Long gameId, Long packId, Long levelId, Long trophyId, Integer points,Integer timeElapsed, IOnFinished<WrappedScoreResponse> onFinished) {
        if(isRunning())
            return ;


        processCommonParams();

        add("accountId", accountId());
        add("deviceId",altazo().getDeviceId());
        add("appKey", altazo().getAppKey());
        add("missionId", missionId);
        add("gameId", gameId);
        add("packId", packId);
        add("gameLevelId", levelId);
        add("gameObjectId", trophyId);
        add("points", points);
        add("timeTaken", timeElapsed);

        processApiCall(altazo().api().scoreApi().createScore(params()), onFinished);
    }

    public void performSearch(Long missionId, TicketObjectType objectType, ScoreStatus status, IOnFinished<WrappedScoreListResponse> onFinished ) {
        if(isRunning())
            return ;

        processCommonParams();

        add("appKey", altazo().getAppKey());
        add("missionId", missionId);
        add("scoreObjectType", objectType);
        add("scoreStatus", status);

        processApiCall(altazo().api().scoreApi().searchScores(params()), onFinished);
    }
}
