/*
 * Supplies ParticipantListPresenter instances for Dagger. get builds a presenter from a repository
 * taken from the provider, and the static newInstance builds one from a repository passed in
 * directly.
 */
package com.belredex.allysian.ui.chat.details.group;

import com.belredex.allysian.domain.repository.ChatRoomsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParticipantListPresenter_Factory
    implements Factory<ParticipantListPresenter> {
  private final Provider<ChatRoomsRepository> chatRoomsRepositoryProvider;

  public ParticipantListPresenter_Factory(
      Provider<ChatRoomsRepository> chatRoomsRepositoryProvider) {
    this.chatRoomsRepositoryProvider = chatRoomsRepositoryProvider;
  }

  @Override
  public ParticipantListPresenter get() {
    // Each call takes a repository from the provider and builds a new presenter.
    return newInstance(chatRoomsRepositoryProvider.get());
  }

  public static ParticipantListPresenter_Factory create(
      Provider<ChatRoomsRepository> chatRoomsRepositoryProvider) {
    return new ParticipantListPresenter_Factory(chatRoomsRepositoryProvider);
  }

  public static ParticipantListPresenter newInstance(ChatRoomsRepository chatRoomsRepository) {
    return new ParticipantListPresenter(chatRoomsRepository);
  }
}
