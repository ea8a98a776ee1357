/*
 * Presenter for the one-to-one chat info screen. Its constructor builds the server API, a chat
 * rooms repository on top of it, and a one-time snapshot of the current user. bindView stores the
 * screen to report back to. umuteGroupChat records the current time in milliseconds, and the
 * user-related methods return early when no user was loaded.
 */
package com.belredex.allysian.ui.chat_v2.group_info;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.ChatRoomsDataRepository;
import com.belredex.allysian.domain.repository.ChatRoomsRepository;

import java.util.Calendar;
import java.util.TimeZone;

import javax.inject.Inject;

public class SingleChatInfoPresenter implements ISingleChatInforPresenter {

    private SingleChatInfoActivityView view;
    private ChatRoomsRepository chatRoomsRepository;
    /**
     * Read once in the constructor and final, so a user who signs in later is not seen by this
     * instance.
     */
    private final UserDBEntity user;
    private long millisecond;
    private ServerAPI serverAPI;


    @Inject
    public SingleChatInfoPresenter() {
        this.serverAPI = Dependencies.getServerAPI();
        this.chatRoomsRepository = new ChatRoomsDataRepository(serverAPI);
        user = UserDBEntity.get();
    }

    @Override
    public void bindView(SingleChatInfoActivityView view) {
        // Keeps the view until a later bindView call replaces it.
        this.view = view;

    }


    public void deleteChatRoom(){

    }

    public void blockUser(){
        // With no stored user, the method returns without any further work.
        if(user == null){
            return;
        }
    }

    public void unblockUser(){
        if(user == null){
            return;
        }
    }

    public void getUserIsFriend(){
        if(user == null){
            return;
        }
    }

    public void setContact() {

    }

    @Override
    public void muteGroupChat() {

    }

    @Override
    public void umuteGroupChat() {
        // getTime().getTime() gives milliseconds since the epoch, which do not depend on the time
        // zone, so the UTC calendar does not change the stored number.
        millisecond = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTime().getTime();

    }


}
