/*
 * Dagger factory for MainPresenter that holds one Provider per constructor argument. On each get
 * it asks every provider for a value and passes the five results, in order, to the MainPresenter
 * constructor. create and the public constructor only store the providers, so no dependency is
 * fetched until get runs. One factory can therefore build several presenters, each receiving
 * whatever its providers return at that moment.
 */
package com.belredex.allysian.ui.main;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.domain.repository.ChatRoomsRepository;
import com.belredex.allysian.domain.repository.IChatRepository;
import com.belredex.allysian.ui.user.UserLogOut;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<ServerAPI> serverAPIProvider;

  private final Provider<TrackLogin> trackLoginProvider;

  private final Provider<UserLogOut> userLogOutProvider;

  private final Provider<ChatRoomsRepository> chatRoomsRepositoryProvider;

  private final Provider<IChatRepository> chatRepositoryProvider;

  /**
   * Providers are stored as given and never checked here, so a null provider fails only when get
   * calls it.
   */
  public MainPresenter_Factory(Provider<ServerAPI> serverAPIProvider,
      Provider<TrackLogin> trackLoginProvider, Provider<UserLogOut> userLogOutProvider,
      Provider<ChatRoomsRepository> chatRoomsRepositoryProvider,
      Provider<IChatRepository> chatRepositoryProvider) {
    this.serverAPIProvider = serverAPIProvider;
    this.trackLoginProvider = trackLoginProvider;
    this.userLogOutProvider = userLogOutProvider;
    this.chatRoomsRepositoryProvider = chatRoomsRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public MainPresenter get() {
    // Providers are queried in constructor-argument order; whether two presenters share an object
    // depends on each provider, not on this factory.
    return newInstance(serverAPIProvider.get(), trackLoginProvider.get(), userLogOutProvider.get(), chatRoomsRepositoryProvider.get(), chatRepositoryProvider.get());
  }

  public static MainPresenter_Factory create(Provider<ServerAPI> serverAPIProvider,
      Provider<TrackLogin> trackLoginProvider, Provider<UserLogOut> userLogOutProvider,
      Provider<ChatRoomsRepository> chatRoomsRepositoryProvider,
      Provider<IChatRepository> chatRepositoryProvider) {
    return new MainPresenter_Factory(serverAPIProvider, trackLoginProvider, userLogOutProvider, chatRoomsRepositoryProvider, chatRepositoryProvider);
  }

  /**
   * Lets a caller that already holds all five dependencies build a presenter directly, without
   * providers.
   */
  public static MainPresenter newInstance(ServerAPI serverAPI, TrackLogin trackLogin,
      UserLogOut userLogOut, ChatRoomsRepository chatRoomsRepository, IChatRepository chatRepository) {
    return new MainPresenter(serverAPI, trackLogin, userLogOut, chatRoomsRepository, chatRepository);
  }
}
