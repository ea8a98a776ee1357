/*
 * Provides IChatRepository to Dagger by handing a SkylabDatabase, obtained from its Provider, to
 * RepositoryModule.provideChatRepository. The database is fetched only when get() is called. The
 * factory keeps no instance of its own, so repeated get() calls run the module method again, and
 * any sharing of the repository depends on the component's scoping.
 */
package com.belredex.allysian.di.module.repository;

import com.belredex.allysian.data.db.SkylabDatabase;
import com.belredex.allysian.domain.repository.IChatRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideChatRepositoryFactory implements Factory<IChatRepository> {
	
	private final RepositoryModule module;
	
	private final Provider<SkylabDatabase> skylabDatabaseProvider;
	
	public RepositoryModule_ProvideChatRepositoryFactory(RepositoryModule module,
			Provider<SkylabDatabase> skylabDatabaseProvider) {
		this.module = module;
		this.skylabDatabaseProvider = skylabDatabaseProvider;
	}
	
	/**
	 * The database provider is called on every get() before the module method runs, so whatever
	 * scoping the database binding has applies at this point.
	 */
	@Override
	public IChatRepository get() {
		return provideChatRepository(module, skylabDatabaseProvider.get());
	}
	
	public static RepositoryModule_ProvideChatRepositoryFactory create(RepositoryModule module,
			Provider<SkylabDatabase> skylabDatabaseProvider) {
		return new RepositoryModule_ProvideChatRepositoryFactory(module, skylabDatabaseProvider);
	}
	
	/**
	 * Static form for callers that already hold a database; a null repository from the module
	 * makes this throw NullPointerException.
	 */
	public static IChatRepository provideChatRepository(RepositoryModule module, SkylabDatabase skylabDatabase) {
		return Preconditions.checkNotNull(module.provideChatRepository(skylabDatabase),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
