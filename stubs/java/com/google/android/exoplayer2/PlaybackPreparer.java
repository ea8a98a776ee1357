// Stands in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core/-ui, not served), plain stand-in:
// called by PlayerView when the user asks a player in error or idle state to play again.
package com.google.android.exoplayer2;

public interface PlaybackPreparer {

    void preparePlayback();
}
