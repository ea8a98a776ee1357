/*
 * Dagger providers for the repository interfaces the domain layer uses. Each builds its data-layer
 * implementation from a Context, the ServerAPI or the Room database taken from the component's
 * graph. Only the chat repository is @Singleton, so it is shared for the component's lifetime. The
 * other repositories are created anew on every injection and keep no state across screens.
 */
package com.belredex.allysian.di.module.repository;

import android.content.Context;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.db.SkylabDatabase;
import com.belredex.allysian.data.repository.BadgesDataRepository;
import com.belredex.allysian.data.repository.ChatRepository;
import com.belredex.allysian.data.repository.ChatRoomsDataRepository;
import com.belredex.allysian.data.repository.ContactsDataRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.data.repository.datastorage.BadgeDataStoreFactory;
import com.belredex.allysian.domain.repository.BadgesRepository;
import com.belredex.allysian.domain.repository.ChatRoomsRepository;
import com.belredex.allysian.domain.repository.ContactsRepository;
import com.belredex.allysian.domain.repository.IChatRepository;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the domain repositories to their data-layer implementations.
 */
@Module
public class RepositoryModule {

    @Provides
    public BadgesRepository badgesRepository(Context context) {
        // Badges are read through a data-store factory built on the context, not on the server
        // API.
        return new BadgesDataRepository(new BadgeDataStoreFactory(context));
    }

    @Provides
    public ContactsRepository contactsRepository(ServerAPI serverAPI) {
        // A new instance per injection. Like the chat-rooms provider below, it depends only on the
        // injected ServerAPI.
        return new ContactsDataRepository(serverAPI);
    }

    @Provides
    @Singleton
    public IChatRepository provideChatRepository(SkylabDatabase skylabDatabase) {
        // Scoped @Singleton so every consumer of IChatRepository shares one ChatRepository over
        // the injected database. A second instance over the same database is never created within
        // a component.
        return new ChatRepository(skylabDatabase);
    }

    @Provides
    public ChatRoomsRepository provideChatRoomsRepository(ServerAPI serverAPI) {
        return new ChatRoomsDataRepository(serverAPI);
    }

    @Provides
    public WhiteLabelRepository provideWhiteLabelRepository(Context context) {
        // The white-label implementation is built on the context alone.
        return new WhiteLabelDataRepository(context);
    }
}
