/*
 * Creates a leaderboard for the current app through leaderboardApi(), passing the account, the app
 * key, the ranking settings, icon and banner asset ids and text fields to processApiCall. Like the
 * other ApiGroupHelper subclasses here, it returns early when isRunning() is true and skips
 * processCommonParams().
 */
package com.altazo.common.api;

import com.altazo.sdk.enums.RankApiMap;
import com.altazo.sdk.enums.RankMode;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.LeaderboardResponse;

public class LeaderboardApiHelper extends ApiGroupHelper {

    public LeaderboardApiHelper(AltazoApiHelper apiHelper) {
        super(apiHelper);
    }

    //region Api methods

    public void performCreateLeaderboard(String rankType, RankMode rankMode, Long iconAssetId, Long bannerAssetId, Integer limitation,
                                         RankApiMap sortField, String title, String description, String metaData,
                                         IOnFinished<LeaderboardResponse> finishedListener) {
        if (isRunning()) return;

        add("accountId", accountId());
        add("appKey", altazo().getAppKey());
        add("rankType", rankType);
        // The RankMode goes under the key leaderboardMode, the same key RankingApiHelper uses for
        // it.
        add("leaderboardMode", rankMode);
        add("iconAssetId", iconAssetId);
        add("bannerAssetId", bannerAssetId);
        add("limitation", limitation);
        add("sortField", sortField);
        add("title", title);
        add("description", description);
        add("metaData", metaData);

        processApiCall(altazo().api().leaderboardApi().createLeaderboard(params()), finishedListener);
    }

    //endregion

}
