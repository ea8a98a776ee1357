/*
 * Gives Dagger a ParticipantListPresenter by calling
 * ParticipantListModule.provideParticipantListPresenter, with create() as the usual way to build
 * the factory. Nothing is cached, so every get() asks the module again, and instance sharing
 * depends entirely on that module method.
 */
package com.belredex.allysian.di.module.participant;

import com.belredex.allysian.ui.chat.details.group.ParticipantListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ParticipantListModule_ProvideParticipantListPresenterFactory implements Factory<ParticipantListPresenter> {
	
	private final ParticipantListModule module;
	
	public ParticipantListModule_ProvideParticipantListPresenterFactory(ParticipantListModule module) {
		this.module = module;
	}
	
	@Override
	public ParticipantListPresenter get() {
		return provideParticipantListPresenter(module);
	}
	
	public static ParticipantListModule_ProvideParticipantListPresenterFactory create(ParticipantListModule module) {
		return new ParticipantListModule_ProvideParticipantListPresenterFactory(module);
	}
	
	/**
	 * Callable without a factory instance. If the module returns null, checkNotNull throws
	 * NullPointerException instead of passing null to the injection site.
	 */
	public static ParticipantListPresenter provideParticipantListPresenter(ParticipantListModule module) {
		return Preconditions.checkNotNull(module.provideParticipantListPresenter(),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
