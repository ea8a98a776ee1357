package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.domain.model.SelfieContestsResponse;
import com.belredex.allysian.domain.repository.ContestsRepository;

import rx.Observable;

/**
 * Selfie (voting) contests through ServerAPI.
 */
public class ContestsDataRepository implements ContestsRepository {

    private final ServerAPI serverAPI;

    public ContestsDataRepository(ServerAPI serverAPI) {
        this.serverAPI = serverAPI;
    }

    @Override
    public Observable<SelfieContestsResponse> getSelfieContests() {
        return serverAPI.getSelfieContests();
    }

    @Override
    public Observable<Void> voteSelfiePhoto(String contestId, String photoId) {
        return serverAPI.voteSelfiePhoto(contestId, photoId);
    }

    @Override
    public Observable<Void> unvoteSelfiePhoto(String contestId, String photoId) {
        return serverAPI.unvoteSelfiePhoto(contestId, photoId);
    }
}
