/*
 * Dagger factory that calls InteractorModule.provideChatInteractor with an IChatRepository and a
 * Context taken from its two providers. get() fetches both on each call and hands them to the
 * static helper, which rejects a null interactor with a NullPointerException. Every get() on this
 * factory makes the module build a new interactor.
 */
package com.belredex.allysian.di.module.interactor;

import android.content.Context;

import com.belredex.allysian.domain.interactor.chat.ChatInteractor;
import com.belredex.allysian.domain.repository.IChatRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideChatInteractorFactory implements Factory<ChatInteractor> {
  private final InteractorModule module;

  private final Provider<IChatRepository> chatRepositoryProvider;

  private final Provider<Context> contextProvider;

  public InteractorModule_ProvideChatInteractorFactory(InteractorModule module,
      Provider<IChatRepository> chatRepositoryProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ChatInteractor get() {
    return provideChatInteractor(module, chatRepositoryProvider.get(), contextProvider.get());
  }

  public static InteractorModule_ProvideChatInteractorFactory create(InteractorModule module,
      Provider<IChatRepository> chatRepositoryProvider, Provider<Context> contextProvider) {
    return new InteractorModule_ProvideChatInteractorFactory(module, chatRepositoryProvider, contextProvider);
  }

  /**
   * Static, so callers can obtain an interactor without a factory instance by passing the module
   * in explicitly; the null check still applies.
   */
  public static ChatInteractor provideChatInteractor(InteractorModule instance,
      IChatRepository chatRepository, Context context) {
    return Preconditions.checkNotNull(instance.provideChatInteractor(chatRepository, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
