/*
 * Use case that hands the white-label repository's home screen feature stream straight to the
 * subscriber, with no mapping. Work runs on the executor given to UseCase.
 */
package com.belredex.allysian.domain.interactor.home;

import com.belredex.allysian.domain.base.executor.PostExecutionThread;
import com.belredex.allysian.domain.base.executor.ThreadExecutor;
import com.belredex.allysian.domain.base.interactor.UseCase;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;

import rx.Observable;

/**
 * Emits the white-label list of home screen features (which widgets the home shows, in order).
 */
public class GetHomeScreenFeature extends UseCase {

    private final WhiteLabelRepository whiteLabelRepository;

    public GetHomeScreenFeature(WhiteLabelRepository whiteLabelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.whiteLabelRepository = whiteLabelRepository;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Called again on each execute, so every run makes a fresh repository request.
        return whiteLabelRepository.getHomeScreenFeature();
    }
}
