package com.belredex.allysian.data.api.models;

/**
 * The next lesson the user has not opened yet, with its level and tier.
 */
public class NextOpenLessonResponse {

    public String id;
    public String title;
    public Level level;
    public Tier tier;

    public static class Level {
        public String id;
        public String title;
    }

    public static class Tier {
        public String id;
        public String title;
    }
}
