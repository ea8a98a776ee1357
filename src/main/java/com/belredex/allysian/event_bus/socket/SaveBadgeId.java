package com.belredex.allysian.event_bus.socket;

import com.belredex.allysian.domain.base.executor.PostExecutionThread;
import com.belredex.allysian.domain.base.executor.ThreadExecutor;
import com.belredex.allysian.domain.base.interactor.UseCase;
import com.belredex.allysian.domain.repository.BadgesRepository;
import com.belredex.allysian.event_bus.badges.WinBadge;

import rx.Observable;

/**
 * Stores a won badge so that it is shown to the user later; emits true once stored.
 */
public class SaveBadgeId extends UseCase {

    private WinBadge winBadge;
    private final BadgesRepository badgesRepository;

    public SaveBadgeId(WinBadge winBadge, BadgesRepository badgesRepository, ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.winBadge = winBadge;
        this.badgesRepository = badgesRepository;
    }

    /** The badge the next execute stores (one use case serves a whole screen). */
    public void setWinBadge(WinBadge winBadge) {
        this.winBadge = winBadge;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return badgesRepository.saveBadgeToShow(winBadge).map(aVoid -> true);
    }
}
