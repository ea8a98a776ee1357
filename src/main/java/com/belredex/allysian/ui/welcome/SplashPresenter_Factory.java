/*
 * Dagger factory that builds a new SplashPresenter from the context provider's current value on
 * every get call. create and newInstance expose the same construction as static calls.
 */
package com.belredex.allysian.ui.welcome;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<Context> contextProvider;

  public SplashPresenter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SplashPresenter get() {
    return newInstance(contextProvider.get());
  }

  public static SplashPresenter_Factory create(Provider<Context> contextProvider) {
    return new SplashPresenter_Factory(contextProvider);
  }

  /** Proxies {@link SplashPresenter#SplashPresenter(Context)}. */
  public static SplashPresenter newInstance(Context context) {
    return new SplashPresenter(context);
  }
}
