/*
 * Supplies EditParticipantPresenter instances for dependency injection. get resolves a
 * ContactsRepository and a ChatRoomsRepository from the two providers on every call and hands them
 * to newInstance, which calls the presenter's constructor directly. create only stores the
 * providers, so no repository is resolved until get runs.
 */
package com.belredex.allysian.ui.chat.details.group;

import com.belredex.allysian.domain.repository.ChatRoomsRepository;
import com.belredex.allysian.domain.repository.ContactsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditParticipantPresenter_Factory implements Factory<EditParticipantPresenter> {
  private final Provider<ContactsRepository> contactsRepositoryProvider;

  private final Provider<ChatRoomsRepository> chatRoomsRepositoryProvider;

  public EditParticipantPresenter_Factory(Provider<ContactsRepository> contactsRepositoryProvider,
      Provider<ChatRoomsRepository> chatRoomsRepositoryProvider) {
    this.contactsRepositoryProvider = contactsRepositoryProvider;
    this.chatRoomsRepositoryProvider = chatRoomsRepositoryProvider;
  }

  @Override
  public EditParticipantPresenter get() {
    // Both providers are asked again on each call, contacts first, so whether two presenters share
    // a repository depends only on how those providers are scoped.
    return newInstance(contactsRepositoryProvider.get(), chatRoomsRepositoryProvider.get());
  }

  public static EditParticipantPresenter_Factory create(
      Provider<ContactsRepository> contactsRepositoryProvider,
      Provider<ChatRoomsRepository> chatRoomsRepositoryProvider) {
    return new EditParticipantPresenter_Factory(contactsRepositoryProvider,
        chatRoomsRepositoryProvider);
  }

  public static EditParticipantPresenter newInstance(ContactsRepository contactsRepository,
      ChatRoomsRepository chatRoomsRepository) {
    return new EditParticipantPresenter(contactsRepository, chatRoomsRepository);
  }
}
