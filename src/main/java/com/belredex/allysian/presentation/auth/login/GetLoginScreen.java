/*
 * The executors are handed to the UseCase base class; this subclass only supplies the observable
 * that base class works with. Each build asks the white-label repository for the login screen
 * again.
 */
package com.belredex.allysian.presentation.auth.login;

import com.belredex.allysian.domain.base.executor.PostExecutionThread;
import com.belredex.allysian.domain.base.executor.ThreadExecutor;
import com.belredex.allysian.domain.base.interactor.UseCase;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;

import rx.Observable;

/**
 * Emits the white-label look of the login screen (background, logo and button colours).
 */
public class GetLoginScreen extends UseCase {

    private final WhiteLabelRepository whiteLabelRepository;

    public GetLoginScreen(WhiteLabelRepository whiteLabelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.whiteLabelRepository = whiteLabelRepository;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The repository's observable is returned as is, with no mapping or error handling here.
        return whiteLabelRepository.getLoginScreen();
    }
}
