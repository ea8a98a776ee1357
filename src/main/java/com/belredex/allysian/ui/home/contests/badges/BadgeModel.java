/*
 * Wraps an SDK achievement progress response and decides whether the badge is published from its
 * tier metadata, parsed through AltazoProxy.
 */
package com.belredex.allysian.ui.home.contests.badges;

import com.belredex.allysian.altazo.AltazoProxy;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.responses.AchievementProgressResponse;

public class BadgeModel extends AchievementProgressResponse{

    public BadgeModel(AchievementProgressResponse response) {
        super(response);
    }

    public boolean isPublished() {
        MetaDataTiersModel tiersModel = AltazoProxy.toMetaDataTiersModel(this.getTierMetaData(), this.getAchievementId());
        if (tiersModel != null) {
            return tiersModel.is_published;
        }

        // When no metadata model comes back, the tier id is logged and the badge counts as
        // unpublished.
        LogCat.e(BadgeModel.class.getSimpleName(), "No metaData to parse on badge tier, tierId: " + this.getAchievementTierId());
        return false;
    }
}
