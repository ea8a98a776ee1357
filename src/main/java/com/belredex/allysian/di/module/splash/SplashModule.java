/*
 * Dagger module that builds a SplashPresenter from an injected Context and binds it to the
 * ActivityScope scope.
 */
package com.belredex.allysian.di.module.splash;

import android.content.Context;

import com.belredex.allysian.di.scope.ActivityScope;
import com.belredex.allysian.ui.welcome.SplashPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class SplashModule {

    @Provides
    @ActivityScope
    public SplashPresenter provideSplashPresenter(Context context) {
        return new SplashPresenter(context);
    }

}
