package com.belredex.allysian.data.api.models;

import java.util.List;

/**
 * Blocks these contacts of the user.
 */
public class LockContactRequest extends BaseRequest {

    public List<String> users;

    public LockContactRequest(List<String> users) {
        this.users = users;
    }
}
