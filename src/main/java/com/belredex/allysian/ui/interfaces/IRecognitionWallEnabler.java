/*
 * Declares eight yes-or-no checks that an implementer answers to report whether each
 * recognition-wall view, and the activity wall, is enabled.
 */
package com.belredex.allysian.ui.interfaces;

public interface IRecognitionWallEnabler {
    boolean isRecognitionWallAllEnabled();
    boolean isRecognitionWallFollowersEnabled();
    boolean isRecognitionWallFeaturedEnabled();
    boolean isRecognitionWallFriendsEnabled();
    boolean isActivityWallEnabled();
    boolean isRecognitionWallFollowingEnabled();
    boolean isRecognitionWallTrendingEnabled();
    boolean isRecognitionWallMyPostsEnabled();
}
