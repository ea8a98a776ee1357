/*
 * Dagger factory for MainChatPresenter: each get() takes a ChatInteractor from the provider and
 * builds a new presenter, so every call yields a fresh instance.
 */
package com.belredex.allysian.ui.chat_v2;

import com.belredex.allysian.domain.interactor.chat.ChatInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainChatPresenter_Factory implements Factory<MainChatPresenter> {
  private final Provider<ChatInteractor> chatInteractorProvider;

  public MainChatPresenter_Factory(Provider<ChatInteractor> chatInteractorProvider) {
    this.chatInteractorProvider = chatInteractorProvider;
  }

  @Override
  public MainChatPresenter get() {
    return newInstance(chatInteractorProvider.get());
  }

  public static MainChatPresenter_Factory create(Provider<ChatInteractor> chatInteractorProvider) {
    return new MainChatPresenter_Factory(chatInteractorProvider);
  }

  /**
   * Builds the presenter directly from an interactor, without a provider.
   */
  public static MainChatPresenter newInstance(ChatInteractor chatInteractor) {
    return new MainChatPresenter(chatInteractor);
  }
}
