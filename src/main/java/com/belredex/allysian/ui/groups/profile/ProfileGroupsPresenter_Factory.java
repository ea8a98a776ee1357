/*
 * Supplies ProfileGroupsPresenter instances to Dagger from five repository providers. create()
 * wraps the providers in a factory. Each get() asks every provider for a repository and passes the
 * results to newInstance, which calls the presenter constructor. newInstance can also be called
 * directly with ready-made repositories. A new presenter is built on every get(); whether the
 * repositories are shared depends on the providers.
 */
package com.belredex.allysian.ui.groups.profile;

import com.belredex.allysian.domain.repository.ChannelRepository;
import com.belredex.allysian.domain.repository.ContactsRepository;
import com.belredex.allysian.domain.repository.TrainingRepository;
import com.belredex.allysian.domain.repository.user.UserProfileRepository;
import com.belredex.allysian.domain.repository.user.UserSecurityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileGroupsPresenter_Factory implements Factory<ProfileGroupsPresenter> {
  /**
   * One provider for each constructor argument, kept so each get() call can resolve a fresh
   * dependency set.
   */
  private final Provider<ContactsRepository> contactsRepositoryProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  private final Provider<TrainingRepository> trainingRepositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<UserSecurityRepository> userSecurityRepositoryProvider;

  public ProfileGroupsPresenter_Factory(
      Provider<ContactsRepository> contactsRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<TrainingRepository> trainingRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<UserSecurityRepository> userSecurityRepositoryProvider) {
    this.contactsRepositoryProvider = contactsRepositoryProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.trainingRepositoryProvider = trainingRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.userSecurityRepositoryProvider = userSecurityRepositoryProvider;
  }

  /**
   * Resolves the providers in constructor-parameter order, then delegates, so this path and a
   * direct newInstance call build the presenter the same way.
   */
  @Override
  public ProfileGroupsPresenter get() {
    return newInstance(
        contactsRepositoryProvider.get(),
        userProfileRepositoryProvider.get(),
        trainingRepositoryProvider.get(),
        channelRepositoryProvider.get(),
        userSecurityRepositoryProvider.get());
  }

  /**
   * Static entry point that only wraps the providers; no dependency is resolved until get().
   */
  public static ProfileGroupsPresenter_Factory create(
      Provider<ContactsRepository> contactsRepositoryProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider,
      Provider<TrainingRepository> trainingRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<UserSecurityRepository> userSecurityRepositoryProvider) {
    return new ProfileGroupsPresenter_Factory(
        contactsRepositoryProvider,
        userProfileRepositoryProvider,
        trainingRepositoryProvider,
        channelRepositoryProvider,
        userSecurityRepositoryProvider);
  }

  /**
   * Argument order must match the ProfileGroupsPresenter constructor exactly.
   */
  public static ProfileGroupsPresenter newInstance(
      ContactsRepository contactsRepository,
      UserProfileRepository userProfileRepository,
      TrainingRepository trainingRepository,
      ChannelRepository channelRepository,
      UserSecurityRepository userSecurityRepository) {
    return new ProfileGroupsPresenter(
        contactsRepository,
        userProfileRepository,
        trainingRepository,
        channelRepository,
        userSecurityRepository);
  }
}
