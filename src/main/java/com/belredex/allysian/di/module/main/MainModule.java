/*
 * Dagger module providing three presenters. MainPresenter takes five graph inputs plus a
 * TrackLogin built here from the badges repository. SyncAddressBookPresenter wraps the contacts
 * repository, and MainLiveStreamPresenter needs no inputs. None of the methods is scoped, so each
 * injection gets a new presenter.
 */
package com.belredex.allysian.di.module.main;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.repository.BadgesRepository;
import com.belredex.allysian.domain.repository.ChatRoomsRepository;
import com.belredex.allysian.domain.repository.ContactsRepository;
import com.belredex.allysian.domain.repository.IChatRepository;
import com.belredex.allysian.presentation.auth.SyncAddressBookPresenter;
import com.belredex.allysian.ui.main.MainLiveStreamPresenter;
import com.belredex.allysian.ui.main.MainPresenter;
import com.belredex.allysian.ui.main.TrackLogin;
import com.belredex.allysian.ui.user.UserLogOut;

import dagger.Module;
import dagger.Provides;

@Module
public class MainModule {

    @Provides
    public MainPresenter provideMainPresenter(ServerAPI serverAPI,
                                              BadgesRepository badgesRepository,
                                              UserLogOut userLogOut,
                                              ChatRoomsRepository chatRoomsRepository,
                                              IChatRepository chatRepository) {
        // TrackLogin gets its own JobExecutor and UIThread on each call. The other four arguments
        // pass straight through from the graph.
        TrackLogin trackLogin = new TrackLogin(badgesRepository, new JobExecutor(), new UIThread());
        return new MainPresenter(
                serverAPI,
                trackLogin,
                userLogOut,
                chatRoomsRepository,
                chatRepository
        );
    }

    @Provides
    public SyncAddressBookPresenter provideSyncAddressPresenter(ContactsRepository contactsRepository) {
        return new SyncAddressBookPresenter(
                contactsRepository
        );
    }

    @Provides
    public MainLiveStreamPresenter provideMainLiveStreamPresenter() {
        return new MainLiveStreamPresenter();
    }
}
