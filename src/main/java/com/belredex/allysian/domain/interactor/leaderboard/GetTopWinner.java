/*
 * Use case for one leaderboard page of a sharing contest. setParams stores the contest id, page
 * and limit, and each execute asks the repository with the values set last.
 */
package com.belredex.allysian.domain.interactor.leaderboard;

import com.belredex.allysian.domain.base.executor.PostExecutionThread;
import com.belredex.allysian.domain.base.executor.ThreadExecutor;
import com.belredex.allysian.domain.base.interactor.UseCase;
import com.belredex.allysian.domain.repository.SharingContestsRepository;

import rx.Observable;

/**
 * Emits a page of the leaderboard (top sharers) of an app-sharing contest; set the page with setParams first.
 */
public class GetTopWinner extends UseCase {

    private final SharingContestsRepository sharingContestsRepository;
    /**
     * Stays 0 until setParams is called.
     */
    private int contestId;
    /**
     * With no setParams call, the request is for page 1 with a limit of 10.
     */
    private int page = 1;
    private int limit = 10;

    public GetTopWinner(SharingContestsRepository sharingContestsRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.sharingContestsRepository = sharingContestsRepository;
    }

    /**
     * Returns this, so the call can chain straight into execute. The fields are not final, so a
     * later setParams changes what the next execute loads.
     */
    public GetTopWinner setParams(int contestId, int page, int limit) {
        this.contestId = contestId;
        this.page = page;
        this.limit = limit;
        return this;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return sharingContestsRepository.getLeaderBoard(contestId, page, limit);
    }
}
