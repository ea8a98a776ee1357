/*
 * A Dagger members injector: it sets LoginActivity's loginPresenter field from a Provider supplied
 * at creation, through either injectMembers or the static injectLoginPresenter.
 */
package com.belredex.allysian.presentation.auth.login;


import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> loginPresenterProvider;

  public LoginActivity_MembersInjector(
      Provider<LoginPresenter> loginPresenterProvider) {
    this.loginPresenterProvider = loginPresenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginPresenter> loginPresenterProvider) {
    return new LoginActivity_MembersInjector(loginPresenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A new get() runs on each injection; whether the same presenter comes back depends on how the
    // provider is scoped.
    injectLoginPresenter(instance, loginPresenterProvider.get());
  }

  public static void injectLoginPresenter(LoginActivity instance, LoginPresenter loginPresenter) {
    // Direct assignment needs the activity field to be non-private.
    instance.loginPresenter = loginPresenter;
  }
}
