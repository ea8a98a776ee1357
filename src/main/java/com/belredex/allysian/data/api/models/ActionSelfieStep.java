package com.belredex.allysian.data.api.models;

/**
 * The photo a user took for a selfie step of a challenge.
 */
public class ActionSelfieStep {
    public String image_path;
    public String image_name;
}
