package com.belredex.allysian.domain.interactor.badges;

import com.belredex.allysian.domain.base.executor.PostExecutionThread;
import com.belredex.allysian.domain.base.executor.ThreadExecutor;
import com.belredex.allysian.domain.base.interactor.UseCase;
import com.belredex.allysian.domain.repository.BadgesRepository;

import java.util.List;

import rx.Observable;

/**
 * Emits the won badges not shown to the user yet, among the given badge kinds.
 */
public class GetBadgesListToShow extends UseCase {

    private final List<String> badgeKeys;
    private final BadgesRepository badgesRepository;

    public GetBadgesListToShow(List<String> badgeKeys, BadgesRepository badgesRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.badgeKeys = badgeKeys;
        this.badgesRepository = badgesRepository;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return badgesRepository.getBadgesListToShow(badgeKeys);
    }
}
