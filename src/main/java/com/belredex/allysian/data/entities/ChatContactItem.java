package com.belredex.allysian.data.entities;

import java.io.Serializable;

/**
 * A contact offered when composing a chat, and whether it is chosen.
 */
public class ChatContactItem implements Serializable {
    public UserEntity user;
    public String user_id;
    public String first_name;
    public String last_name;
    public boolean isSelected;
}
