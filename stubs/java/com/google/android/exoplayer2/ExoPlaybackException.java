// Stands in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core/-ui, not served), plain stand-in:
// the error handed to Player.EventListener.onPlayerError.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {

    public ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
