package com.belredex.allysian.data.api.models.challenges;

import org.parceler.Parcel;

import java.io.Serializable;

/**
 * A photo uploaded for a selfie step.
 */
@Parcel
public class DataImageSelfie implements Serializable {
    public String image_path;
    public String image_name;
}
