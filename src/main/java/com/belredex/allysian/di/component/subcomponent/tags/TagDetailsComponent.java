/*
 * Dagger subcomponent that injects TagDetailsActivity using TagDetailsModule plus the bindings
 * inherited from its parent component.
 */
package com.belredex.allysian.di.component.subcomponent.tags;

import com.belredex.allysian.di.module.tags.TagDetailsModule;
import com.belredex.allysian.ui.tags.details.TagDetailsActivity;

import dagger.Subcomponent;

@Subcomponent(modules = TagDetailsModule.class)
public interface TagDetailsComponent {

    void inject(TagDetailsActivity activity);
}
