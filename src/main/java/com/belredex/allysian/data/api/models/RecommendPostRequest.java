package com.belredex.allysian.data.api.models;

/**
 * The user's rating of a post (0 withdraws it, 5 recommends it).
 */
public class RecommendPostRequest extends BaseRequest {

    public String post_id;
    public int rating;

    public RecommendPostRequest(String postId, int rating) {
        this.post_id = postId;
        this.rating = rating;
    }
}
