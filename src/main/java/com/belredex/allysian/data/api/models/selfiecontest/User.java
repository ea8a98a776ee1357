/*
 * Carries the author of a selfie contest photo: name, bio, timezone, an image path and file names
 * for several image sizes.
 */
package com.belredex.allysian.data.api.models.selfiecontest;

import java.io.Serializable;

/**
 * The author of a selfie contest photo.
 */
public class User implements Serializable {
    public String user_id;
    public String first_name;
    public String last_name;
    public String bio;
    public String timezone;
    public String image_path;
    public String image_name;
    public String image_name_small;
    public String image_name_med;
    public String image_name_large;
}
