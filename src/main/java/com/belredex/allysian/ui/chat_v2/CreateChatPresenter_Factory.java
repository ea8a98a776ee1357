/*
 * Supplies CreateChatPresenter instances for dependency injection, building each one from a
 * contacts repository taken from a provider.
 */
package com.belredex.allysian.ui.chat_v2;

import com.belredex.allysian.domain.repository.ContactsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateChatPresenter_Factory implements Factory<CreateChatPresenter> {
  private final Provider<ContactsRepository> contactsRepositoryProvider;

  public CreateChatPresenter_Factory(Provider<ContactsRepository> contactsRepositoryProvider) {
    this.contactsRepositoryProvider = contactsRepositoryProvider;
  }

  @Override
  public CreateChatPresenter get() {
    // Each call asks the provider for a repository and builds a new presenter, so this factory
    // never reuses one.
    return newInstance(contactsRepositoryProvider.get());
  }

  public static CreateChatPresenter_Factory create(
      Provider<ContactsRepository> contactsRepositoryProvider) {
    return new CreateChatPresenter_Factory(contactsRepositoryProvider);
  }

  /**
   * Builds a presenter straight from a repository, with no provider involved.
   */
  public static CreateChatPresenter newInstance(ContactsRepository contactsRepository) {
    return new CreateChatPresenter(contactsRepository);
  }
}
