/*
 * Supplies UserLogOut by pulling a Context from its provider and passing it to
 * AppModule.provideUserLogout, rejecting a null result.
 */
package com.belredex.allysian.di.module.app;

import android.content.Context;

import com.belredex.allysian.ui.user.UserLogOut;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUserLogoutFactory implements Factory<UserLogOut> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideUserLogoutFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserLogOut get() {
    // The Context is fetched from the provider on every get rather than at construction, so the
    // factory can be built before that binding is resolved.
    return provideUserLogout(module, contextProvider.get());
  }

  public static AppModule_ProvideUserLogoutFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideUserLogoutFactory(module, contextProvider);
  }

  /**
   * Throws NullPointerException with the given message if the module returns null.
   */
  public static UserLogOut provideUserLogout(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideUserLogout(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
