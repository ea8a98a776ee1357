/*
 * Provides a new EditParticipantPresenter on each injection, built over a contacts repository and
 * a chat-rooms repository.
 */
package com.belredex.allysian.di.module.participant;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.repository.ChatRoomsDataRepository;
import com.belredex.allysian.data.repository.ContactsDataRepository;
import com.belredex.allysian.ui.chat.details.group.EditParticipantPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class EditParticipantsModule {

    @Provides
    public EditParticipantPresenter provideParticipantListPresenter() {
        // One ServerAPI from the static Dependencies holder is shared by both repositories. The
        // method takes no parameters, so it needs no binding from the component.
        ServerAPI serverAPI = Dependencies.getServerAPI();
        return new EditParticipantPresenter(new ContactsDataRepository(serverAPI), new ChatRoomsDataRepository(serverAPI));
    }
}
