/*
 * Provides a new TagDetailsPresenter on each injection, with no scope and no dependencies.
 */
package com.belredex.allysian.di.module.tags;

import com.belredex.allysian.ui.tags.details.TagDetailsPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class TagDetailsModule {

    @Provides
    public TagDetailsPresenter provideTagDetailsPresenter() {
        return new TagDetailsPresenter();
    }
}
