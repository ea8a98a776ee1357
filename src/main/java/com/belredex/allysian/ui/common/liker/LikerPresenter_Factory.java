/*
 * Builds LikerPresenter instances for Dagger from two providers, one for each constructor
 * argument.
 */
package com.belredex.allysian.ui.common.liker;

import com.belredex.allysian.data.repository.ChatRoomsDataRepository;
import com.belredex.allysian.domain.repository.user.UserActivitiesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LikerPresenter_Factory implements Factory<LikerPresenter> {
  /**
   * Providers are resolved lazily, so nothing is fetched until get() runs.
   */
  private final Provider<UserActivitiesRepository> userActivitiesRepositoryProvider;

  private final Provider<ChatRoomsDataRepository> chatRoomsRepositoryProvider;

  public LikerPresenter_Factory(Provider<UserActivitiesRepository> userActivitiesRepositoryProvider,
      Provider<ChatRoomsDataRepository> chatRoomsRepositoryProvider) {
    this.userActivitiesRepositoryProvider = userActivitiesRepositoryProvider;
    this.chatRoomsRepositoryProvider = chatRoomsRepositoryProvider;
  }

  @Override
  public LikerPresenter get() {
    // Each call asks both providers for a value and builds a fresh presenter; any reuse depends on
    // whoever caches the result.
    return newInstance(userActivitiesRepositoryProvider.get(), chatRoomsRepositoryProvider.get());
  }

  /**
   * Static entry point for wiring the factory, equivalent to calling the constructor.
   */
  public static LikerPresenter_Factory create(
      Provider<UserActivitiesRepository> userActivitiesRepositoryProvider,
      Provider<ChatRoomsDataRepository> chatRoomsRepositoryProvider) {
    return new LikerPresenter_Factory(userActivitiesRepositoryProvider, chatRoomsRepositoryProvider);
  }

  /**
   * Builds a presenter directly from dependencies that are already available, without going
   * through the providers.
   */
  public static LikerPresenter newInstance(UserActivitiesRepository userActivitiesRepository,
      ChatRoomsDataRepository chatRoomsRepository) {
    return new LikerPresenter(userActivitiesRepository, chatRoomsRepository);
  }
}
