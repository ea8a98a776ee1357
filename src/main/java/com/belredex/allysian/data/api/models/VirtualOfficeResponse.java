package com.belredex.allysian.data.api.models;

/**
 * The virtual office (meeting room) of a user or group, when it has one.
 */
public class VirtualOfficeResponse {
    public String id;
    public String title;
    public String url;
    public boolean active;
}
