package com.belredex.allysian.ui.leaderboard.mapper;

import android.text.TextUtils;

import com.belredex.allysian.domain.model.Experience;
import com.belredex.allysian.ui.leaderboard.model.FilterModel;

/**
 * Builds the experience filter of the leaderboards.
 */
public class FilterMapper {

    private FilterMapper() {
    }

    /**
     * The filter of the experience, not selected; it is named by experienceName, or by the
     * experience's title when no name is given.
     */
    public static FilterModel mapFrom(Experience experience, String experienceName) {
        FilterModel filter = new FilterModel();
        filter.global = false;
        filter.selected = false;
        filter.tagId = experience.getTagId();
        filter.name = !TextUtils.isEmpty(experienceName) ? experienceName : experience.getTitle();
        return filter;
    }
}
