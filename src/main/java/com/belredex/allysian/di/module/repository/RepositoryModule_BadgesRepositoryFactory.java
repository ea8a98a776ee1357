/*
 * Provides BadgesRepository to Dagger from RepositoryModule.badgesRepository, feeding it a Context
 * that is resolved through an injected Provider. The Context is looked up only when get() runs,
 * not when the factory is built, and the factory caches neither the Context nor the repository.
 */
package com.belredex.allysian.di.module.repository;

import android.content.Context;

import com.belredex.allysian.domain.repository.BadgesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_BadgesRepositoryFactory implements Factory<BadgesRepository> {
	
	private final RepositoryModule module;
	
	private final Provider<Context> contextProvider;
	
	public RepositoryModule_BadgesRepositoryFactory(RepositoryModule module, Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}
	
	/**
	 * Asks contextProvider for a Context on every call, then hands that Context and the module to
	 * the static helper below.
	 */
	@Override
	public BadgesRepository get() {
		return badgesRepository(module, contextProvider.get());
	}
	
	public static RepositoryModule_BadgesRepositoryFactory create(RepositoryModule module,
			Provider<Context> contextProvider) {
		return new RepositoryModule_BadgesRepositoryFactory(module, contextProvider);
	}
	
	/**
	 * If the module returns null for this Context, checkNotNull throws NullPointerException with
	 * the message below.
	 */
	public static BadgesRepository badgesRepository(RepositoryModule module, Context context) {
		return Preconditions.checkNotNull(module.badgesRepository(context),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
