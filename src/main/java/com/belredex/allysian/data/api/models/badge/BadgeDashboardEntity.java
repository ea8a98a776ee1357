package com.belredex.allysian.data.api.models.badge;

import java.util.List;

/**
 * All badges of the user grouped in categories, by kind.
 */
public class BadgeDashboardEntity {

    public List<Category> achievement;
    public List<Category> prize;
    public List<Category> training;

    public static class Category {
        public String type;
        public String title;
        public boolean expanded;
        public List<BadgeEntity> badges;
    }
}
