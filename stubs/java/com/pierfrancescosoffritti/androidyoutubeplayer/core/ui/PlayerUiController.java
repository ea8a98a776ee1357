// Stands in for android-youtube-player 10.x (com.pierfrancescosoffritti.androidyoutubeplayer:core; the served 11.1.0
// lacks YouTubePlayerView.getPlayerUiController(), so all the classes the code uses are here instead), plain
// stand-in: the switches of the player's controls and the views added to them.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.ui;

import android.view.View;

public interface PlayerUiController {

    PlayerUiController showUi(boolean show);

    PlayerUiController showPlayPauseButton(boolean show);

    PlayerUiController showVideoTitle(boolean show);

    PlayerUiController showCustomAction1(boolean show);

    PlayerUiController showCustomAction2(boolean show);

    PlayerUiController showFullscreenButton(boolean show);

    PlayerUiController showMenuButton(boolean show);

    PlayerUiController showCurrentTime(boolean show);

    PlayerUiController showDuration(boolean show);

    PlayerUiController showSeekBar(boolean show);

    PlayerUiController showYouTubeButton(boolean show);

    PlayerUiController addView(View view);

    PlayerUiController removeView(View view);
}
