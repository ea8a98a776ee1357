package com.belredex.allysian.data.api.models;

/**
 * The device position sent when the server asked for it for a task completion; special_user is
 * null unless the request named one.
 */
public class LocationUpdateEventRequest extends BaseRequest {

    public double latitude;
    public double longitude;
    public String task_completion_id;
    public Integer special_user;

    public LocationUpdateEventRequest(double latitude, double longitude, String taskCompletionId, Integer specialUser) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.task_completion_id = taskCompletionId;
        this.special_user = specialUser;
    }
}
