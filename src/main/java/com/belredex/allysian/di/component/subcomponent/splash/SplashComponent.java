/*
 * Module-less Dagger subcomponent that injects SplashActivity from its parent's bindings.
 */
package com.belredex.allysian.di.component.subcomponent.splash;

import com.belredex.allysian.ui.welcome.SplashActivity;

import dagger.Subcomponent;

@Subcomponent
public interface SplashComponent {

    void inject(SplashActivity activity);
}
