/*
 * Wraps the repository's dashboard request for one user as a use case; the user id and the worker
 * and result threads are fixed when it is built.
 */
package com.belredex.allysian.ui.home.contests.badges.seeall;

import com.belredex.allysian.domain.base.executor.PostExecutionThread;
import com.belredex.allysian.domain.base.executor.ThreadExecutor;
import com.belredex.allysian.domain.base.interactor.UseCase;
import com.belredex.allysian.domain.repository.BadgesRepository;

import rx.Observable;

/**
 * Use case for one user's badge dashboard (achievement, prize and training categories).
 */
class GetBadgesDashboard extends UseCase {

    private final String userId;
    private final BadgesRepository badgesRepository;

    GetBadgesDashboard(String userId, BadgesRepository badgesRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userId = userId;
        this.badgesRepository = badgesRepository;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The user is the one given to the constructor; loading another user's dashboard needs a
        // new instance.
        return badgesRepository.getBadgeDashboard(userId);
    }
}
