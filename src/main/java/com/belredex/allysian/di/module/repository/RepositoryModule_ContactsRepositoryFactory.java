/*
 * Supplies ContactsRepository to Dagger by passing a ServerAPI, taken from its Provider, into
 * RepositoryModule.contactsRepository. The ServerAPI is resolved lazily on each get() rather than
 * at construction. Because this factory stores neither value, any reuse of the ServerAPI or the
 * repository comes from how those bindings are scoped elsewhere.
 */
package com.belredex.allysian.di.module.repository;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.domain.repository.ContactsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ContactsRepositoryFactory implements Factory<ContactsRepository> {
	
	private final RepositoryModule module;
	
	private final Provider<ServerAPI> serverAPIProvider;
	
	public RepositoryModule_ContactsRepositoryFactory(RepositoryModule module, Provider<ServerAPI> serverAPIProvider) {
		this.module = module;
		this.serverAPIProvider = serverAPIProvider;
	}
	
	/**
	 * Looks up the ServerAPI first, then builds the repository through the static helper, so both
	 * injection paths run the same null check.
	 */
	@Override
	public ContactsRepository get() {
		return contactsRepository(module, serverAPIProvider.get());
	}
	
	public static RepositoryModule_ContactsRepositoryFactory create(RepositoryModule module,
			Provider<ServerAPI> serverAPIProvider) {
		return new RepositoryModule_ContactsRepositoryFactory(module, serverAPIProvider);
	}
	
	/**
	 * A null result from the module makes this throw NullPointerException instead of handing null
	 * back.
	 */
	public static ContactsRepository contactsRepository(RepositoryModule module, ServerAPI serverAPI) {
		return Preconditions.checkNotNull(module.contactsRepository(serverAPI),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
