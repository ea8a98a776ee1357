package com.belredex.allysian.data.api.models;

import com.belredex.allysian.data.api.models.badge.BadgeEntity;

/**
 * The badge a notification points at.
 */
public class BadgeResourceResponse {
    public BadgeEntity badge;
}
