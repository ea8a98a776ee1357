package com.belredex.allysian.data.api.models;

/**
 * Verifies the code (password) of a protected tag.
 */
public class VerifyTagRequest extends BaseRequest {

    public long tag_id;
    public String code;

    public VerifyTagRequest(long tagId, String code) {
        this.tag_id = tagId;
        this.code = code;
    }
}
