package com.belredex.allysian.data.entities;

/**
 * The data of a link action: a title and the id it acts on.
 */
public class LinkToData {
    public String title;
    public long value;

    public String getTitle() {
        return title;
    }
}
