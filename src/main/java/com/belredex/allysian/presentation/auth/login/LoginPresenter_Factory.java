/*
 * Dagger factory for LoginPresenter: get() takes a GetLoginScreen from its provider each time and
 * builds a presenter through the constructor.
 */
package com.belredex.allysian.presentation.auth.login;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<GetLoginScreen> getLoginScreenProvider;

  public LoginPresenter_Factory(Provider<GetLoginScreen> getLoginScreenProvider) {
    this.getLoginScreenProvider = getLoginScreenProvider;
  }

  @Override
  public LoginPresenter get() {
    return newInstance(getLoginScreenProvider.get());
  }

  public static LoginPresenter_Factory create(Provider<GetLoginScreen> getLoginScreenProvider) {
    return new LoginPresenter_Factory(getLoginScreenProvider);
  }

  /**
   * Builds a presenter straight from a GetLoginScreen, without any provider; get() calls it too.
   */
  public static LoginPresenter newInstance(GetLoginScreen getLoginScreen) {
    return new LoginPresenter(getLoginScreen);
  }
}
