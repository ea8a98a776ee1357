/*
 * Dagger factory that builds an AllContactsPresenter from providers for ShareAppInfo and
 * ContactsRepository. get asks both providers each time it is called, so whether instances are
 * shared depends on their scopes.
 */
package com.belredex.allysian.ui.contacts;

import com.belredex.allysian.domain.interactor.wl_settings.ShareAppInfo;
import com.belredex.allysian.domain.repository.ContactsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllContactsPresenter_Factory implements Factory<AllContactsPresenter> {
  private final Provider<ShareAppInfo> shareAppInfoProvider;

  private final Provider<ContactsRepository> contactsRepositoryProvider;

  public AllContactsPresenter_Factory(
      Provider<ShareAppInfo> shareAppInfoProvider,
      Provider<ContactsRepository> contactsRepositoryProvider) {
    this.shareAppInfoProvider = shareAppInfoProvider;
    this.contactsRepositoryProvider = contactsRepositoryProvider;
  }

  @Override
  public AllContactsPresenter get() {
    // Each call builds a new presenter. Any reuse comes from the component's scope, not from this
    // factory.
    return newInstance(shareAppInfoProvider.get(), contactsRepositoryProvider.get());
  }

  public static AllContactsPresenter_Factory create(
      Provider<ShareAppInfo> shareAppInfoProvider,
      Provider<ContactsRepository> contactsRepositoryProvider) {
    return new AllContactsPresenter_Factory(shareAppInfoProvider, contactsRepositoryProvider);
  }

  /**
   * Lets callers build a presenter directly from ready dependencies without providers.
   */
  public static AllContactsPresenter newInstance(
      ShareAppInfo shareAppInfo, ContactsRepository contactsRepository) {
    return new AllContactsPresenter(shareAppInfo, contactsRepository);
  }
}
