/*
 * Builds UserLogOut instances for injection. Each get call creates a new one, using the Context
 * the provider supplies at that moment.
 */
package com.belredex.allysian.ui.user;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserLogOut_Factory implements Factory<UserLogOut> {
  private final Provider<Context> contextProvider;

  public UserLogOut_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserLogOut get() {
    return newInstance(contextProvider.get());
  }

  public static UserLogOut_Factory create(Provider<Context> contextProvider) {
    return new UserLogOut_Factory(contextProvider);
  }

  /**
   * get uses this same static path, so direct calls and injected ones build the object the same
   * way.
   */
  public static UserLogOut newInstance(Context context) {
    return new UserLogOut(context);
  }
}
