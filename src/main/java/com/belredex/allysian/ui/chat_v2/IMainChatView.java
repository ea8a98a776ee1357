package com.belredex.allysian.ui.chat_v2;

import android.app.Activity;
import android.content.Context;

import com.belredex.allysian.data.db.relation.ChatWithSender;
import com.belredex.allysian.data.db.relation.SingleChatsInfo;

import java.util.List;

/**
 * The chat list screen, as MainChatPresenter fills it.
 */
public interface IMainChatView {

    Activity getActivity();

    Context getContext();

    /**
     * The text typed in the search field, empty for none.
     */
    String getSearchKey();

    void showProgress();

    void showProgressDialog();

    void hideProgress();

    void setChatData(List<SingleChatsInfo> data);

    void setChatsData(List<ChatWithSender> data);

    void setConversationUi();

    void setNoConversationUi();

    void showNoContacts(String username);

    void updateAdmin();

    void updateSearchResult();
}
