/*
 * Produces AllContactsPresenter instances for injection. On each get it takes the white-label and
 * contacts repositories from their providers and hands them to
 * AllContactsModule.provideAllContactsPresenter, throwing if that method returns null. The
 * constructor and create only store the module and providers, so no repository is fetched until
 * get runs.
 */
package com.belredex.allysian.di.module.contacts;

import com.belredex.allysian.domain.repository.ContactsRepository;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.ui.contacts.AllContactsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AllContactsModule_ProvideAllContactsPresenterFactory implements Factory<AllContactsPresenter> {
  private final AllContactsModule module;

  private final Provider<WhiteLabelRepository> whiteLabelRepositoryProvider;

  private final Provider<ContactsRepository> contactsRepositoryProvider;

  public AllContactsModule_ProvideAllContactsPresenterFactory(
      AllContactsModule module,
      Provider<WhiteLabelRepository> whiteLabelRepositoryProvider,
      Provider<ContactsRepository> contactsRepositoryProvider) {
    this.module = module;
    this.whiteLabelRepositoryProvider = whiteLabelRepositoryProvider;
    this.contactsRepositoryProvider = contactsRepositoryProvider;
  }

  @Override
  public AllContactsPresenter get() {
    // Providers are resolved in argument order, white-label first, every time a presenter is
    // requested, so unscoped bindings give fresh repository objects per call.
    return provideAllContactsPresenter(
        module, whiteLabelRepositoryProvider.get(), contactsRepositoryProvider.get());
  }

  public static AllContactsModule_ProvideAllContactsPresenterFactory create(
      AllContactsModule module,
      Provider<WhiteLabelRepository> whiteLabelRepositoryProvider,
      Provider<ContactsRepository> contactsRepositoryProvider) {
    return new AllContactsModule_ProvideAllContactsPresenterFactory(
        module, whiteLabelRepositoryProvider, contactsRepositoryProvider);
  }

  /**
   * Static path for callers that already hold both repositories; a null presenter from the module
   * raises NullPointerException with the message below.
   */
  public static AllContactsPresenter provideAllContactsPresenter(
      AllContactsModule instance,
      WhiteLabelRepository whiteLabelRepository,
      ContactsRepository contactsRepository) {
    return Preconditions.checkNotNull(
        instance.provideAllContactsPresenter(whiteLabelRepository, contactsRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
