/*
 * Supplies ServerAPI for injection by calling AppModule.provideServerApi each time get is called
 * and rejecting a null result.
 */
package com.belredex.allysian.di.module.app;

import com.belredex.allysian.data.api.ServerAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideServerApiFactory implements Factory<ServerAPI> {
  private final AppModule module;

  public AppModule_ProvideServerApiFactory(AppModule module) {
    this.module = module;
  }

  @Override public ServerAPI get() {
    return provideServerApi(module);
  }

  public static AppModule_ProvideServerApiFactory create(AppModule module) {
    return new AppModule_ProvideServerApiFactory(module);
  }

  /**
   * Static form for callers that need no factory object; a null from the module throws
   * NullPointerException with the given message.
   */
  public static ServerAPI provideServerApi(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideServerApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
