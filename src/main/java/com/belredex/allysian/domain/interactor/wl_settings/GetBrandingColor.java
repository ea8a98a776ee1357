/*
 * Use case that passes the white-label branding colour from the repository to the subscriber
 * unchanged. It runs on the thread executor and delivers on the post-execution thread.
 */
package com.belredex.allysian.domain.interactor.wl_settings;

import com.belredex.allysian.domain.base.executor.PostExecutionThread;
import com.belredex.allysian.domain.base.executor.ThreadExecutor;
import com.belredex.allysian.domain.base.interactor.UseCase;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;

import rx.Observable;

/**
 * Emits the white-label branding colour (e.g. "#1E88E5").
 */
public class GetBrandingColor extends UseCase {

    private final WhiteLabelRepository whiteLabelRepository;

    public GetBrandingColor(WhiteLabelRepository whiteLabelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.whiteLabelRepository = whiteLabelRepository;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Nothing is cached here: each execute builds a new repository call.
        return whiteLabelRepository.getBrandingColor();
    }
}
