package com.altazo.common.data.model.chat;

import com.altazo.sdk.responses.AccountShortResponse;
import com.stfalcon.chatkit.commons.models.IUser;

/**
 * Adapts a note owner to ChatKit's user model: the id is the account id as text (compared with
 * the logged-in account id to tell outgoing from incoming messages), the name is the display name
 * and the avatar is the profile image URL.
 */
public class ChatKitAccountShortResponse implements IUser {
    private final AccountShortResponse account;

    public ChatKitAccountShortResponse(AccountShortResponse account) {
        this.account = account;
    }

    @Override
    public String getId() {
        return account != null && account.getAccountId() != null ? account.getAccountId().toString() : null;
    }

    @Override
    public String getName() {
        return account != null ? account.getDisplay() : null;
    }

    @Override
    public String getAvatar() {
        return account != null ? account.getProfileImage() : null;
    }
}
