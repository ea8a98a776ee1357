/*
 * Wraps the repository's redeem call as a use case bound to one badge id; BadgeDetailPresenter
 * executes it and reads the success flag and message of the redeem response it emits.
 */
package com.belredex.allysian.ui.home.contests.badges.detail;

import com.belredex.allysian.domain.base.executor.PostExecutionThread;
import com.belredex.allysian.domain.base.executor.ThreadExecutor;
import com.belredex.allysian.domain.base.interactor.UseCase;
import com.belredex.allysian.domain.repository.BadgesRepository;

import rx.Observable;

/**
 * Use case that redeems the user's badge with this id (its serial) and answers with the redeem
 * result.
 */
class RedeemBadgeById extends UseCase {

    private final String badgeId;
    private final BadgesRepository badgesRepository;

    RedeemBadgeById(String badgeId, BadgesRepository badgesRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.badgeId = badgeId;
        this.badgesRepository = badgesRepository;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The id is final, so redeeming another badge needs another instance.
        return badgesRepository.redeemBadge(badgeId);
    }
}
