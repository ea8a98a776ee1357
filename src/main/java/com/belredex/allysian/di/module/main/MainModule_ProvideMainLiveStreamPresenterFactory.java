package com.belredex.allysian.di.module.main;

import com.belredex.allysian.ui.main.MainLiveStreamPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds only the module, since provideMainLiveStreamPresenter has no parameters. Each get()
 * returns a new presenter.
 */
public final class MainModule_ProvideMainLiveStreamPresenterFactory implements Factory<MainLiveStreamPresenter> {
  private final MainModule module;

  public MainModule_ProvideMainLiveStreamPresenterFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MainLiveStreamPresenter get() {
    return provideMainLiveStreamPresenter(module);
  }

  public static MainModule_ProvideMainLiveStreamPresenterFactory create(MainModule module) {
    return new MainModule_ProvideMainLiveStreamPresenterFactory(module);
  }

  /**
   * A null from the module throws NullPointerException.
   */
  public static MainLiveStreamPresenter provideMainLiveStreamPresenter(MainModule instance) {
    return Preconditions.checkNotNull(instance.provideMainLiveStreamPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
