/*
 * Hands the UseCase base the repository's welcome-screen Observable, and passes the thread
 * executor and post-execution thread on to that base.
 */
package com.belredex.allysian.ui.welcome;

import com.belredex.allysian.domain.base.executor.PostExecutionThread;
import com.belredex.allysian.domain.base.executor.ThreadExecutor;
import com.belredex.allysian.domain.base.interactor.UseCase;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;

import rx.Observable;

/**
 * Emits the white-label content of the welcome pager (images, message and button colour).
 */
public class GetWelcomeScreen extends UseCase {

    private final WhiteLabelRepository whiteLabelRepository;

    public GetWelcomeScreen(WhiteLabelRepository whiteLabelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.whiteLabelRepository = whiteLabelRepository;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Asks the repository for a new Observable on each build, with no caching or mapping here.
        return whiteLabelRepository.getWelcomeScreen();
    }
}
