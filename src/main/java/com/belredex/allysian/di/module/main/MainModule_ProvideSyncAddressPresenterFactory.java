/*
 * Dagger factory that builds SyncAddressBookPresenter by taking a ContactsRepository from its
 * provider and calling MainModule.provideSyncAddressPresenter. The static helper is the single
 * path for both get() and outside callers. It turns a null presenter into a NullPointerException
 * carrying the message shown.
 */
package com.belredex.allysian.di.module.main;

import com.belredex.allysian.domain.repository.ContactsRepository;
import com.belredex.allysian.presentation.auth.SyncAddressBookPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideSyncAddressPresenterFactory implements Factory<SyncAddressBookPresenter> {
  private final MainModule module;

  /**
   * Named repositoryProvider, but it supplies the ContactsRepository that becomes the module
   * method's contactsRepository argument.
   */
  private final Provider<ContactsRepository> repositoryProvider;

  public MainModule_ProvideSyncAddressPresenterFactory(MainModule module,
      Provider<ContactsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SyncAddressBookPresenter get() {
    return provideSyncAddressPresenter(module, repositoryProvider.get());
  }

  public static MainModule_ProvideSyncAddressPresenterFactory create(MainModule module,
      Provider<ContactsRepository> repositoryProvider) {
    return new MainModule_ProvideSyncAddressPresenterFactory(module, repositoryProvider);
  }

  public static SyncAddressBookPresenter provideSyncAddressPresenter(MainModule instance,
      ContactsRepository contactsRepository) {
    return Preconditions.checkNotNull(instance.provideSyncAddressPresenter(contactsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
