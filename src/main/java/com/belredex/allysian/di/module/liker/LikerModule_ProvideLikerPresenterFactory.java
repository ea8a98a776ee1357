/*
 * Dagger factory exposing LikerModule.provideLikerPresenter as a Provider. It holds only the
 * module. Every get() asks the module for a presenter and fails with a NullPointerException if the
 * module returns null.
 */
package com.belredex.allysian.di.module.liker;

import com.belredex.allysian.ui.common.liker.LikerPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LikerModule_ProvideLikerPresenterFactory implements Factory<LikerPresenter> {
  private final LikerModule module;

  public LikerModule_ProvideLikerPresenterFactory(LikerModule module) {
    this.module = module;
  }

  @Override
  public LikerPresenter get() {
    return provideLikerPresenter(module);
  }

  public static LikerModule_ProvideLikerPresenterFactory create(LikerModule module) {
    return new LikerModule_ProvideLikerPresenterFactory(module);
  }

  public static LikerPresenter provideLikerPresenter(LikerModule instance) {
    return Preconditions.checkNotNull(instance.provideLikerPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
