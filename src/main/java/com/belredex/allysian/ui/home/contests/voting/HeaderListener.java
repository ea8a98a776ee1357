package com.belredex.allysian.ui.home.contests.voting;

import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;

/**
 * Receives the taps on the top photo shown in the header of a contest page.
 */
public interface HeaderListener {

    void voteHeader(SelfieContestPhoto photo);

    void unVoteheader(SelfieContestPhoto photo);

    void chooseHeaderPhoto(SelfieContestPhoto photo);
}
