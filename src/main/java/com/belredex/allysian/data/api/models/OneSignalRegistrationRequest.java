package com.belredex.allysian.data.api.models;

/**
 * Registers this device's OneSignal player id for the user's push notifications.
 */
public class OneSignalRegistrationRequest extends BaseRequest {

    public String player_id;

    public OneSignalRegistrationRequest(String playerId) {
        this.player_id = playerId;
    }
}
