package com.belredex.allysian.data.api.models;

/**
 * Result of highlighting a photo on the user's profile.
 */
public class ImageHighlightReponse {
    public boolean success;
    public String image_path;
    public String image_name;
}
