/*
 * Contract between the create-chat screen and its presenter: binding the screen, loading contact
 * pages, and creating direct, group, sharing or tag-based broadcast chats.
 */
package com.belredex.allysian.ui.chat_v2;

import com.belredex.allysian.data.entities.UserEntity;

import java.util.ArrayList;
import java.util.List;

public interface ICreateChatPresenter {
    void bindView(ICreateChatView view);
    void createChatWithUUIDS(List<UserEntity> selectedUsers, String groupName, boolean sharing, ShareChatModel shareModel);
    void unbindView();
    void getContacts(int page);
    void createBroadcastChatWithTags(String name, ArrayList<Long> tags);
}
