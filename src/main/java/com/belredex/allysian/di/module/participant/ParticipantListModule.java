/*
 * Provides a new ParticipantListPresenter on each injection. Its chat-rooms repository is built on
 * the ServerAPI from the static Dependencies holder, not on an injected one.
 */
package com.belredex.allysian.di.module.participant;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.repository.ChatRoomsDataRepository;
import com.belredex.allysian.ui.chat.details.group.ParticipantListPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ParticipantListModule {

    @Provides
    public ParticipantListPresenter provideParticipantListPresenter() {
        return new ParticipantListPresenter(new ChatRoomsDataRepository(Dependencies.getServerAPI()));
    }
}
