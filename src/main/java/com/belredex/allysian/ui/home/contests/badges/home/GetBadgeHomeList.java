/*
 * Holds a user id and a badges repository for a badge-list use case, and hands the worker executor
 * and the result thread to UseCase.
 */
package com.belredex.allysian.ui.home.contests.badges.home;

import com.belredex.allysian.domain.base.executor.PostExecutionThread;
import com.belredex.allysian.domain.base.executor.ThreadExecutor;
import com.belredex.allysian.domain.base.interactor.UseCase;
import com.belredex.allysian.domain.repository.BadgesRepository;
import com.altazo.sdk.helpers.LogCat;

import rx.Observable;

class GetBadgeHomeList extends UseCase {

    private BadgesRepository badgesRepository;
    private String userId;

    public GetBadgeHomeList(String userId, BadgesRepository badgesRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        // UseCase gets the executor that runs the work and the thread on which results are
        // delivered.
        super(threadExecutor, postExecutionThread);
        this.badgesRepository = badgesRepository;
        this.userId = userId;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Observable buildUseCaseObservable() {
        LogCat.d(GetBadgeHomeList.class.getSimpleName(), "TODO: Replace badge home list with Altazo");
        return null;
    }
}
