/*
 * Dagger factory exposing ProfileGroupsModule.provideProfileGroupsPresenter as a Provider. It
 * holds only the module, since the provides method takes no arguments. Both get() and the static
 * helper call the module and turn a null presenter into a NullPointerException with the message
 * shown.
 */
package com.belredex.allysian.di.module.groups;

import com.belredex.allysian.ui.groups.profile.ProfileGroupsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileGroupsModule_ProvideProfileGroupsPresenterFactory implements Factory<ProfileGroupsPresenter> {
  private final ProfileGroupsModule module;

  public ProfileGroupsModule_ProvideProfileGroupsPresenterFactory(ProfileGroupsModule module) {
    this.module = module;
  }

  @Override
  public ProfileGroupsPresenter get() {
    return provideProfileGroupsPresenter(module);
  }

  public static ProfileGroupsModule_ProvideProfileGroupsPresenterFactory create(
      ProfileGroupsModule module) {
    return new ProfileGroupsModule_ProvideProfileGroupsPresenterFactory(module);
  }

  public static ProfileGroupsPresenter provideProfileGroupsPresenter(ProfileGroupsModule instance) {
    return Preconditions.checkNotNull(instance.provideProfileGroupsPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
