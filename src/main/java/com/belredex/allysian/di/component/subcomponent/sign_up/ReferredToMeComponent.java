/*
 * Dagger subcomponent with no modules that injects both referral sign-up screens, ReferredActivity
 * and FindReferActivity, from its parent's bindings.
 */
package com.belredex.allysian.di.component.subcomponent.sign_up;

import com.belredex.allysian.presentation.auth.newsignup.wereareyoureferred.FindReferActivity;
import com.belredex.allysian.presentation.auth.newsignup.wereareyoureferred.ReferredActivity;

import dagger.Subcomponent;

@Subcomponent
public interface ReferredToMeComponent {

    void inject(ReferredActivity activity);

    void inject(FindReferActivity activity);
}
