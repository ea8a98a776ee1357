/*
 * Connects TagMenuModule to the Factory interface, with one provider for each argument. On every
 * call, get() pulls a WhiteLabelRepository and a ChatInteractor from the providers. It passes
 * them, with the module, to the static provideTagPresenter, which calls the module and rejects a
 * null presenter. Because the module builds new objects each time, every get() yields a separate
 * TagsPresenter.
 */
package com.belredex.allysian.di.module.tags;

import com.belredex.allysian.domain.interactor.chat.ChatInteractor;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.ui.tags.TagsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TagMenuModule_ProvideTagPresenterFactory implements Factory<TagsPresenter> {
  private final TagMenuModule module;

  /**
   * Queried on every get(); whether one shared instance comes back depends on the provider passed
   * in.
   */
  private final Provider<WhiteLabelRepository> whiteLabelRepositoryProvider;

  private final Provider<ChatInteractor> chatInteractorProvider;

  public TagMenuModule_ProvideTagPresenterFactory(
      TagMenuModule module,
      Provider<WhiteLabelRepository> whiteLabelRepositoryProvider,
      Provider<ChatInteractor> chatInteractorProvider) {
    this.module = module;
    this.whiteLabelRepositoryProvider = whiteLabelRepositoryProvider;
    this.chatInteractorProvider = chatInteractorProvider;
  }

  @Override
  public TagsPresenter get() {
    return provideTagPresenter(module, whiteLabelRepositoryProvider.get(), chatInteractorProvider.get());
  }

  public static TagMenuModule_ProvideTagPresenterFactory create(
      TagMenuModule module,
      Provider<WhiteLabelRepository> whiteLabelRepositoryProvider,
      Provider<ChatInteractor> chatInteractorProvider) {
    return new TagMenuModule_ProvideTagPresenterFactory(module, whiteLabelRepositoryProvider, chatInteractorProvider);
  }

  public static TagsPresenter provideTagPresenter(TagMenuModule instance, WhiteLabelRepository whiteLabelRepository, ChatInteractor chatInteractor) {
    // A null from the module raises NullPointerException with this message instead of reaching the
    // caller.
    return Preconditions.checkNotNull(
        instance.provideTagPresenter(whiteLabelRepository, chatInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
