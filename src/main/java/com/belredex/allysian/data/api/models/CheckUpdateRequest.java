package com.belredex.allysian.data.api.models;

/**
 * Asks whether a newer app version exists for this device.
 */
public class CheckUpdateRequest extends BaseRequest {
    public String device;
    public String platform;
    public String version;
}
