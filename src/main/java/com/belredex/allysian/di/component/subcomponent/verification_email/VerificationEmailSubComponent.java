/*
 * Dagger subcomponent that injects VerificationEmailActivity using VerificationEmailModule
 * together with the bindings inherited from its parent component.
 */
package com.belredex.allysian.di.component.subcomponent.verification_email;

import com.belredex.allysian.di.module.verification_email.VerificationEmailModule;
import com.belredex.allysian.ui.verification_email.VerificationEmailActivity;

import dagger.Subcomponent;

@Subcomponent(modules = VerificationEmailModule.class)
public interface VerificationEmailSubComponent {

    void inject(VerificationEmailActivity activity);
}
