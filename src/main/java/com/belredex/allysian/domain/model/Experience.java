package com.belredex.allysian.domain.model;

/**
 * An experience (user environment) of the user and the tag that stands for it.
 */
public class Experience {

    private final String id;
    private final String title;
    private final long tagId;
    private final boolean isDefault;

    public Experience(String id, String title, long tagId, boolean isDefault) {
        this.id = id;
        this.title = title;
        this.tagId = tagId;
        this.isDefault = isDefault;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getTagId() {
        return tagId;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
