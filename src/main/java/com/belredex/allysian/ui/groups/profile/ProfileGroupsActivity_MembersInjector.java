/*
 * Gives ProfileGroupsActivity its presenter. injectMembers takes one instance from the provider on
 * each call and stores it in the activity's profileGroupsPresenter field through the static
 * helper. That helper can also be used directly with a presenter already in hand.
 */
package com.belredex.allysian.ui.groups.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileGroupsActivity_MembersInjector implements MembersInjector<ProfileGroupsActivity> {
  private final Provider<ProfileGroupsPresenter> profileGroupsPresenterProvider;

  public ProfileGroupsActivity_MembersInjector(
      Provider<ProfileGroupsPresenter> profileGroupsPresenterProvider) {
    this.profileGroupsPresenterProvider = profileGroupsPresenterProvider;
  }

  public static MembersInjector<ProfileGroupsActivity> create(
      Provider<ProfileGroupsPresenter> profileGroupsPresenterProvider) {
    return new ProfileGroupsActivity_MembersInjector(profileGroupsPresenterProvider);
  }

  @Override
  public void injectMembers(ProfileGroupsActivity instance) {
    // Whether this yields a new presenter or a shared one depends on the provider passed to the
    // constructor.
    injectProfileGroupsPresenter(instance, profileGroupsPresenterProvider.get());
  }

  public static void injectProfileGroupsPresenter(ProfileGroupsActivity instance,
      ProfileGroupsPresenter profileGroupsPresenter) {
    instance.profileGroupsPresenter = profileGroupsPresenter;
  }
}
