package com.belredex.allysian.data.api.models.badge;

/**
 * A badge with its details.
 */
public class BadgeDetailResponse {
    public BadgeEntity badgeEntity;
}
