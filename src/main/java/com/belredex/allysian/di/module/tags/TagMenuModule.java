/*
 * Supplies a TagsPresenter assembled from a branding-color use case, a tags repository and the
 * injected ChatInteractor.
 */
package com.belredex.allysian.di.module.tags;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.repository.TagsDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.interactor.chat.ChatInteractor;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.ui.tags.TagsPresenter;

import dagger.Provides;

@dagger.Module
public class TagMenuModule {

    @Provides
    public TagsPresenter provideTagPresenter(WhiteLabelRepository whiteLabelRepository, ChatInteractor chatInteractor) {
        // Each call builds new GetBrandingColor, JobExecutor, UIThread and TagsDataRepository
        // instances; only WhiteLabelRepository and ChatInteractor come from the graph, and the
        // repository takes its ServerAPI from Dependencies, not from injection.
        return new TagsPresenter(new GetBrandingColor(whiteLabelRepository, new JobExecutor(), new UIThread()),
                new TagsDataRepository(Dependencies.getServerAPI()), chatInteractor);
    }
}
