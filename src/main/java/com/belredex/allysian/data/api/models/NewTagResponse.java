/*
 * Wraps the created tag's id, title, type and user count in a nested tag object.
 */
package com.belredex.allysian.data.api.models;

/**
 * The created tag.
 */
public class NewTagResponse extends BaseResponse {

    public Tag tag;

    public static class Tag {
        public long tag_id;
        public String title;
        public String type;
        public int user_count;
    }
}
