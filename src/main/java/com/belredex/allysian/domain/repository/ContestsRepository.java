package com.belredex.allysian.domain.repository;

import com.belredex.allysian.domain.model.SelfieContestsResponse;

import rx.Observable;

/**
 * Selfie (voting) contests: the open contests and voting on their photos.
 */
public interface ContestsRepository {

    Observable<SelfieContestsResponse> getSelfieContests();

    Observable<Void> voteSelfiePhoto(String contestId, String photoId);

    Observable<Void> unvoteSelfiePhoto(String contestId, String photoId);
}
