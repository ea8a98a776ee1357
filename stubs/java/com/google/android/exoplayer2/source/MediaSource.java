// Stands in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core/-ui, not served), plain stand-in:
// a piece of media a player prepares.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
