package com.belredex.allysian.ui.user.profile;

import java.io.Serializable;

/**
 * Title and text of the notice shown after an admin deleted or deactivated a user.
 */
public class UserSecurityMessage implements Serializable {

    private final String title;
    private final String message;

    public UserSecurityMessage(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
