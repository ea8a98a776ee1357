package com.belredex.allysian.data.api.models.rankings;

import com.altazo.sdk.enums.RankApiMap;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;

/**
 * One ranking of the rankings screen: its period, statistic and looks, and where its link leads.
 */
public class RankingModel {
    public long id;
    public int order;
    public String description;
    /** Period code, e.g. "alltime", "last24h", "lastweek". */
    public String period;
    public String periodName;
    public String bgStartColor;
    public String bgEndColor;
    public String sponsorImageName;
    public String sponsorImagePath;
    /** Statistic (action) ranked; 0 for the overall points. */
    public int statActionId;
    public String rankType;
    public RankApiMap sortField;
    public String linkToUrl;
    public WhiteLabelSettingResponse.Linkto linkto;
}
