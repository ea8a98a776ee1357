package com.belredex.allysian.ui.leaderboard.model;

/**
 * One filter of a leaderboard or the rankings: everyone (global) or one experience, shown by its
 * name and standing for its tag.
 */
public class FilterModel {

    public boolean global;
    public String name;
    public long tagId;
    public boolean selected;
}
