package com.belredex.allysian.data.api.models;

import java.util.List;

/**
 * Sets the title and the users of a tag.
 */
public class EditTagUserRequest extends BaseRequest {
    public String title;
    public List<String> users;
}
