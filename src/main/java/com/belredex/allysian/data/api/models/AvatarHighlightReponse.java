package com.belredex.allysian.data.api.models;

/**
 * Result of making a photo the user's avatar.
 */
public class AvatarHighlightReponse {
    public boolean success;
    public String avatar;
    public String image_path;
    public String image_name;
}
