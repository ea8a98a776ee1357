package com.belredex.allysian.data.api.models.rankings;

import com.belredex.allysian.ui.rankings.mapper.RankingMapper;
import com.belredex.allysian.ui.rankings.model.RankingItemModel;

/**
 * A ranking configured in the white-label settings; only active ones are shown.
 */
public class RankingsSettings extends RankingModel {

    public boolean active;

    public RankingItemModel toRankingItemModel() {
        return RankingMapper.mapRankingModel(this);
    }
}
