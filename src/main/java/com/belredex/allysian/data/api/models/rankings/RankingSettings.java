package com.belredex.allysian.data.api.models.rankings;

import com.altazo.sdk.enums.RankApiMap;

/**
 * The ranking of the leaderboard screen, as the white-label settings configure it.
 */
public class RankingSettings {
    public String title;
    public String podiumImageName;
    public String podiumImagePath;
    public String period;
    public Integer statActionId;
    public String rankType;
    public RankApiMap sortField;
}
