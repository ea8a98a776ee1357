/*
 * A use case whose work is the badges repository's trackLogin stream. The executor and the result
 * thread go to UseCase, and buildUseCaseObservable supplies the stream.
 */
package com.belredex.allysian.ui.main;

import com.belredex.allysian.domain.base.executor.PostExecutionThread;
import com.belredex.allysian.domain.base.executor.ThreadExecutor;
import com.belredex.allysian.domain.base.interactor.UseCase;
import com.belredex.allysian.domain.repository.BadgesRepository;

import rx.Observable;

/**
 * Records that the user logged in, for the login badges; completes once recorded.
 */
public class TrackLogin extends UseCase {

    private final BadgesRepository badgesRepository;

    public TrackLogin(BadgesRepository badgesRepository, ThreadExecutor threadExecutor,
                      PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.badgesRepository = badgesRepository;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Asks the repository anew on every call and returns its observable unchanged.
        return badgesRepository.trackLogin();
    }
}
