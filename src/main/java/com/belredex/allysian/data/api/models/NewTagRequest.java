package com.belredex.allysian.data.api.models;

import java.util.List;

/**
 * Creates a tag of the given type with these users.
 */
public class NewTagRequest extends BaseRequest {
    public String title;
    public String type;
    public List<String> users;
}
