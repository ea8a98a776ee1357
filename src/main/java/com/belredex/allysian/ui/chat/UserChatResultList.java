package com.belredex.allysian.ui.chat;

import com.belredex.allysian.data.entities.UserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the users picked by tag (SelectingTagsActivity) for the screen that started the pick, which
 * reads them back after RESULT_OK instead of getting them through the intent.
 */
public class UserChatResultList {

    private static UserChatResultList instance;

    private List<UserEntity> data = new ArrayList<>();

    private UserChatResultList() {
    }

    public static synchronized UserChatResultList getInstance() {
        if (instance == null) {
            instance = new UserChatResultList();
        }
        return instance;
    }

    /**
     * The users of the last pick; an empty list when none was made.
     */
    public List<UserEntity> getData() {
        return data;
    }

    public void setData(List<UserEntity> data) {
        this.data = data != null ? data : new ArrayList<>();
    }
}
