/*
 * Groups a comment and its author as nested classes; the outer class holds no fields and serves
 * only as a namespace. A comment's identity rests on its id alone.
 */
package com.belredex.allysian.data.entities;

/**
 * A comment on a lesson or channel post with its author.
 */
public class TComment {

    public static class Comment {
        public String id;
        public String user_id;
        public String text;
        public String timestamp;
        public boolean active;
        public boolean bad_flagged_by_me;
        /**
         * The author as a nested object; the user_id field above is kept separately and is never
         * checked against it.
         */
        public User user;

        public Comment() {
        }

        /**
         * Equality uses only id: two comments with id "7" but different text, author or flags are
         * equal, and two comments whose ids are both null are equal too.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Comment)) return false;
            Comment that = (Comment) o;
            return id != null ? id.equals(that.id) : that.id == null;
        }

        /**
         * Agrees with equals: equal ids give equal hashes, and every comment with a null id hashes
         * to 0.
         */
        @Override
        public int hashCode() {
            return id != null ? id.hashCode() : 0;
        }
    }

    public static class User {
        public String id;
        public String user_id;
        public String first_name;
        public String last_name;
        public String email;
        public String phone;
        public String bio;
        public String location;
        public String city;
        public String state;
        public String country;
        public String timezone;
        public String language;
        public String generation;
        public int gender;
        public boolean block_invites;
        public int ripples;
        public int shares;
        public int sign_ups;
        public String image_path;
        public String image_name;
        public String image_name_small;
        public String image_name_med;
        public String image_name_large;

        public User() {
        }
    }
}
