package com.belredex.allysian.data.api.models;

/**
 * Renames a tag; title_only 1 leaves its users untouched.
 */
public class EditTagNameRequest extends BaseRequest {
    public String user_id;
    public long tag_id;
    public String title;
    public int title_only;
}
