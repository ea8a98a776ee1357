/*
 * Dagger subcomponent sharing LoginModule between two screens: it injects both LoginActivity and
 * LocationActivity from the same bindings plus its parent's.
 */
package com.belredex.allysian.di.component.subcomponent.login;

import com.belredex.allysian.di.module.login.LoginModule;
import com.belredex.allysian.presentation.auth.login.LoginActivity;
import com.belredex.allysian.presentation.auth.newsignup.whereareyou.LocationActivity;

import dagger.Subcomponent;

@Subcomponent(modules = LoginModule.class)
public interface LoginComponent {

    void inject(LoginActivity activity);

    void inject(LocationActivity activity);
}
