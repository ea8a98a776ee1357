/*
 * Connects SplashModule.provideSplashPresenter to Dagger, passing it a Context taken from a
 * Provider. This factory does not honor @ActivityScope itself: every get() fetches a Context and
 * runs the module again, so the reuse of a single instance within the scope depends on the
 * component wrapping this factory.
 */
package com.belredex.allysian.di.module.splash;

import android.content.Context;

import com.belredex.allysian.ui.welcome.SplashPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashModule_ProvideSplashPresenterFactory implements Factory<SplashPresenter> {
	
	private final SplashModule module;
	
	private final Provider<Context> contextProvider;
	
	public SplashModule_ProvideSplashPresenterFactory(SplashModule module, Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}
	
	/**
	 * Resolves the Context for each call and then delegates, so a scoped binding has to cache
	 * above this level.
	 */
	@Override
	public SplashPresenter get() {
		return provideSplashPresenter(module, contextProvider.get());
	}
	
	public static SplashModule_ProvideSplashPresenterFactory create(SplashModule module,
			Provider<Context> contextProvider) {
		return new SplashModule_ProvideSplashPresenterFactory(module, contextProvider);
	}
	
	/**
	 * When the module returns null, checkNotNull throws NullPointerException with the message
	 * below instead of injecting null.
	 */
	public static SplashPresenter provideSplashPresenter(SplashModule module, Context context) {
		return Preconditions.checkNotNull(module.provideSplashPresenter(context),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
