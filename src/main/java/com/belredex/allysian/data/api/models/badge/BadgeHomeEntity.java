package com.belredex.allysian.data.api.models.badge;

import java.util.List;

/**
 * The badges shown on the home screen, by kind.
 */
public class BadgeHomeEntity {
    public List<BadgeEntity> achievement;
    public List<BadgeEntity> prize;
    public List<BadgeEntity> training;
}
