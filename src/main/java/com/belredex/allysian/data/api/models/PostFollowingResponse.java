package com.belredex.allysian.data.api.models;

import java.util.List;

/**
 * Ids of the posts the user follows.
 */
public class PostFollowingResponse {
    public List<String> posts;
}
