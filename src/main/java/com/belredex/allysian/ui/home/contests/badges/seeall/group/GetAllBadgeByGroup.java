/*
 * Use case that loads one badge group from the badges repository. setParams stores the hash key,
 * user id and title, and buildUseCaseObservable passes them to getBadgeSection each time the base
 * UseCase builds its observable. Work runs on the given executor, and results are delivered on the
 * post-execution thread.
 */
package com.belredex.allysian.ui.home.contests.badges.seeall.group;

import com.belredex.allysian.domain.base.executor.PostExecutionThread;
import com.belredex.allysian.domain.base.executor.ThreadExecutor;
import com.belredex.allysian.domain.base.interactor.UseCase;
import com.belredex.allysian.domain.repository.BadgesRepository;

import rx.Observable;

class GetAllBadgeByGroup extends UseCase {

    private BadgesRepository badgesRepository;

    private String page = "1";

    private String hashKey;
    private String title;
    private String userId;


    GetAllBadgeByGroup(BadgesRepository badgesRepository, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        super(executor, postExecutionThread);
        this.badgesRepository = badgesRepository;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return this.badgesRepository.getBadgeSection(hashKey, userId, title);
    }


    /**
     * Must be called before the use case runs; the values are read each time the observable is
     * built.
     */
    void setParams(String hashKey, String userId, String title) {
        this.hashKey = hashKey;
        this.userId = userId;
        this.title = title;
    }

    void setPage(String page) {
        this.page = page;
    }
}
