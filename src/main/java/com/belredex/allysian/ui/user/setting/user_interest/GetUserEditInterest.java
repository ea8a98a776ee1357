/*
 * Wraps WhiteLabelRepository.getUserEditInterest as a UseCase. The constructor hands both
 * executors to the UseCase base, and buildUseCaseObservable returns the repository's observable
 * unchanged, so the screen receives UserEditInterestWL values through the base's execution path.
 */
package com.belredex.allysian.ui.user.setting.user_interest;

import com.belredex.allysian.domain.base.executor.PostExecutionThread;
import com.belredex.allysian.domain.base.executor.ThreadExecutor;
import com.belredex.allysian.domain.base.interactor.UseCase;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;

import rx.Observable;

/**
 * Emits the white-label colours of the edit-interests screen (UserEditInterestWL).
 */
class GetUserEditInterest extends UseCase {

    private final WhiteLabelRepository whiteLabelRepository;

    GetUserEditInterest(WhiteLabelRepository whiteLabelRepository, ThreadExecutor threadExecutor,
                        PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.whiteLabelRepository = whiteLabelRepository;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The repository is called on every build, with no caching at this level.
        return whiteLabelRepository.getUserEditInterest();
    }
}
