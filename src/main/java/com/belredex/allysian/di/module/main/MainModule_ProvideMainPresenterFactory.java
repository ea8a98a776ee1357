/*
 * Dagger factory that feeds MainModule.provideMainPresenter from five providers. The constructor
 * and create() take the providers in one fixed order: ServerAPI, BadgesRepository, UserLogOut,
 * ChatRoomsRepository, IChatRepository. This order mirrors the module method's parameters. get()
 * resolves each provider and passes the values to the static helper, which rejects a null
 * presenter with a NullPointerException.
 */
package com.belredex.allysian.di.module.main;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.domain.repository.BadgesRepository;
import com.belredex.allysian.domain.repository.ChatRoomsRepository;
import com.belredex.allysian.domain.repository.IChatRepository;
import com.belredex.allysian.ui.main.MainPresenter;
import com.belredex.allysian.ui.user.UserLogOut;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideMainPresenterFactory implements Factory<MainPresenter> {
  private final MainModule module;

  private final Provider<ServerAPI> serverAPIProvider;

  private final Provider<BadgesRepository> badgesRepositoryProvider;

  private final Provider<UserLogOut> userLogOutProvider;

  private final Provider<ChatRoomsRepository> chatRoomsRepositoryProvider;

  private final Provider<IChatRepository> chatRepositoryProvider;

  /**
   * Each provider has a distinct type, so passing them to this constructor in the wrong order
   * fails to compile rather than miswiring the presenter.
   */
  public MainModule_ProvideMainPresenterFactory(MainModule module,
      Provider<ServerAPI> serverAPIProvider, Provider<BadgesRepository> badgesRepositoryProvider,
      Provider<UserLogOut> userLogOutProvider,
      Provider<ChatRoomsRepository> chatRoomsRepositoryProvider,
      Provider<IChatRepository> chatRepositoryProvider) {
    this.module = module;
    this.serverAPIProvider = serverAPIProvider;
    this.badgesRepositoryProvider = badgesRepositoryProvider;
    this.userLogOutProvider = userLogOutProvider;
    this.chatRoomsRepositoryProvider = chatRoomsRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public MainPresenter get() {
    // All five providers are called on every get(), in argument order. The module then builds a
    // new TrackLogin and a new MainPresenter, so nothing is reused between calls at this level.
    return provideMainPresenter(module, serverAPIProvider.get(), badgesRepositoryProvider.get(), userLogOutProvider.get(), chatRoomsRepositoryProvider.get(), chatRepositoryProvider.get());
  }

  public static MainModule_ProvideMainPresenterFactory create(MainModule module,
      Provider<ServerAPI> serverAPIProvider, Provider<BadgesRepository> badgesRepositoryProvider,
      Provider<UserLogOut> userLogOutProvider,
      Provider<ChatRoomsRepository> chatRoomsRepositoryProvider,
      Provider<IChatRepository> chatRepositoryProvider) {
    return new MainModule_ProvideMainPresenterFactory(module, serverAPIProvider, badgesRepositoryProvider, userLogOutProvider, chatRoomsRepositoryProvider, chatRepositoryProvider);
  }

  public static MainPresenter provideMainPresenter(MainModule instance, ServerAPI serverAPI,
      BadgesRepository badgesRepository, UserLogOut userLogOut,
      ChatRoomsRepository chatRoomsRepository, IChatRepository chatRepository) {
    return Preconditions.checkNotNull(instance.provideMainPresenter(serverAPI, badgesRepository, userLogOut, chatRoomsRepository, chatRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
