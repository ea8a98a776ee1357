package com.belredex.allysian.data.api.models;

/**
 * The user's streak of active days.
 */
public class StreakProfileResponse {

    public UserStreakInfo user_streak;

    public class UserStreakInfo {
        public long currentStreak;
        public long bestStreak;
    }
}
