/*
 * Searches rankings, reads one user's rank and sends rank increments through rankingApi(). Like
 * the other ApiGroupHelper subclasses here, each method guards with isRunning() and then adds its
 * values with no processCommonParams() call before passing params() to processApiCall. Several
 * optional values are added with a third argument of true, and the app key always comes from the
 * SDK rather than from the caller.
 */
package com.altazo.common.api;

import com.altazo.sdk.enums.RankApiMap;
import com.altazo.sdk.enums.RankMode;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.RankFullResponse;
import com.altazo.sdk.responses.RankPersonalFullResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.List;

public class RankingApiHelper extends ApiGroupHelper {

    public RankingApiHelper(AltazoApiHelper apiHelper) {
        super(apiHelper);
    }

    //region Api methods

    public void performSearchRankings(String keyword, List<String> rankTypes, RankMode rankMode, List<Long> withinAccountIds,
                                      Boolean returnUserRank, RankApiMap sortField, Boolean descending, Integer start,
                                      Integer limit, IOnFinished<RankFullResponse> finishedListener) {
        if (isRunning()) return;

        add("appKey", altazo().getAppKey());
        add("keyword", keyword);
        // A list of rank types goes under the singular rankType key, the same key
        // performGetUserRank uses for a single string.
        add("rankType", rankTypes, true);
        add("leaderboardMode", rankMode, true);
        add("withinAccountIds", withinAccountIds, true);
        add("returnUserRank", returnUserRank, true);
        add("sortField", sortField, true);
        add("descending", descending, true);
        add("start", start);
        add("limit", limit);

        processApiCall(altazo().api().rankingApi().searchRankings(params()), finishedListener);
    }

    public void performGetUserRank(String accountId, String rankType, RankMode rankMode, List<Long> withinAccountIds,
                                   Boolean returnUserRank, RankApiMap sortField, Boolean descending, Integer start,
                                   Integer limit, IOnFinished<RankPersonalFullResponse> finishedListener) {
        if (isRunning()) return;

        add("appKey", altazo().getAppKey());
        // The account id is sent under keyword, not under an account key, so the user is picked
        // out through the same keyword value that the search uses.
        add("keyword", accountId);
        add("rankType", rankType, true);
        add("leaderboardMode", rankMode, true);
        add("withinAccountIds", withinAccountIds, true);
        add("returnUserRank", returnUserRank, true);
        add("sortField", sortField, true);
        add("descending", descending, true);
        add("start", start);
        add("limit", limit);

        processApiCall(altazo().api().rankingApi().getUserRank(params()), finishedListener);
    }

    /**
     * Sends an increment for one rank type together with a tag; no account id is added here,
     * unlike the leaderboard creation.
     */
    public void performRankingUpdate(String rankType, Long increment, String tag, IOnFinished<AltazoResponse> finishedListener) {
        if (isRunning()) return;

        add("appKey", altazo().getAppKey());
        add("rankType", rankType);
        add("increment", increment);
        add("tag", tag);

        processApiCall(altazo().api().rankingApi().updateRankings(params()), finishedListener);
    }

    //endregion
}
