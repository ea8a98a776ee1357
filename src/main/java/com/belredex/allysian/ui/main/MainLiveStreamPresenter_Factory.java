/*
 * Dagger factory that returns a new MainLiveStreamPresenter from every get, built with its
 * no-argument constructor; create always hands back the same shared factory.
 */
package com.belredex.allysian.ui.main;

import dagger.internal.Factory;

public final class MainLiveStreamPresenter_Factory implements Factory<MainLiveStreamPresenter> {
  @Override
  public MainLiveStreamPresenter get() {
    return newInstance();
  }

  public static MainLiveStreamPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MainLiveStreamPresenter newInstance() {
    return new MainLiveStreamPresenter();
  }

  /**
   * The holder class is initialised only when create first reads INSTANCE, so the shared factory
   * is built lazily and just once.
   */
  private static final class InstanceHolder {
    private static final MainLiveStreamPresenter_Factory INSTANCE = new MainLiveStreamPresenter_Factory();
  }
}
