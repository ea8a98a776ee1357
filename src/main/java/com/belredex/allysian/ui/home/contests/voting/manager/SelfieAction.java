package com.belredex.allysian.ui.home.contests.voting.manager;

import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;

/**
 * What can happen to the photos of a selfie contest held in memory: votes change, photos are
 * added or deleted, and the contest ends.
 */
public interface SelfieAction {

    void updateVotes(SelfieContestPhoto photo, boolean fromNotification, String myUserId);

    void updateDeletePhoto(SelfieContestPhoto photo);

    void addPhoto(SelfieContestPhoto photo);

    void endGame();
}
