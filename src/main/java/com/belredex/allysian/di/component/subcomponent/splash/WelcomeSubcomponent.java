/*
 * Module-less Dagger subcomponent that injects WelcomeActivity and TermsOfServiceGDPRActivity from
 * the bindings of its parent component.
 */
package com.belredex.allysian.di.component.subcomponent.splash;

import com.belredex.allysian.ui.welcome.TermsOfServiceGDPRActivity;
import com.belredex.allysian.ui.welcome.WelcomeActivity;

import dagger.Subcomponent;

@Subcomponent
public interface WelcomeSubcomponent {

    void inject(WelcomeActivity activity);

    void inject(TermsOfServiceGDPRActivity activity);
}
