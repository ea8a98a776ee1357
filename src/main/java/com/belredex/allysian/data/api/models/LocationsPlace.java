package com.belredex.allysian.data.api.models;

import java.io.Serializable;

/**
 * An address found by a place search.
 */
public class LocationsPlace implements Serializable {
    public String place_id;
    public String name;
    public String address;
}
