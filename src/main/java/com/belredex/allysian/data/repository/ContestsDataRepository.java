/*
 * Implements ContestsRepository as a pass-through. Each method hands its contest id and, where
 * present, a page number or photo to the ServerAPI call of the same name and returns that
 * Observable unchanged. Nothing is stored between calls, so paging state lives with the caller.
 */
package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.ActionSelfieStep;
import com.belredex.allysian.data.api.models.selfiecontest.LeaderBoardResponse;
import com.belredex.allysian.data.api.models.selfiecontest.MyPhotosResponse;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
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

    /**
     * Voting and unvoting are separate calls that take the same contest and photo ids.
     */
    @Override
    public Observable<Void> unvoteSelfiePhoto(String contestId, String photoId) {
        return serverAPI.unvoteSelfiePhoto(contestId, photoId);
    }

    /**
     * The page number goes to the server untouched; no range check or default is applied here.
     */
    @Override
    public Observable<MyPhotosResponse> getMostRecentSelfie(String contestId, int page) {
        return serverAPI.getMostRecentSelfie(contestId, page);
    }

    @Override
    public Observable<MyPhotosResponse> getMyPhotosSelfie(String contestId, int page) {
        return serverAPI.getMyPhotosSelfie(contestId, page);
    }

    @Override
    public Observable<MyPhotosResponse> getWinnersSelfie(String contestId, int page) {
        return serverAPI.getWinnersSelfie(contestId, page);
    }

    @Override
    public Observable<LeaderBoardResponse> getLeaderBoardSelfie(String contestId, int page) {
        return serverAPI.getLeaderBoardSelfie(contestId, page);
    }

    /**
     * Emits the posted photo as the server sends it back, typed as SelfieContestPhoto.
     */
    @Override
    public Observable<SelfieContestPhoto> postSelfiePhoto(String contestId, ActionSelfieStep photo) {
        return serverAPI.postSelfiePhoto(contestId, photo);
    }
}
