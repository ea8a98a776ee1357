/*
 * Dagger factory that turns GroupMembersModule.provideGroupMembersPresenter into a Provider. The
 * constructor stores the module and two repository providers. get() pulls one WhiteLabelRepository
 * and one ContactsRepository and passes them, in that order, to the static helper, which calls the
 * module and rejects a null presenter with a NullPointerException. create() is a static way to
 * build the factory from the same three arguments.
 */
package com.belredex.allysian.di.module.groups;

import com.belredex.allysian.domain.repository.ContactsRepository;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.ui.groups.GroupMembersPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupMembersModule_ProvideGroupMembersPresenterFactory implements Factory<GroupMembersPresenter> {
  private final GroupMembersModule module;

  private final Provider<WhiteLabelRepository> whiteLabelRepositoryProvider;

  private final Provider<ContactsRepository> contactsRepositoryProvider;

  public GroupMembersModule_ProvideGroupMembersPresenterFactory(GroupMembersModule module,
      Provider<WhiteLabelRepository> whiteLabelRepositoryProvider,
      Provider<ContactsRepository> contactsRepositoryProvider) {
    this.module = module;
    this.whiteLabelRepositoryProvider = whiteLabelRepositoryProvider;
    this.contactsRepositoryProvider = contactsRepositoryProvider;
  }

  @Override
  public GroupMembersPresenter get() {
    // Both providers are queried on every get(), and the module builds a new presenter each time,
    // so no presenter is cached here.
    return provideGroupMembersPresenter(module, whiteLabelRepositoryProvider.get(), contactsRepositoryProvider.get());
  }

  public static GroupMembersModule_ProvideGroupMembersPresenterFactory create(GroupMembersModule module,
      Provider<WhiteLabelRepository> whiteLabelRepositoryProvider,
      Provider<ContactsRepository> contactsRepositoryProvider) {
    return new GroupMembersModule_ProvideGroupMembersPresenterFactory(module, whiteLabelRepositoryProvider, contactsRepositoryProvider);
  }

  public static GroupMembersPresenter provideGroupMembersPresenter(GroupMembersModule instance,
      WhiteLabelRepository whiteLabelRepository, ContactsRepository contactsRepository) {
    return Preconditions.checkNotNull(instance.provideGroupMembersPresenter(whiteLabelRepository, contactsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
