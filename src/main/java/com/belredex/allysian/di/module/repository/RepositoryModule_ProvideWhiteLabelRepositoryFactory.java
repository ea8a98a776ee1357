/*
 * Provides WhiteLabelRepository to Dagger by handing a Context from its Provider to
 * RepositoryModule.provideWhiteLabelRepository. The Context is resolved lazily inside get(), and
 * neither the Context nor the repository is stored by the factory, so each get() calls the module
 * method again.
 */
package com.belredex.allysian.di.module.repository;

import android.content.Context;

import com.belredex.allysian.domain.repository.WhiteLabelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideWhiteLabelRepositoryFactory implements Factory<WhiteLabelRepository> {
	
	private final RepositoryModule module;
	
	private final Provider<Context> contextProvider;
	
	public RepositoryModule_ProvideWhiteLabelRepositoryFactory(RepositoryModule module,
			Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}
	
	/**
	 * A Context is requested from its provider on each call, then passed along with the module to
	 * the static helper below.
	 */
	@Override
	public WhiteLabelRepository get() {
		return provideWhiteLabelRepository(module, contextProvider.get());
	}
	
	public static RepositoryModule_ProvideWhiteLabelRepositoryFactory create(RepositoryModule module,
			Provider<Context> contextProvider) {
		return new RepositoryModule_ProvideWhiteLabelRepositoryFactory(module, contextProvider);
	}
	
	/**
	 * If the module returns null for the given Context, checkNotNull throws NullPointerException
	 * instead of returning null.
	 */
	public static WhiteLabelRepository provideWhiteLabelRepository(RepositoryModule module, Context context) {
		return Preconditions.checkNotNull(module.provideWhiteLabelRepository(context),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
