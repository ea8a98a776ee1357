package com.belredex.allysian.ui.tags;

import com.belredex.allysian.data.database.homedata.Tags;

import java.util.List;

/**
 * Process-wide holder of the last tag lists loaded for the user: the general list and the
 * identity, location and behavior lists. Setting null drops a list (after a tag edit, on log out).
 */
public class TagsStorage {

    private static final TagsStorage sInstance = new TagsStorage();

    private List<Tags> tempList;
    private List<Tags> tempIdentityList;
    private List<Tags> tempLocalList;
    private List<Tags> tempBehaviorList;

    private TagsStorage() {
    }

    public static TagsStorage getsInstance() {
        return sInstance;
    }

    public synchronized void setTempList(List<Tags> tempList) {
        this.tempList = tempList;
    }

    public synchronized void setTempIdentityList(List<Tags> tempIdentityList) {
        this.tempIdentityList = tempIdentityList;
    }

    public synchronized void setTempLocalList(List<Tags> tempLocalList) {
        this.tempLocalList = tempLocalList;
    }

    public synchronized void setTempBehaviorList(List<Tags> tempBehaviorList) {
        this.tempBehaviorList = tempBehaviorList;
    }
}
