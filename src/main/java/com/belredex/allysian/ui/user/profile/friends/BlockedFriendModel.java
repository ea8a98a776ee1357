/*
 * The model for a blocked-user row; it adds nothing to PendingFriendsModel's fields and
 * constructors.
 */
package com.belredex.allysian.ui.user.profile.friends;

class BlockedFriendModel extends PendingFriendsModel {

    public BlockedFriendModel(String name, String location, String imageUrl, long id) {
        super(name, location, imageUrl, id);
    }

    public BlockedFriendModel() {
        super();
    }
}
