package com.belredex.allysian.ui.home.contests.voting.manager;

/**
 * The contest screen registered on a {@link Selfie}: told when uploading becomes possible or
 * blocked, and when the contest ends.
 */
public interface ChangeStatusListener {

    void changeUploadStatus(boolean canUpload);

    void endGame();
}
