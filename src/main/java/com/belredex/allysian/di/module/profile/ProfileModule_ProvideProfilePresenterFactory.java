/*
 * Connects ProfileModule.provideProfilePresenter to Dagger as a Factory. No instance is held
 * between calls, so each get() runs the module method again and receives a fresh presenter.
 */
package com.belredex.allysian.di.module.profile;

import com.belredex.allysian.ui.user.profile.ProfilePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileModule_ProvideProfilePresenterFactory implements Factory<ProfilePresenter> {
	
	private final ProfileModule module;
	
	public ProfileModule_ProvideProfilePresenterFactory(ProfileModule module) {
		this.module = module;
	}
	
	@Override
	public ProfilePresenter get() {
		return provideProfilePresenter(module);
	}
	
	public static ProfileModule_ProvideProfilePresenterFactory create(ProfileModule module) {
		return new ProfileModule_ProvideProfilePresenterFactory(module);
	}
	
	/**
	 * Throws NullPointerException with the message below if the module yields null, so injection
	 * never receives a null presenter.
	 */
	public static ProfilePresenter provideProfilePresenter(ProfileModule module) {
		return Preconditions.checkNotNull(module.provideProfilePresenter(),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
