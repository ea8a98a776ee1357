package com.belredex.allysian.data.api.models;

import java.util.List;

/**
 * The participants (user ids) a chat room change is about.
 */
public class ParticipantRequest extends BaseRequest {

    public List<String> users;

    public ParticipantRequest(List<String> users) {
        this.users = users;
    }
}
