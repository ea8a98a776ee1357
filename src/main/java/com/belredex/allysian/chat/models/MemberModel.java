package com.belredex.allysian.chat.models;

/**
 * A member of a chat group as listed on the group info screen.
 */
public class MemberModel {
    public String id;
    public String name;
    public String avatar;
    public boolean admin;
}
