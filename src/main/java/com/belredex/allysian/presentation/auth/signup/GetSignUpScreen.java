/*
 * Wraps WhiteLabelRepository.getSignUpScreen as a UseCase. The thread executor and post-execution
 * thread are handed to the UseCase base class, and only the observable is built here.
 */
package com.belredex.allysian.presentation.auth.signup;

import com.belredex.allysian.domain.base.executor.PostExecutionThread;
import com.belredex.allysian.domain.base.executor.ThreadExecutor;
import com.belredex.allysian.domain.base.interactor.UseCase;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;

import rx.Observable;

/**
 * Emits the white-label look of the sign-up screens (background, logo and button colours).
 */
public class GetSignUpScreen extends UseCase {

    private final WhiteLabelRepository whiteLabelRepository;

    public GetSignUpScreen(WhiteLabelRepository whiteLabelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.whiteLabelRepository = whiteLabelRepository;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return whiteLabelRepository.getSignUpScreen();
    }
}
