package com.belredex.allysian.data.api.models;

import java.io.Serializable;

/**
 * A place the user saved as the centre of the locations search.
 */
public class LocationPlaceResponse implements Serializable {
    public String id;
    public String place_id;
    public String name;
    public String address;
    public String latitude;
    public String longitude;
}
