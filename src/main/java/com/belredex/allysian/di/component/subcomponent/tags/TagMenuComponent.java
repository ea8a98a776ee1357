/*
 * Dagger subcomponent that injects TagMenuActivity using TagMenuModule plus the bindings inherited
 * from its parent.
 */
package com.belredex.allysian.di.component.subcomponent.tags;

import com.belredex.allysian.di.module.tags.TagMenuModule;
import com.belredex.allysian.ui.tags.TagMenuActivity;

import dagger.Subcomponent;

@Subcomponent(modules = TagMenuModule.class)
public interface TagMenuComponent {

    void inject(TagMenuActivity activity);
}
