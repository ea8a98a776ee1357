/*
 * A Dagger members injector. create wraps a provider, and injectMembers takes a fresh value from
 * that provider on each call. That value is passed to the static injectProfilePresenter, which
 * assigns the activity's package-visible profilePresenter field and can also be called directly.
 */
package com.belredex.allysian.ui.user.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field of ProfileActivity from a provider.
 */
public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<ProfilePresenter> profilePresenterProvider;

  public ProfileActivity_MembersInjector(Provider<ProfilePresenter> profilePresenterProvider) {
    this.profilePresenterProvider = profilePresenterProvider;
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<ProfilePresenter> profilePresenterProvider) {
    return new ProfileActivity_MembersInjector(profilePresenterProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    injectProfilePresenter(instance, profilePresenterProvider.get());
  }

  public static void injectProfilePresenter(ProfileActivity instance,
      ProfilePresenter profilePresenter) {
    instance.profilePresenter = profilePresenter;
  }
}
