package com.belredex.allysian.di.module.app;

import android.content.Context;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.ui.user.UserLogOut;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * App-wide bindings: the application context, the legacy server API and the logout helper.
 */
@Module
public class AppModule {

    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    public Context provideContext() {
        return context;
    }

    /**
     * The API is owned by Dependencies, which rebuilds it when the server changes, so it is read
     * on every call instead of being kept here.
     */
    @Provides
    public ServerAPI provideServerApi() {
        return Dependencies.getServerAPI();
    }

    @Provides
    public UserLogOut provideUserLogout(Context context) {
        return new UserLogOut(context);
    }
}
