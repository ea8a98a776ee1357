package com.belredex.allysian.data.api.models.challenges;

import java.io.Serializable;

/**
 * Content of the popup shown for a step: title, text and image (a drawable resource, 0 for none).
 */
public class DataPupopStep implements Serializable {
    public String title;
    public String content;
    public int image;
}
