/*
 * Builds TagsPresenter instances as a dagger Factory. Each get() takes a GetBrandingColor, a
 * TagsRepository and a ChatInteractor from their providers and passes them through newInstance to
 * the presenter's injected constructor. create builds the factory from the three providers, and
 * newInstance builds a presenter from ready values.
 */
package com.belredex.allysian.ui.tags;

import com.belredex.allysian.domain.interactor.chat.ChatInteractor;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.domain.repository.TagsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TagsPresenter_Factory implements Factory<TagsPresenter> {

    private final Provider<GetBrandingColor> getBrandingColorProvider;
    private final Provider<TagsRepository> tagsRepositoryProvider;
    private final Provider<ChatInteractor> chatInteractorProvider;

    public TagsPresenter_Factory(Provider<GetBrandingColor> getBrandingColorProvider, Provider<TagsRepository> tagsRepositoryProvider, Provider<ChatInteractor> chatInteractorProvider) {
        this.getBrandingColorProvider = getBrandingColorProvider;
        this.tagsRepositoryProvider = tagsRepositoryProvider;
        this.chatInteractorProvider = chatInteractorProvider;
    }

    @Override
    public TagsPresenter get() {
        // Resolves all three providers again on each call and builds a new presenter. This method
        // does no caching of its own.
        return newInstance(getBrandingColorProvider.get(), tagsRepositoryProvider.get(), chatInteractorProvider.get());
    }

    public static TagsPresenter_Factory create(
            Provider<GetBrandingColor> getBrandingColorProvider, Provider<TagsRepository> tagsRepositoryProvider, Provider<ChatInteractor> chatInteractorProvider) {
        return new TagsPresenter_Factory(getBrandingColorProvider, tagsRepositoryProvider, chatInteractorProvider);
    }

    public static TagsPresenter newInstance(GetBrandingColor getBrandingColor, TagsRepository tagsRepository, ChatInteractor chatInteractor) {
        return new TagsPresenter(getBrandingColor, tagsRepository, chatInteractor);
    }
}
