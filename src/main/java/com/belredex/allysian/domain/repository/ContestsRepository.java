package com.belredex.allysian.domain.repository;

import com.belredex.allysian.data.api.models.ActionSelfieStep;
import com.belredex.allysian.data.api.models.selfiecontest.LeaderBoardResponse;
import com.belredex.allysian.data.api.models.selfiecontest.MyPhotosResponse;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
import com.belredex.allysian.domain.model.SelfieContestsResponse;

import rx.Observable;

/**
 * Selfie (voting) contests: the open contests, their photos page by page (most recent, the
 * user's own, winners, leaderboard), entering a photo and voting on photos.
 */
public interface ContestsRepository {

    Observable<SelfieContestsResponse> getSelfieContests();

    Observable<Void> voteSelfiePhoto(String contestId, String photoId);

    Observable<Void> unvoteSelfiePhoto(String contestId, String photoId);

    Observable<MyPhotosResponse> getMostRecentSelfie(String contestId, int page);

    Observable<MyPhotosResponse> getMyPhotosSelfie(String contestId, int page);

    Observable<MyPhotosResponse> getWinnersSelfie(String contestId, int page);

    Observable<LeaderBoardResponse> getLeaderBoardSelfie(String contestId, int page);

    /** Enters an uploaded photo in the contest; emits the contest's photo. */
    Observable<SelfieContestPhoto> postSelfiePhoto(String contestId, ActionSelfieStep photo);
}
