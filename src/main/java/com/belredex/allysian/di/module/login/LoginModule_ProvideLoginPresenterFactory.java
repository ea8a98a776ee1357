/*
 * Dagger factory that supplies LoginPresenter by fetching a Context from its provider and passing
 * it to LoginModule.provideLoginPresenter. get() and the static provideLoginPresenter helper share
 * one path. A null presenter from the module fails with a NullPointerException instead of being
 * injected.
 */
package com.belredex.allysian.di.module.login;

import android.content.Context;

import com.belredex.allysian.presentation.auth.login.LoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginPresenterFactory implements Factory<LoginPresenter> {
  private final LoginModule module;

  private final Provider<Context> contextProvider;

  public LoginModule_ProvideLoginPresenterFactory(LoginModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginPresenter get() {
    // A fresh Context lookup and presenter build happen on each call; nothing is cached here.
    return provideLoginPresenter(module, contextProvider.get());
  }

  public static LoginModule_ProvideLoginPresenterFactory create(LoginModule module,
      Provider<Context> contextProvider) {
    return new LoginModule_ProvideLoginPresenterFactory(module, contextProvider);
  }

  public static LoginPresenter provideLoginPresenter(LoginModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideLoginPresenter(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
