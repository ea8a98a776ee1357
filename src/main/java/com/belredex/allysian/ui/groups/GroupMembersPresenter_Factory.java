/*
 * Builds GroupMembersPresenter instances for dependency injection. get() takes a ShareAppInfo and
 * a ContactsRepository from the two providers and constructs a new presenter with them. create
 * wraps the providers in a factory, and newInstance builds a presenter directly from ready
 * dependencies.
 */
package com.belredex.allysian.ui.groups;

import com.belredex.allysian.domain.interactor.wl_settings.ShareAppInfo;
import com.belredex.allysian.domain.repository.ContactsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupMembersPresenter_Factory implements Factory<GroupMembersPresenter> {
  private final Provider<ShareAppInfo> shareAppInfoProvider;

  private final Provider<ContactsRepository> contactsRepositoryProvider;

  public GroupMembersPresenter_Factory(Provider<ShareAppInfo> shareAppInfoProvider,
      Provider<ContactsRepository> contactsRepositoryProvider) {
    this.shareAppInfoProvider = shareAppInfoProvider;
    this.contactsRepositoryProvider = contactsRepositoryProvider;
  }

  @Override
  public GroupMembersPresenter get() {
    // Both providers are queried on every call, and a new presenter is constructed each time.
    return newInstance(shareAppInfoProvider.get(), contactsRepositoryProvider.get());
  }

  public static GroupMembersPresenter_Factory create(Provider<ShareAppInfo> shareAppInfoProvider,
      Provider<ContactsRepository> contactsRepositoryProvider) {
    return new GroupMembersPresenter_Factory(shareAppInfoProvider, contactsRepositoryProvider);
  }

  public static GroupMembersPresenter newInstance(ShareAppInfo shareAppInfo,
      ContactsRepository contactsRepository) {
    return new GroupMembersPresenter(shareAppInfo, contactsRepository);
  }
}
