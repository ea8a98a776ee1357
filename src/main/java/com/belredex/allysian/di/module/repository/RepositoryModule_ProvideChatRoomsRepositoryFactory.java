/*
 * Delivers ChatRoomsRepository to Dagger by passing a ServerAPI, fetched from its Provider, into
 * RepositoryModule.provideChatRoomsRepository. The ServerAPI is resolved on each get() rather than
 * when the factory is created. Nothing is cached here, so repeated get() calls produce whatever
 * the module method returns on each call.
 */
package com.belredex.allysian.di.module.repository;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.domain.repository.ChatRoomsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideChatRoomsRepositoryFactory implements Factory<ChatRoomsRepository> {
	
	private final RepositoryModule module;
	
	private final Provider<ServerAPI> serverAPIProvider;
	
	public RepositoryModule_ProvideChatRoomsRepositoryFactory(RepositoryModule module,
			Provider<ServerAPI> serverAPIProvider) {
		this.module = module;
		this.serverAPIProvider = serverAPIProvider;
	}
	
	/**
	 * Resolves ServerAPI first, then routes through the static helper so that the null check below
	 * always applies.
	 */
	@Override
	public ChatRoomsRepository get() {
		return provideChatRoomsRepository(module, serverAPIProvider.get());
	}
	
	public static RepositoryModule_ProvideChatRoomsRepositoryFactory create(RepositoryModule module,
			Provider<ServerAPI> serverAPIProvider) {
		return new RepositoryModule_ProvideChatRoomsRepositoryFactory(module, serverAPIProvider);
	}
	
	/**
	 * Throws NullPointerException with the message below when the module returns null, so a
	 * missing repository fails here.
	 */
	public static ChatRoomsRepository provideChatRoomsRepository(RepositoryModule module, ServerAPI serverAPI) {
		return Preconditions.checkNotNull(module.provideChatRoomsRepository(serverAPI),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
