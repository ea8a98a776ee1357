package com.belredex.allysian.data.api.models;

/**
 * Result of making a photo the user's avatar: the new avatar image.
 */
public class AvatarHighlightReponse {
    public boolean success;
    public Avatar avatar;

    public static class Avatar {
        public String image_path;
        public String image_name;
    }
}
