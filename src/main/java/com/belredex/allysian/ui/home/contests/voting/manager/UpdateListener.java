package com.belredex.allysian.ui.home.contests.voting.manager;

import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;

/**
 * A contest page registered on a {@link Selfie}: told when a photo's votes change, a photo is
 * added or a photo is deleted.
 */
public interface UpdateListener {

    void updateVotes(SelfieContestPhoto photo, boolean fromNotification, String myUserId);

    void updatePhotos(SelfieContestPhoto photo);

    void updateDeletePhoto(SelfieContestPhoto photo);
}
