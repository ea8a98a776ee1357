/*
 * Dagger module building a LoginPresenter from the injected Context, wiring a GetLoginScreen use
 * case over a white-label data repository.
 */
package com.belredex.allysian.di.module.login;

import android.content.Context;

import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.presentation.auth.login.GetLoginScreen;
import com.belredex.allysian.presentation.auth.login.LoginPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginModule {

    @Provides
    public LoginPresenter provideLoginPresenter(Context context) {
        // A new repository, JobExecutor and UIThread are created for each presenter; only the
        // Context comes from the graph.
        WhiteLabelDataRepository repository = new WhiteLabelDataRepository(context);
        GetLoginScreen loginScreen = new GetLoginScreen(
                repository,
                new JobExecutor(),
                new UIThread()
        );
        return new LoginPresenter(
                loginScreen
        );
    }
}
