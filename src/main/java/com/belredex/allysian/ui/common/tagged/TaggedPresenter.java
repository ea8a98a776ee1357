/*
 * Gives TaggedActivity the tagged users carried in a Bundle and opens one-to-one chats when asked.
 * Its View contract is inherited unchanged from the likers presenter.
 */
package com.belredex.allysian.ui.common.tagged;

import android.os.Bundle;

import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.chat_v3.ChatManagerV3;
import com.belredex.allysian.ui.common.liker.LikerPresenter;

import java.util.ArrayList;
import java.util.List;

public class TaggedPresenter extends Presenter<TaggedPresenter.View> {
    public interface View extends LikerPresenter.View {

    }

    public void loadUsers(Bundle Bundle) {
        TaggedPresenter.View view = view();
        if (view == null) {
            return;
        }
        // A null Bundle or a missing key shows the error. If the key is present but its list is
        // null, neither content nor error is shown. AltazoProxy converts the raw connection list
        // into users.
        if(Bundle != null && Bundle.containsKey("CardDetailsActivity.TAGGED_USERS")) {
            ArrayList connections = Bundle.getParcelableArrayList("CardDetailsActivity.TAGGED_USERS");
            if(connections != null) {
                view.showContentUi(AltazoProxy.connectionsToUsersList(connections));
            }
        } else {
            view.showErrorUi();
        }
    }

    public void checkExistRoom(String roomMode, List<UserEntity> selectedUserList) {
        final TaggedPresenter.View view = view();
        if (view != null) {
            // Only the first user in the list is used, so an empty list throws at get(0).
            view.showLoadingUserUi();
        }
        ChatManagerV3.getInstance().openOneToOneChat(null, selectedUserList.get(0));
    }
}
