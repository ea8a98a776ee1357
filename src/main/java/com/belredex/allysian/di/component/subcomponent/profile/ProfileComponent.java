/*
 * Dagger subcomponent that injects ProfileActivity using ProfileModule plus the bindings inherited
 * from its parent component.
 */
package com.belredex.allysian.di.component.subcomponent.profile;

import com.belredex.allysian.di.module.profile.ProfileModule;
import com.belredex.allysian.ui.user.profile.ProfileActivity;

import dagger.Subcomponent;

@Subcomponent(modules = ProfileModule.class)
public interface ProfileComponent {

    void inject(ProfileActivity activity);
}
