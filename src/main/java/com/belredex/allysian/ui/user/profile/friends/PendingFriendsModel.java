package com.belredex.allysian.ui.user.profile.friends;

/**
 * One row of the pending friends list: the other user's display name, location, picture and
 * account id, and whether the row is ticked.
 */
class PendingFriendsModel {
    public String name;
    public String location;
    public String imageUrl;
    public long id;
    public boolean isChecked;

    public PendingFriendsModel(String name, String location, String imageUrl, long id) {
        this.name = name;
        this.location = location;
        this.imageUrl = imageUrl;
        this.id = id;
    }

    public PendingFriendsModel() {
    }
}
