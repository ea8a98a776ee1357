/*
 * Use case that emits the repository's app-sharing info as is. The call is rebuilt on each
 * execute, runs on the executor's threads and delivers on the post-execution thread.
 */
package com.belredex.allysian.domain.interactor.wl_settings;

import com.belredex.allysian.domain.base.executor.PostExecutionThread;
import com.belredex.allysian.domain.base.executor.ThreadExecutor;
import com.belredex.allysian.domain.base.interactor.UseCase;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;

import rx.Observable;

/**
 * Emits what is shared when the user shares the app (AppInfoToShare).
 */
public class ShareAppInfo extends UseCase {

    private final WhiteLabelRepository whiteLabelRepository;

    public ShareAppInfo(WhiteLabelRepository whiteLabelRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.whiteLabelRepository = whiteLabelRepository;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Takes no parameters, so the same instance can be executed again for every share.
        return whiteLabelRepository.shareAppInfo();
    }
}
