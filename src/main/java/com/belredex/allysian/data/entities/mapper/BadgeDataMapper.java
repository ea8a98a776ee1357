/*
 * Maps the badge home and dashboard entities into domain models, replacing each null entity or
 * null list with an empty list so the models never hold a null list. Java picks the transform
 * overload by argument type, and the dashboard one sends each of its three sections through the
 * private category transform.
 */
package com.belredex.allysian.data.entities.mapper;

import com.belredex.allysian.data.api.models.badge.BadgeDashboardEntity;
import com.belredex.allysian.data.api.models.badge.BadgeEntity;
import com.belredex.allysian.data.api.models.badge.BadgeHomeEntity;
import com.belredex.allysian.domain.model.BadgeCategory;
import com.belredex.allysian.domain.model.BadgeDashboard;
import com.belredex.allysian.domain.model.BadgeHome;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the badge data of the server into the domain's badge models. Missing lists become empty
 * ones.
 */
public class BadgeDataMapper {

    public BadgeDataMapper() {
    }

    public BadgeHome transform(BadgeHomeEntity entity) {
        if (entity == null) {
            return new BadgeHome(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        }
        // orEmpty returns the entity's own list when there is one, so the model shares that list
        // instead of copying it.
        return new BadgeHome(orEmpty(entity.achievement), orEmpty(entity.prize), orEmpty(entity.training));
    }

    public BadgeDashboard transform(BadgeDashboardEntity entity) {
        if (entity == null) {
            return new BadgeDashboard(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        }
        return new BadgeDashboard(transform(entity.achievement), transform(entity.prize), transform(entity.training));
    }

    /**
     * Keeps the order of the categories and drops null entries: [a, null, b] gives two categories,
     * and a null list gives an empty one.
     */
    private List<BadgeCategory> transform(List<BadgeDashboardEntity.Category> categories) {
        List<BadgeCategory> result = new ArrayList<>();
        if (categories != null) {
            for (BadgeDashboardEntity.Category category : categories) {
                if (category != null) {
                    result.add(new BadgeCategory(category.type, category.title, category.expanded, orEmpty(category.badges)));
                }
            }
        }
        return result;
    }

    /**
     * Each call makes a new empty list, so separate models never share one mutable instance.
     */
    private static List<BadgeEntity> orEmpty(List<BadgeEntity> list) {
        return list == null ? new ArrayList<>() : list;
    }
}
