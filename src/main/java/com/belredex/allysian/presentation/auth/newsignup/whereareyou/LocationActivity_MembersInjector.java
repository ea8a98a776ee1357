/*
 * Fills the userLogOut field of a LocationActivity from a Provider, taking a fresh value from the
 * provider on each injectMembers call.
 */
package com.belredex.allysian.presentation.auth.newsignup.whereareyou;

import com.belredex.allysian.ui.user.UserLogOut;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationActivity_MembersInjector implements MembersInjector<LocationActivity> {
  private final Provider<UserLogOut> userLogOutProvider;

  public LocationActivity_MembersInjector(
      Provider<UserLogOut> userLogOutProvider) {
    this.userLogOutProvider = userLogOutProvider;
  }

  public static MembersInjector<LocationActivity> create(
      Provider<UserLogOut> userLogOutProvider) {
    return new LocationActivity_MembersInjector(userLogOutProvider);
  }

  @Override
  public void injectMembers(LocationActivity instance) {
    injectUserLogOut(instance, userLogOutProvider.get());
  }

  /**
   * Assigns the field directly, so userLogOut on LocationActivity must stay visible to this class
   * and must not be private.
   */
  public static void injectUserLogOut(LocationActivity instance, UserLogOut userLogOut) {
    instance.userLogOut = userLogOut;
  }
}
