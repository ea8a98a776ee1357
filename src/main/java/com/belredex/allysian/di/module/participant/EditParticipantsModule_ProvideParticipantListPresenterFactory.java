/*
 * Supplies EditParticipantPresenter to Dagger by calling
 * EditParticipantsModule.provideParticipantListPresenter and refusing a null result. The factory
 * caches nothing, so every get() asks the module again, and the module method alone decides
 * whether a new presenter is built each time.
 */
package com.belredex.allysian.di.module.participant;

import com.belredex.allysian.ui.chat.details.group.EditParticipantPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditParticipantsModule_ProvideParticipantListPresenterFactory implements Factory<EditParticipantPresenter> {
	
	private final EditParticipantsModule module;
	
	public EditParticipantsModule_ProvideParticipantListPresenterFactory(EditParticipantsModule module) {
		this.module = module;
	}
	
	/**
	 * Delegates to the static helper so that injection through this factory and direct static use
	 * share one null check.
	 */
	@Override
	public EditParticipantPresenter get() {
		return provideParticipantListPresenter(module);
	}
	
	public static EditParticipantsModule_ProvideParticipantListPresenterFactory create(EditParticipantsModule module) {
		return new EditParticipantsModule_ProvideParticipantListPresenterFactory(module);
	}
	
	/**
	 * A null from the module makes checkNotNull throw NullPointerException with the message below,
	 * so the missing presenter shows up here rather than later at the injection site.
	 */
	public static EditParticipantPresenter provideParticipantListPresenter(EditParticipantsModule module) {
		return Preconditions.checkNotNull(module.provideParticipantListPresenter(),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
