package com.belredex.allysian.live_stream.ytPlayer.model;

/**
 * Playback qualities the YouTube player accepts, named as the player names them.
 */
public enum PlaybackQuality {
    small, medium, large, hd720, hd1080, highres, auto
}
