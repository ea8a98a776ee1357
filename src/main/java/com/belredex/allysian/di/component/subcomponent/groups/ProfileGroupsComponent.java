/*
 * Dagger subcomponent that injects ProfileGroupsActivity using ProfileGroupsModule together with
 * the bindings inherited from its parent component.
 */
package com.belredex.allysian.di.component.subcomponent.groups;

import com.belredex.allysian.di.module.groups.ProfileGroupsModule;
import com.belredex.allysian.ui.groups.profile.ProfileGroupsActivity;

import dagger.Subcomponent;

@Subcomponent(modules = ProfileGroupsModule.class)
public interface ProfileGroupsComponent {

    void inject(ProfileGroupsActivity activity);
}
