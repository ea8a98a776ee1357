/*
 * Wraps a user's action statistics in results. UserActionStat is parcelable through Parceler, and
 * its equality and hash depend on group alone.
 */
package com.belredex.allysian.data.api.models;

import org.parceler.Parcel;

import java.util.List;

/**
 * Action statistics of a user, one per rank type.
 */
public class ActionStatsResponse {

    public List<UserActionStat> results;

    @Parcel
    public static class UserActionStat {
        public Long categoryId;
        public String title;
        public String iconFilename;
        public String imgFilename;
        public long totalAction;
        /** Rank type the statistic counts. */
        public String group;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof UserActionStat)) return false;
            UserActionStat that = (UserActionStat) o;
            // Stats are equal when their groups match, whatever their counts or titles. Two null
            // groups are also equal, so a hash set keeps one stat per group.
            return group != null ? group.equals(that.group) : that.group == null;
        }

        @Override
        public int hashCode() {
            // A null group hashes to 0, which keeps hashCode consistent with equals.
            return group != null ? group.hashCode() : 0;
        }
    }
}
