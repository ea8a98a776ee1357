package com.belredex.allysian.ui.chat_v2.group_info;

/**
 * Presenter of the one-to-one chat info screen (SingleChatInfoActivity).
 */
public interface ISingleChatInforPresenter {

    void bindView(SingleChatInfoActivityView view);

    void muteGroupChat();

    void umuteGroupChat();
}
