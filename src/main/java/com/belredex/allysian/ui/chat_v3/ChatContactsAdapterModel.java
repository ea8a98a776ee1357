package com.belredex.allysian.ui.chat_v3;

/**
 * Plain data holder for one contact row: two ids, image source, name and country.
 */
public class ChatContactsAdapterModel {

    public long connectionId;

    public long connectionAccountId;

    public String imageUser;

    public String name;

    public String country;
}
